/*
 * Lets the user place a photo behind a chosen frame, pan, pinch-zoom and rotate the photo, add
 * text stickers, apply filters, and then export the result. onCreate picks the photo and frame
 * source from the "poss" extra and the intent's frame array, and initViews then wires the buttons
 * and draws the first frame. Touches on the frame view build a Matrix that is applied to the photo
 * view. The photo bitmaps come from static fields of SunsetStartActivity and
 * SunsetGallaryACActivity, and the frame index comes from the SelectionStore singleton, so these
 * must be filled before this activity starts. Several actions call showAd, which requests a new
 * interstitial each time.
 */
package pf.sunsetphoto.frames;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import pf.sunsetphoto.frames.activity.SavImgDesActivity;
import pf.sunsetphoto.frames.adapters.ListImageAdapter;
import pf.sunsetphoto.frames.config.SunsetConfig;
import pf.sunsetphoto.frames.adapter.FilterAdapter;
import pf.sunsetphoto.frames.selection.SelectionStore;

/**
 * Shows a base photo under a frame image, with a sticker layer on top. Wallpaper, save and share
 * all capture the textframe layout, textFrame, from its drawing cache, so only what it contains
 * ends up in the output image.
 */
public class Sunset_Photo_ImageActivity extends AppCompatActivity implements OnClickListener, OnTouchListener, InterstitialAdListener {
    /**
     * Set in onCreate and returned by getInstance, so other code can reach the most recently
     * created instance.
     */
    public static Sunset_Photo_ImageActivity activeInstance;
    private GoogleApiClient client;
    private InterstitialAd ad;
    public Button btn_frame, btn_share, btn_text, btn_save, btn_edit;
    public FloatingActionButton fab_setwallpaper, fab_effects;
    public TextView textEdit;
    public LinearLayout ll_text;
    ImageView img_base, img_frame;
    FrameLayout frameall;
    FrameLayout textFrame;
    public ArrayList<View> allEds;
    SelectionStore selectionStore;
    /**
     * Frame drawable IDs indexed by the SelectionStore selection; they come from the SELECTIMAGE
     * extra or from SunsetConfig.frameIds.
     */
    int[] imageIds, thumbIds;
    Typeface fontTypeFace;
    ArrayList<FontItem> arrayListFont;
    /**
     * A value of 1 selects the gallery photo and the gallery frame list; any other value selects
     * SunsetStartActivity.sharedBitmap with imageIds. Read from the "poss" extra, default 0.
     */
    public int imageSrcType = 0;
    public StickerView mStickerView;
    FontDialog fontDialog;
    TextSticker mCurrentTextSticker;
    /**
     * Replaced by the "MESSAGE" extra when a result with code 2 arrives.
     */
    String colorHex = "#FDFEFD";
    /**
     * matrix is the live transform for img_base. savedMatrix is a snapshot taken when each gesture
     * starts, so every MOVE rebuilds from that snapshot instead of stacking deltas.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    // touch mode: 0 = none, 1 = drag, 2 = zoom/rotate
    private int mode = 0;
    /**
     * Position of the first finger at ACTION_DOWN; drag deltas are measured from here.
     */
    private PointF start = new PointF();
    /**
     * Midpoint between the two fingers, used as the pivot for scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger distance when the second finger goes down; the zoom factor is the new distance
     * divided by this.
     */
    private float oldDist = 1f;
    /**
     * Angle between the two fingers, in degrees, when the second finger goes down.
     */
    private float oldRotation = 0;
    private float newRotation = 0;
    /**
     * Non-null only while a two-finger gesture is active; MOVE adds rotation only when it is set.
     */
    private float[] lastEvent = null;
    private String label = "";

    @Override
    @TargetApi(16)
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sunset_photo_image_view);


        img_base = findViewById(R.id.image1);
        img_frame = findViewById(R.id.image2);
        allEds = new ArrayList<View>();
        arrayListFont = new ArrayList<FontItem>();
        ll_text = findViewById(R.id.textviewvisigbal);
        textFrame = findViewById(R.id.textframe);
        fab_setwallpaper = findViewById(R.id.fab_setwallpapers);
        mStickerView = findViewById(R.id.sticker_view);
        // Built once here with a transparent background. btn_text replaces it with a new one, and
        // onActivityResult shows whichever one is current.
        fontDialog = new FontDialog(this, 1);
        fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        imageSrcType = getIntent().getIntExtra("poss", 0);

        // Delete, zoom and flip icons, each bound to its own event, are attached to the sticker
        // view below.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);


        // The background drawable, text, colour and alignment are all set before resizeText, so
        // sizing uses them.
        mCurrentTextSticker = new TextSticker(this);
        mCurrentTextSticker.setDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.sticker_transparent_background));
        mCurrentTextSticker.setText("Hello, world!");
        mCurrentTextSticker.setTextColor(Color.BLACK);
        mCurrentTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        mCurrentTextSticker.resizeText();

        // A focus change on the frame, a click on the sticker view and a click on textFrame each
        // flip the sticker view's lock state, so a second tap undoes the first.
        img_frame.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (mStickerView.isLocked()) {
                        mStickerView.setLocked(false);
                    } else {
                        mStickerView.setLocked(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        mStickerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mStickerView.isLocked()) {
                        mStickerView.setLocked(false);
                    } else {
                        mStickerView.setLocked(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
        textFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mStickerView.isLocked()) {
                        mStickerView.setLocked(false);
                    } else {
                        mStickerView.setLocked(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
        // The wallpaper is set only after YES is confirmed; NO just cancels the dialog.
        fab_setwallpaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Sunset_Photo_ImageActivity.this);
                // set title
                alertDialogBuilder.setTitle("Confirm set wallpapers...");
                // set dialog message
                alertDialogBuilder
                        .setMessage("Are you sure you want set wallpaper this?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Both branches lock the sticker view, so it is locked before
                                    // textFrame is captured.
                                    if (mStickerView.isLocked()) {
                                        mStickerView.setLocked(true);
                                    } else {
                                        mStickerView.setLocked(true);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // The wallpaper is whatever textFrame draws at this moment. The
                                // success toast appears only when setBitmap does not throw.
                                textFrame.setDrawingCacheEnabled(true);
                                Bitmap bitmap = textFrame.getDrawingCache();
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                try {
                                    wallpaperManager.setBitmap(bitmap);
                                    Toast.makeText(getApplicationContext(), "Set wallpaper successfuly!", Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                alertDialogBuilder.show();


            }
        });


        // Holds the frame index picked in Sunset_Photo_ListChoiceActivity; initViews reads it to
        // choose the first frame.
        selectionStore = SelectionStore.getInstance();
        activeInstance = this;
        fontTypeFace = Typeface.createFromAsset(getAssets(), "Darleston.otf");


        Bundle extras = getIntent().getExtras();
        // Starts with the SunsetConfig arrays. When the intent carries any extras, both arrays
        // come from the SELECTIMAGE extra, which Sunset_Photo_ListChoiceActivity fills with
        // SunsetConfig.frameIds.
        imageIds = SunsetConfig.frameIds;
        thumbIds = SunsetConfig.galleryIds;
        if (extras == null) {

            imageIds = SunsetConfig.frameIds;
            thumbIds = SunsetConfig.galleryIds;
        } else {
            imageIds = extras.getIntArray("SELECTIMAGE");
            thumbIds = extras.getIntArray("SELECTIMAGE");
        }
        // initViews uses mStickerView, ll_text and the image views found above, so it must run
        // after them.
        initViews();
        if (mStickerView.isNoneSticker()) {
            ll_text.setVisibility(View.GONE);
        }

        // Built here so it exists before onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Finds the toolbar views, wires each button, and then shows the first frame and photo. Called
     * once, from onCreate.
     */
    @TargetApi(16)
    public void initViews() {

        frameall = findViewById(R.id.frameview);
        btn_frame = findViewById(R.id.frame);
        btn_share = findViewById(R.id.share);
        btn_save = findViewById(R.id.save);
        fab_effects = findViewById(R.id.effect);
        btn_text = findViewById(R.id.text);
        btn_edit = findViewById(R.id.btnEdit);
        textEdit = findViewById(R.id.textEidt1);
        if (mStickerView.isNoneSticker()) {

            ll_text.setVisibility(View.GONE);
        } else {
            ll_text.setVisibility(View.VISIBLE);
        }
        // When stickers exist, taps alternate between locking (label "Edit") and unlocking (label
        // "Done"). When there are none, a tap only hides ll_text.
        btn_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mStickerView.isNoneSticker()) {
                    ll_text.setVisibility(View.GONE);

                } else if (!mStickerView.isLocked()) {
                    btn_edit.setBackgroundResource(R.drawable.ic_edit);
                    textEdit.setText("Edit");
                    mStickerView.setLocked(true);
                }
                else {
                    btn_edit.setBackgroundResource(R.drawable.ic_done);
                    textEdit.setText("Done");
                    mStickerView.setLocked(false);
                }
            }
        });
        // Shows the text bar, unlocks the stickers, rebuilds the three-entry font list of asset
        // file names, and opens a new FontDialog.
        btn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_text.setVisibility(View.VISIBLE);
                mStickerView.setLocked(false);
                arrayListFont = new ArrayList<FontItem>();
                arrayListFont.add(new FontItem("Khr", "Darleston.otf"));
                arrayListFont.add(new FontItem("Usd", "KOKILAB.TTF"));
                arrayListFont.add(new FontItem("Jpy", "stylishfont.ttf"));

                fontDialog = new FontDialog(Sunset_Photo_ImageActivity.this, 1);
                fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fontDialog.show();
            }
        });
        // The picker lists SunsetConfig.frameIdsCopy, and the tapped row index picks the drawable
        // from that same array, so the adapter order and the array order stay aligned.
        btn_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        Sunset_Photo_ImageActivity.this);
                builder.setTitle("Frame");
                ListImageAdapter adapter = new ListImageAdapter(
                        getApplicationContext(), SunsetConfig.frameIdsCopy);
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                builder.setAdapter(adapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                img_frame.setImageResource(SunsetConfig.frameIdsCopy[which]);

                            }
                        });
                builder.show();
                // Called right after the dialog opens; the interstitial appears only once it has
                // loaded.
                showAd();
            }
        });
        btn_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        btn_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showAd();
                // On API 23 and up, saving needs runtime WRITE_EXTERNAL_STORAGE. If it is not
                // granted, this tap only requests it with request code 1, and nothing is saved.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");

                        saveImage(true);
                    } else {

                        Log.v("Storage", "Permission is revoked");
                        ActivityCompat.requestPermissions(Sunset_Photo_ImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("Storeage", "Permission is granted");
                    saveImage(true);
                }


            }
        });


        // Toggles the hidden_rcview panel; opening it builds a horizontal filter list for the
        // current photo. Because showAd is called more than once here, only the last requested
        // interstitial can be shown.
        fab_effects.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAd();
                LinearLayout ll = findViewById(R.id.hidden_rcview);

                if (ll.getVisibility() == (View.VISIBLE))

                {
                    //Its visible
                    ll.setVisibility(View.GONE);
                    showAd();
                } else

                {
                    showAd();
                    //Either gone or invisible
                    ll.setVisibility(View.VISIBLE);

                    final RecyclerView filter_view = findViewById(R.id.rc_filter);

                    // The same two-slot array is passed to FilterAdapter and read on tap, so
                    // img_base shows the entry at the tapped position.
                    Drawable drawables[] = new Drawable[2];

                    Bitmap photo;
                    // Picks the same source that img_base was given in initViews.
                    if (imageSrcType != 1) {
                        photo = SunsetStartActivity.sharedBitmap;
                    } else {
                        photo = SunsetGallaryACActivity.galleryBitmap;
                    }
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(Sunset_Photo_ImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    filter_view.setHasFixedSize(true);
                    filter_view.setLayoutManager(horizontalLayoutManager);
                    FilterAdapter filterAdapter = new FilterAdapter(Sunset_Photo_ImageActivity.this, drawables, photo);
                    filter_view.setAdapter(filterAdapter);
                    filter_view.addOnItemTouchListener(new RecyclerItemClickListener(Sunset_Photo_ImageActivity.this, new RecyclerItemClickListener.ItemClickCallback() {
                        @Override
                        public void onItemClick(View view, int position) {
                            selectItem(position);
                        }

                        private void selectItem(int position) {
                            img_base.setImageDrawable(drawables[position]);
                        }
                    }));
                }
            }
        });


        // Frame and photo follow imageSrcType. For any value other than 1, imageIds at the stored
        // selection is paired with sharedBitmap; for 1, GalleryImageIds at GalleryPosition is
        // paired with galleryBitmap. The touch listener sits on img_frame, but onTouch applies its
        // matrix to img_base, so gestures on the frame move the photo.
        if (imageSrcType != 1) {
            img_frame.setImageResource(imageIds[selectionStore.getSelection()]);
            img_base.setImageDrawable(new BitmapDrawable(SunsetStartActivity.sharedBitmap));
            img_frame.setOnTouchListener(Sunset_Photo_ImageActivity.this);


        } else {
            img_frame.setImageResource(SunsetGallaryACActivity.GalleryImageIds[SunsetGallaryACActivity.GalleryPosition]);

            img_base.setImageDrawable(new BitmapDrawable(SunsetGallaryACActivity.galleryBitmap));
            img_frame.setOnTouchListener(Sunset_Photo_ImageActivity.this);

        }
    }

    /**
     * Result code 2 carries a colour string under "MESSAGE". It is stored in colorHex and the font
     * dialog is reopened so editing can continue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2) {

            Log.d("color log", "" + requestCode);

            colorHex = data.getStringExtra("MESSAGE");
            Log.d("color log", "" + colorHex);

            fontDialog.show();
        }

    }

    /**
     * Turns touches into a transform for img_base. One finger translates; two fingers scale about
     * their midpoint and rotate about the view's centre. Each MOVE resets matrix to savedMatrix
     * and reapplies the full change since the gesture began. Returning true keeps the rest of the
     * gesture coming here.
     */
    @Override
    @TargetApi(16)
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Takes the snapshot and origin for the drag that follows.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers at (0,0) and (30,40) give oldDist 50. If the distance is 10 px or less,
                // zoom mode is not entered and mode stays at drag.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = 2;
                }

                // Records both pointers' coordinates; below, only whether this is null is checked.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRotation = rotation(event);
                break;
            // Lifting any finger ends the gesture, so a finger left on the screen does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:

                // Start (100,200) and a current point of (130,180) give a translation of (30,-20)
                // applied on top of savedMatrix.
                if (mode == 1) {
                    matrix.set(savedMatrix);

                    float dx = event.getX() - start.x; // create the transformation in the matrix of points
                    float dy = event.getY() - start.y;

                    matrix.postTranslate(dx, dy); // apply the translation to the matrix

                } else if (mode == 2) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        float scale;

                        matrix.set(savedMatrix);
                        // oldDist 100 with newDist 150 gives scale 1.5 about mid; newDist 80 gives
                        // 0.8.
                        scale = newDist / oldDist; // setting the scaling of the
                        // matrix...if scale > 1 means
                        // zoom in...if scale < 1 means
                        // zoom out
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Rotation comes after scaling and pivots on img_base's centre, not on the
                    // finger midpoint. Fingers turning from 0 to 30 degrees add 30 degrees.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRotation = rotation(event);
                        float rotationDelta = newRotation - oldRotation;
                        matrix.postRotate(rotationDelta, img_base.getMeasuredWidth() / 2, img_base.getMeasuredHeight() / 2);

                    }
                }

                break;
        }

        // Runs for every action, including DOWN and UP. An ImageView draws with this matrix only
        // when its scale type is MATRIX.
        img_base.setImageMatrix(matrix); // display the transformation on screen

        return true; // indicate event was handled
    }

    /**
     * Straight-line distance between pointers 0 and 1, so at least two pointers must be down. For
     * example, (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes into the given point instead of returning a new one, so mid is reused.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees, within -180 to 180 from atan2. A
     * difference of (10,10) gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Required by the OnClickListener interface; the buttons use their own anonymous listeners
     * instead.
     */
    @Override
    public void onClick(View v) {


    }

    /**
     * Captures textFrame, writes it as JPEG at quality 90, and once it is written opens
     * SavImgDesActivity with its path.
     */
    private void saveImage(Boolean showToast) {
        try {
            if (mStickerView.isLocked()) {
                mStickerView.setLocked(true);
            } else {
                mStickerView.setLocked(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Captures what textFrame draws at this moment.
        textFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = textFrame.getDrawingCache();

        // The folder is named after the app under external storage. If it cannot be created, the
        // FileOutputStream below fails and the error toast appears.
        File imageFolder = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");

        imageFolder.mkdirs();



        // The name is a random integer from 0 to 9999 plus ".jpg", so an existing file with the
        // same number is overwritten.
        Random random = new Random();
        int number = random.nextInt(10000);

        File file = new File(imageFolder, number + ".jpg");
        String imagePath = file.getAbsolutePath();

        // Built before the write, but started only after compress and flush succeed.
        Intent intent = new Intent(this, SavImgDesActivity.class);
        intent.putExtra("imagepath", imagePath);


        System.err.print("Path of saved image." + imagePath);

        MediaScannerConnection.scanFile(this,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

        // A false return from compress becomes an IOException, so that case also shows the error
        // toast. try-with-resources closes the stream on both paths.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream))
                throw new IOException("JPEG not written");
            outputStream.flush();
            startActivity(intent);
            // Both callers in this class pass true.
            if (showToast)
                Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the instance last assigned in onCreate, or null if none has been created.
     */
    public static Sunset_Photo_ImageActivity getInstance() {
        return activeInstance;
    }

    /**
     * Writes the capture as JPEG at quality 100, using the same folder and naming as saveImage,
     * then offers it through the share chooser with the app name and store link as text. On a
     * write failure it shows a toast and returns before the chooser or the ad.
     */
    private void shareImage() {
        try {
            if (mStickerView.isLocked()) {
                mStickerView.setLocked(true);
            } else {
                mStickerView.setLocked(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = textFrame.getDrawingCache();

        File imageFolder = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");

        imageFolder.mkdirs();

        Random random = new Random();
        int number = random.nextInt(10000);

        File file = new File(imageFolder, number + ".jpg");
        String imagePath = file.getAbsolutePath();
        System.err.print("Path of saved image." + imagePath);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream))
                throw new IOException("JPEG not written");
            outputStream.flush();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create the text message with a string
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " \n " + storeLink);
        // The image is passed as a file Uri to the written JPEG.
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(sendIntent, "Share Image"));


        // Requested after the chooser has been started.
        showAd();
    }

    /**
     * Starts an app-indexing view with the same Action values that onStop ends. It relies on the
     * client that onCreate built.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Tiger_Photo_Image Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://pf.sunsetphoto.frames/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Tiger_Photo_Image Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://pf.sunsetphoto.frames/http/host/path")
        );
        // end goes through the client, so it must run before disconnect.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Each call creates and loads a new interstitial and replaces the reference in ad. onAdLoaded
     * shows it only if it is still the one the field holds.
     */
    public void showAd() {

        ad = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Sends load, error and display callbacks for this ad to this activity.
        ad.setAdListener(this);
        ad.loadAd();
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * Every load failure is shown as a long toast and logged under "facebook".
     */
    @Override
    public void onError(Ad ad, AdError error) {
        Toast.makeText(this, "Error: " + error.getErrorMessage(),
                Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + error.getErrorMessage());
    }

    /**
     * The parameter shadows the field, so this.ad is needed to reach the latest request.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad of the latest showAd call is shown, and only once it has loaded itself.
        if (ad == this.ad)
            this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
