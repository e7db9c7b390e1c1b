/*
 * The constructor fills every slot of the caller's array, so all previews exist as soon as the
 * adapter does, and binding only hands out the drawable already made for that position. The
 * array's length sets the number of cells.
 */
package pf.sunsetphoto.frames.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pf.sunsetphoto.frames.R;

/**
 * One cell for each slot of the given array. Slot i is filled with a preview of the bitmap through
 * effect i: 0 leaves it unchanged, 1 turns it black and white. The caller keeps the array, so it
 * can put the chosen preview on its photo.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private final Drawable[] previews;

    public FilterAdapter(Context context, Drawable[] previews, Bitmap bitmap) {
        this.previews = previews;
        // These writes go into the caller's own array, which is how the caller reads the chosen
        // preview later.
        for (int i = 0; i < previews.length; i++) {
            previews[i] = new BitmapDrawable(context.getResources(), applyEffect(bitmap, i));
        }
    }

    /**
     * Effect 0 returns the same bitmap, not a copy. Any other number gives the black-and-white
     * version, so a third slot would repeat it. For that version, a new ARGB_8888 bitmap of the
     * same size is drawn through a colour matrix with saturation 0. This sets red, green and blue
     * of each pixel to one weighted grey and leaves alpha unchanged. For example, a 10×10 photo
     * gives a 10×10 bitmap whose three channels are equal at every pixel.
     */
    private static Bitmap applyEffect(Bitmap bitmap, int effect) {
        if (effect == 0) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix blackAndWhite = new ColorMatrix();
        blackAndWhite.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(blackAndWhite));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;

        public FilterViewHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.filter_preview);
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sunset_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.preview.setImageDrawable(previews[position]);
    }

    @Override
    public int getItemCount() {
        return previews.length;
    }
}
