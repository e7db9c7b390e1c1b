/*
 * Shows promoted-app cards in a RecyclerView from a list of BannerImage records, using the
 * sunset_ads_item5 layout. onCreateViewHolder and onBindViewHolder forward to inflateViewHolder
 * and bindItem. The holder keeps the row's views so each bind only sets listeners, the title and
 * the icon. The card and its install button both open the record's app link through an ACTION_VIEW
 * intent on the stored context. The caller's list is kept by reference and is read on every count
 * and bind.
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
import pf.sunsetphoto.frames.models.BannerImage;

public class AdsItemFiveAdapter extends RecyclerView.Adapter<AdsItemFiveAdapter.AdsItemFiveViewHolder> {
    /**
     * Not copied: changes to the caller's list reach getItemCount and bindItem directly, but the
     * view only refreshes after a notify call.
     */
    public List<BannerImage> items;
    public Context context;
    /**
     * Uses the tvappname12 and ivads12 ids; the card and button ids match the other ad rows. A
     * missing id leaves the field null, and binding then fails.
     */
    public class AdsItemFiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public Button installButton;
        public CardView card;

        public AdsItemFiveViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvappname12);
            icon = view.findViewById(R.id.ivads12);
            card = view.findViewById(R.id.cv1);
            installButton = view.findViewById(R.id.btn_ins);
        }
    }

    public AdsItemFiveAdapter(Context context,List<BannerImage> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself, while the parent
     * still supplies layout params.
     */
    public AdsItemFiveViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sunset_ads_item5, parent, false);
        return new AdsItemFiveViewHolder(v);
    }

    public void bindItem(AdsItemFiveViewHolder holder, int position) {
        final BannerImage image = items.get(position);
        Log.d("images_diratoryname",""+Environment.getExternalStorageDirectory() + "/tem123/"+image.getImages());

        File files;
        String sd = "";
        // External storage is used only when its state equals MEDIA_MOUNTED, which excludes
        // read-only mounts. Otherwise the files directory of SunsetMoreAppActivity.getInstance()
        // is used, so that instance must be non-null.
        if (isExternalStorageMounted()) {
            sd = Environment.getExternalStorageDirectory().toString();
        } else {
            sd = SunsetMoreAppActivity.getInstance().getFilesDir().toString();
        }
        files = new File(sd, "tem123");

        // Listeners are set before the title and icon here. They capture this position's record,
        // and rebinding a recycled holder replaces them. startActivity throws
        // ActivityNotFoundException if nothing handles the link.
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
        // A failed decode gives a null bitmap and a blank icon; a null byte array throws when the
        // stream is built.
        Bitmap myBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(foto));
        holder.icon.setImageBitmap(myBitmap);
    }


    @Override
    public void onBindViewHolder(AdsItemFiveViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public AdsItemFiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
