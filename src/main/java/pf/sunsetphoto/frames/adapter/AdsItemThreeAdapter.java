package pf.sunsetphoto.frames.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import pf.sunsetphoto.frames.R;
import pf.sunsetphoto.frames.SunsetMoreAppActivity;
import pf.sunsetphoto.frames.models.PhotoImage;

/**
 * Lists promoted apps in a RecyclerView from PhotoImage records, inflating sunset_ads_item3 for
 * each row. RecyclerView's callbacks forward to inflateViewHolder and bindItem. The holder caches
 * four views so that binding sets the name, decodes the icon bytes and then attaches click
 * handling. The card and the install button both launch the record's app link with an ACTION_VIEW
 * intent from the stored context. The items list is the caller's own object, read on every count
 * and bind.
 */
public class AdsItemThreeAdapter extends RecyclerView.Adapter<AdsItemThreeAdapter.AdsItemThreeViewHolder> {
    /**
     * Kept by reference, so edits made by the caller appear on the next bind; RecyclerView redraws
     * only after a notify call.
     */
    public List<PhotoImage> items;
    public Context context;
    /**
     * Uses the tvappname123 and ivads123 ids with the shared card and button ids. findViewById
     * returns null for an id missing from the row layout, and bindItem would then throw.
     */
    public class AdsItemThreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public Button installButton;
        public CardView card;

        public AdsItemThreeViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvappname123);
            icon = view.findViewById(R.id.ivads123);
            card = view.findViewById(R.id.cv1);
            installButton = view.findViewById(R.id.btn_ins);
        }
    }

    public AdsItemThreeAdapter(Context context,List<PhotoImage> items) {
        this.items = items;
        this.context = context;


    }

    /**
     * Passing the parent with attachToRoot false gives the row proper layout params and leaves
     * attaching to RecyclerView.
     */
    public AdsItemThreeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sunset_ads_item3, parent, false);
        return new AdsItemThreeViewHolder(v);
    }

    public void bindItem(AdsItemThreeViewHolder holder, int position) {
        final PhotoImage image = items.get(position);
        Log.d("images_diratoryname",""+Environment.getExternalStorageDirectory() + "/tem123/"+image.getImages());

        File files;
        String sd = "";
        // Takes the external root only when the state string equals MEDIA_MOUNTED, so read-only
        // storage falls through. The fallback reads the files directory of
        // SunsetMoreAppActivity.getInstance(), which must be non-null.
        if (isExternalStorageMounted()) {
            sd = Environment.getExternalStorageDirectory().toString();
        } else {
            sd = SunsetMoreAppActivity.getInstance().getFilesDir().toString();
        }
        files = new File(sd, "tem123");
        holder.title.setText(image.getImagesName());

        byte[] foto = image.getImages();
        // decodeStream gives null on bytes it cannot parse, so the icon shows nothing; a null byte
        // array throws before decoding.
        Bitmap myBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(foto));
        holder.icon.setImageBitmap(myBitmap);

        // New listeners replace the old ones on each bind, so a recycled row opens its current
        // record's link. An unhandled link makes startActivity throw ActivityNotFoundException.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent goMarket = new Intent(Intent.ACTION_VIEW);
                goMarket.setData(Uri.parse(image.getAppLink()));
                context.startActivity(goMarket);


            }
        });
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent goMarket = new Intent(Intent.ACTION_VIEW);
                goMarket.setData(Uri.parse(image.getAppLink()));
                context.startActivity(goMarket);
            }
        });

    }


    @Override
    public void onBindViewHolder(AdsItemThreeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public AdsItemThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
