/*
 * Robolectric tests that walk from the launcher into the editor with a 600×900 photo painted
 * PHOTO, then check the output by drawing textframe into a bitmap. Frames are told apart by a
 * corner pixel. assertShows expects the frame resource's pixel (0, 0) near the corner of the
 * capture and PHOTO at its centre. Touch tests build raw MotionEvents and read the photo
 * ImageView's matrix. Save, share and wallpaper tests check the intents started and the files
 * written.
 */
package pf.sunsetphoto.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pf.sunsetphoto.frames.activity.SavImgDesActivity;
import pf.sunsetphoto.frames.config.SunsetConfig;

/**
 * The editor, reached from the launcher as a user reaches it: a photo of one colour, then a frame
 * of the list or of the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Every test photo is filled with this one colour, so any pixel where the photo shows can be
     * compared to it exactly.
     */
    private static final int PHOTO = Color.rgb(30, 144, 255);

    /** Launcher, "Frames", a photo, then frame n of the list. */
    private static Sunset_Photo_ImageActivity editorOnFrame(int n) throws Exception {
        // Each AppRun step takes one started intent off the queue, in order: the chooser, then the
        // list, then the editor. n is a list position and is matched against
        // SunsetConfig.frameIds[n].
        Activity start = AppRun.launch();
        start.findViewById(R.id.btn_frames).performClick();
        AppRun.choosePhoto(start, PHOTO, 600, 900);
        Activity list = AppRun.next(start);
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(n);
        return (Sunset_Photo_ImageActivity) AppRun.next(list);
    }

    private static int frameColour(int frameId) {
        // The expected colour is read from the decoded resource, so it follows any change to the
        // frame image.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), frameId)
                .getPixel(0, 0);
    }

    /** The frame's colour at the edge of textframe, the photo's in its middle. */
    private static void assertShows(Bitmap capture, int frameId) {
        // Checked at (3, 3), a few pixels inside the corner, where the frame covers the photo. The
        // centre is where the photo shows through.
        assertEquals(frameColour(frameId), capture.getPixel(3, 3));
        assertEquals(PHOTO, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));
    }

    private static Bitmap textframe(Activity editor) {
        return AppRun.capture(editor.findViewById(R.id.textframe));
    }

    private static void idle() {
        // Runs the queued main-looper tasks, so that work posted by the editor is done before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFrameOfTheListOpensTheEditorOverThePhoto() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(4);

        assertShows(textframe(editor), SunsetConfig.frameIds[4]);
    }

    @Test
    public void theFrameDialogReplacesTheFrame() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        editor.findViewById(R.id.frame).performClick();

        // The frame dialog's items map to SunsetConfig.frameIdsCopy, so item 7 must show
        // frameIdsCopy[7].
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);

        assertShows(textframe(editor), SunsetConfig.frameIdsCopy[7]);
    }

    @Test
    public void theGalleryPathOpensTheEditorOnItsFrame() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.btn_gallery).performClick();
        Activity gallery = AppRun.next(start);
        // Position 5 is tapped before the chooser is answered, so GalleryPosition is already 5
        // when the photo comes back.
        shadowOf((GridView) gallery.findViewById(R.id.grid)).performItemClick(5);
        AppRun.choosePhoto(gallery, PHOTO, 600, 900);

        Activity editor = AppRun.next(gallery);

        assertEquals(5, SunsetGallaryACActivity.GalleryPosition);
        assertShows(textframe(editor), SunsetGallaryACActivity.GalleryImageIds[5]);
    }

    private static MotionEvent touch(int action, float... xy) {
        // Builds one pointer for each x,y pair, with pointer ids 0, 1 and so on, and the same down
        // time and event time. For example, touch(ACTION_MOVE, 75, 100, 175, 100) gives two
        // pointers, at (75,100) and (175,100). The x and y precision are 1 and the other fields
        // are 0.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] photoMatrix(Activity editor) {
        // Returns the nine values of the photo ImageView's image matrix, to be read with the
        // Matrix.M* indices.
        float[] values = new float[9];
        ((ImageView) editor.findViewById(R.id.image1)).getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void oneFingerDragsThePhoto() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        View frame = editor.findViewById(R.id.textframe);

        // A drag from (50,50) to (80,90) is a shift of (30, 40). The assertions expect exactly
        // that translation, so the photo's matrix must start untranslated.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));

        float[] m = photoMatrix(editor);
        assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, m[Matrix.MTRANS_Y], 0.01f);
        assertEquals(PHOTO, textframe(editor).getPixel(60, 60));
    }

    @Test
    public void twoFingersZoomOnlyWhenMoreThanTenPixelsApart() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        View frame = editor.findViewById(R.id.textframe);
        // The pointer index 1 goes into the action's pointer-index bits, which marks this as the
        // second finger going down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The fingers start 5 pixels apart, under the 10-pixel limit, so spreading them to 100
        // apart must leave the scale at 1.
        frame.dispatchTouchEvent(touch(secondDown, 100, 100, 105, 100));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        assertEquals(1f, photoMatrix(editor)[Matrix.MSCALE_X], 0.01f);
        // Cancel ends the first gesture, so the second attempt starts from a fresh down.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 100, 100));

        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The fingers start 50 apart and end 100 apart, a scale of 100 / 50 = 2. The midpoint
        // stays at x = 125, so the x translation is 125 − 2 × 125 = −125.
        frame.dispatchTouchEvent(touch(secondDown, 100, 100, 150, 100));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 175, 100));

        float[] m = photoMatrix(editor);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(-125f, m[Matrix.MTRANS_X], 0.01f);
    }

    /** "Text", then the words and font 1 in the dialog; OK is left to the caller. */
    private static Dialog textDialog(Activity editor, String words) {
        // Spinner index 1 is the second entry of arrayListFont, so that list needs at least two
        // fonts.
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.font_words)).setText(words);
        ((Spinner) dialog.findViewById(R.id.font_list)).setSelection(1);
        return dialog;
    }

    @Test
    public void textPutsItsWordsOnTheStickerLayer() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        Dialog dialog = textDialog(editor, "Sunset");
        dialog.findViewById(R.id.font_ok).performClick();

        assertFalse(dialog.isShowing());
        // The first OK leaves exactly one sticker, holding the words as typed, and makes
        // textviewvisigbal visible.
        assertEquals(1, editor.mStickerView.getStickers().size());
        assertEquals("Sunset", editor.mStickerView.getStickers().get(0).getText());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textviewvisigbal).getVisibility());
    }

    @Test
    public void emptyWordsAddNoSticker() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        Dialog dialog = textDialog(editor, " ");
        dialog.findViewById(R.id.font_ok).performClick();

        // The dialog stays open because FontDialog returns before dismiss when the words are
        // blank.
        assertTrue(dialog.isShowing());
        assertTrue(editor.mStickerView.isNoneSticker());
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts only exact matches, so anti-aliased edges of the text count only where a pixel is
     * fully that colour.
     */
    private static int pixelsOf(Bitmap bitmap, int colour) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void aPickedColourComesBackAndColoursTheText() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        Dialog dialog = textDialog(editor, "Red words");
        dialog.findViewById(R.id.font_colour).performClick();
        // The colour button queued this intent on the editor, and it is started here for real.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Activity picker = AppRun.start(pick);

        ((android.view.ViewGroup) picker.findViewById(R.id.swatches)).getChildAt(2).performClick();
        // Tapping child 2, the third entry of picker_colours, finishes the picker with code 2 and
        // that entry's string as "MESSAGE".
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        String red = shadowOf(picker).getResultIntent().getStringExtra("MESSAGE");
        assertEquals("#E53935", red);

        // The result comes back with the same intent and code 2. The same dialog object is showing
        // again afterwards, so the typed words are still in it when OK is pressed.
        shadowOf(editor).receiveResult(pick, 2, shadowOf(picker).getResultIntent());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.font_ok).performClick();
        // More than 50 pixels of the capture must be exactly the picked colour, which is only true
        // once the text is drawn in it.
        assertTrue(pixelsOf(textframe(editor), Color.parseColor(red)) > 50);
    }

    @Test
    public void editAndDoneLockAndUnlockTheStickerLayer() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(0);
        textDialog(editor, "Sunset").findViewById(R.id.font_ok).performClick();
        View edit = editor.findViewById(R.id.btnEdit);
        TextView word = editor.findViewById(R.id.textEidt1);

        // Edit toggles the layer. The first click locks the sticker layer and shows "Edit", and
        // the second unlocks it and shows "Done".
        edit.performClick();
        assertTrue(editor.mStickerView.isLocked());
        assertEquals("Edit", word.getText().toString());

        edit.performClick();
        assertFalse(editor.mStickerView.isLocked());
        assertEquals("Done", word.getText().toString());
    }

    /**
     * Returns the folder named by app_name under external storage, which is where saving is
     * expected to write.
     */
    private static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void saveWritesTheFramedPhotoAndShowsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Sunset_Photo_ImageActivity editor = editorOnFrame(2);
        View frame = editor.findViewById(R.id.textframe);

        editor.findViewById(R.id.save).performClick();

        Intent shown = shadowOf(editor).getNextStartedActivity();
        String path = shown.getStringExtra("imagepath");
        // The saved file must be a .jpg in that folder, and when decoded it must have textframe's
        // exact width and height.
        assertTrue(path.startsWith(savedFolder().getPath() + "/") && path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        // The editor's intent is run for real, so SavImgDesActivity must decode that same file.
        Activity savedScreen = AppRun.start(shown);
        assertTrue(savedScreen instanceof SavImgDesActivity);
        Bitmap onScreen = ((BitmapDrawable) ((ImageView) savedScreen.findViewById(R.id.saved_image))
                .getDrawable()).getBitmap();
        assertEquals(frame.getWidth(), onScreen.getWidth());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Sunset_Photo_ImageActivity editor = editorOnFrame(2);
        // A plain file takes the folder's name, so the folder cannot be created and the save has
        // to fail.
        savedFolder().getParentFile().mkdirs();
        savedFolder().createNewFile();

        editor.findViewById(R.id.save).performClick();

        // A failed save must not open the saved-image screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutThePermissionAsksAndWritesNothing() throws Exception {
        // With the permission denied, save must request it and create no folder. The second
        // getNextStartedActivity shows that nothing but the permission request was queued.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Sunset_Photo_ImageActivity editor = editorOnFrame(2);

        editor.findViewById(R.id.save).performClick();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(savedFolder().exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheFramedPhotoAndTheStoreLink() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(2);

        editor.findViewById(R.id.share).performClick();

        // Share must go through a chooser that wraps ACTION_SEND. Its stream is a file whose width
        // matches textframe, and its text starts with the app name and ends with the store link.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(editor.findViewById(R.id.textframe).getWidth(),
                BitmapFactory.decodeFile(stream.getPath()).getWidth());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(editor.getString(R.string.app_name)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=pf.sunsetphoto.frames"));
    }

    @Test
    public void theWallpaperIsSetOnlyOnYes() throws Exception {
        Sunset_Photo_ImageActivity editor = editorOnFrame(3);

        editor.findViewById(R.id.fab_setwallpapers).performClick();
        // No is pressed first. After the looper runs, WallpaperShadow.systemWallpaper must still
        // be null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(WallpaperShadow.systemWallpaper);

        editor.findViewById(R.id.fab_setwallpapers).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The wallpaper set on Yes must show frame 3 over the photo, judged by the same corner and
        // centre pixels as the editor capture.
        assertShows(WallpaperShadow.systemWallpaper, SunsetConfig.frameIds[3]);
        assertEquals("Set wallpaper successfuly!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectsShowPreviewsOfThePhotoAndBlackAndWhiteTurnsItGrey() throws Exception {
        // galleryBitmap is set to a blank 10×10 bitmap before the list path runs. A preview in
        // PHOTO then proves the strip used the photo picked on this path, not this static.
        SunsetGallaryACActivity.galleryBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Sunset_Photo_ImageActivity editor = editorOnFrame(1);
        View strip = editor.findViewById(R.id.hidden_rcview);
        RecyclerView previews = editor.findViewById(R.id.rc_filter);

        editor.findViewById(R.id.effect).performClick();
        idle();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Two cells: effect 0, unchanged, and effect 1, black and white, matching FilterAdapter's
        // slot numbers.
        assertEquals(2, previews.getAdapter().getItemCount());
        Bitmap unchanged = ((BitmapDrawable) ((ImageView) previews.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(PHOTO, unchanged.getPixel(5, 5));
        View blackAndWhite = previews.getChildAt(1);
        Bitmap grey = ((BitmapDrawable) ((ImageView) blackAndWhite).getDrawable()).getBitmap();
        int r = Color.red(grey.getPixel(5, 5));
        // Grey means red, green and blue are equal.
        assertTrue(r == Color.green(grey.getPixel(5, 5)) && r == Color.blue(grey.getPixel(5, 5)));

        // A down and an up at the same point, 10 pixels inside the second cell, make one tap on
        // it.
        float x = blackAndWhite.getLeft() + 10;
        float y = blackAndWhite.getTop() + 10;
        previews.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        previews.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // The point (160, 150) lies in the photo area of textframe, which must now be grey as
        // well.
        int middle = textframe(editor).getPixel(160, 150);
        assertEquals(Color.red(middle), Color.blue(middle));
        assertEquals(Color.red(middle), Color.green(middle));

        // A second effect click hides the strip again.
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
