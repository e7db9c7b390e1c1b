/*
 * Binds a list of GalleryImage records to promoted-app cards in a RecyclerView using the
 * sunset_ads_item1 layout. RecyclerView's create and bind callbacks forward to inflateViewHolder
 * and bindItem. The view holder stores the title, icon, card and install button once, so bindItem
 * only sets values. The card and the button open the same app link through an ACTION_VIEW intent
 * started from the stored context. The caller keeps ownership of the list, which is read on every
 * count and bind.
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
import pf.sunsetphoto.frames.models.GalleryImage;

public class AdsItemOneAdapter extends RecyclerView.Adapter<AdsItemOneAdapter.AdsItemOneViewHolder> {
    /**
     * The same list object the caller passed in, so its changes show on the next bind; call a
     * notify method so RecyclerView redraws.
     */
    public List<GalleryImage> items;
    public Context context;
    /**
     * Looks up child views once per inflated row. The ids tvappname12 and ivads12 are shared with
     * the five-item layout, and a missing id makes binding throw on a null field.
     */
    public class AdsItemOneViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public Button installButton;
        public CardView card;

        public AdsItemOneViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvappname12);
            icon = view.findViewById(R.id.ivads12);
            card = view.findViewById(R.id.cv1);
            installButton = view.findViewById(R.id.btn_ins);
        }
    }

    public AdsItemOneAdapter(Context context,List<GalleryImage> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is passed only
     * for layout params.
     */
    public AdsItemOneViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sunset_ads_item1, parent, false);
        return new AdsItemOneViewHolder(v);
    }

    public void bindItem(AdsItemOneViewHolder holder, int position) {
        final GalleryImage image = items.get(position);
        Log.d("images_diratoryname",""+Environment.getExternalStorageDirectory() + "/tem123/"+image.getImages());
        File files;
        String sd = "";
        // The external root is used only for a full MEDIA_MOUNTED state. In any other state
        // SunsetMoreAppActivity.getInstance() supplies the files directory, and a null instance
        // there throws.
        if (isExternalStorageMounted()) {
            sd = Environment.getExternalStorageDirectory().toString();
        } else {
            sd = SunsetMoreAppActivity.getInstance().getFilesDir().toString();
        }
        files = new File(sd, "tem123");

        // Both click targets capture this bind's record, and each rebind of a recycled holder
        // overwrites them. If no installed app can view the link, startActivity throws
        // ActivityNotFoundException.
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

        holder.title.setText(image.getImagesName());

        byte[] foto = image.getImages();
        // Undecodable bytes yield a null bitmap, which leaves the icon empty; a null array throws
        // in the ByteArrayInputStream constructor.
        Bitmap myBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(foto));
        holder.icon.setImageBitmap(myBitmap);
    }


    @Override
    public void onBindViewHolder(AdsItemOneViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public AdsItemOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
