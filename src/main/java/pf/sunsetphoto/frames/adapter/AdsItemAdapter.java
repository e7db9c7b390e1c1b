/*
 * Fills a RecyclerView with promoted-app cards from a list of FrameImage records, each showing a
 * name and an icon decoded from the record's raw image bytes. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to inflateViewHolder and bindItem. The
 * holder caches the row's views so that binding only sets values. Tapping either the card or its
 * install button opens the record's app link with an ACTION_VIEW intent started from the stored
 * context. The list is shared with the caller and is read on every count and bind.
 */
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
import pf.sunsetphoto.frames.models.FrameImage;

public class AdsItemAdapter extends RecyclerView.Adapter<AdsItemAdapter.AdsItemViewHolder> {
    /**
     * Held by reference, not copied: edits to the caller's list show up on the next count or bind,
     * but RecyclerView only redraws after a notify call.
     */
    public List<FrameImage> items;
    public Context context;
    /**
     * Looks up each child view once when a row is inflated. If an id is absent from
     * sunset_ads_item, findViewById leaves that field null and bindItem throws.
     */
    public class AdsItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public Button installButton;
        public CardView card;

        public AdsItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvappname1);
            icon = view.findViewById(R.id.ivads1);
            card = view.findViewById(R.id.cv1);
            installButton = view.findViewById(R.id.btn_ins);
        }
    }

    public AdsItemAdapter(Context context,List<FrameImage> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Passing the parent with attachToRoot false keeps the row's layout params, while RecyclerView
     * attaches the row itself.
     */
    public AdsItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sunset_ads_item, parent, false);
        return new AdsItemViewHolder(v);
    }

    public void bindItem(AdsItemViewHolder holder, int position) {
        final FrameImage image = items.get(position);
        Log.d("images_diratoryname",""+Environment.getExternalStorageDirectory() + "/tem123/"+image.getImages());

        File files;
        String sd = "";
        // Chooses a storage root: external storage when its state is exactly MEDIA_MOUNTED,
        // otherwise the files directory of SunsetMoreAppActivity.getInstance(), which must be
        // non-null in that branch.
        if (isExternalStorageMounted()) {
            sd = Environment.getExternalStorageDirectory().toString();
        } else {
            sd = SunsetMoreAppActivity.getInstance().getFilesDir().toString();
        }
        files = new File(sd, "tem123");
        holder.title.setText(image.getImagesName());

        byte[] foto = image.getImages();
        // decodeStream returns null for bytes it cannot decode, and the icon is then left blank; a
        // null byte array throws when the stream is built.
        Bitmap myBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(foto));
        holder.icon.setImageBitmap(myBitmap);

        // Each bind replaces both listeners, so a recycled row always opens the link of the item
        // it shows now. startActivity throws ActivityNotFoundException if no app on the device
        // handles the link.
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
    public void onBindViewHolder(AdsItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public AdsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it counts as not mounted here.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
