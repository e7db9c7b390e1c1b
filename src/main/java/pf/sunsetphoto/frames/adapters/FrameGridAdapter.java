package pf.sunsetphoto.frames.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import pf.sunsetphoto.frames.R;

/**
 * 
 * This is the frame grid adapter class
 * 
 */
public class FrameGridAdapter extends BaseAdapter {

	Context context;
	/**
	 * Drawable resource ids. The array is kept as given, so later changes to it show up in the
	 * grid.
	 */
	private int imageIds[];
	LayoutInflater inflater;

	/**
	 * This is constructor
	 * 
	 * @param context
	 * @param imageIds
	 */
	public FrameGridAdapter(Context context, int imageIds[]) {
		this.context = context;
		this.imageIds = imageIds;
	}

	/**
	 * 
	 * @return integer
	 */
	public int getCount() {
		// One cell per resource id.
		return imageIds.length;
	}

	/**
	 * 
	 * @param position
	 *            :- position of the object
	 * @return object
	 */
	public Object getItem(int position) {
		// Returns the boxed resource id, not the position.
		return imageIds[position];
	}

	/**
	 * 
	 * @param i
	 * @return id
	 */
	public long getItemId(int i) {
		// The position doubles as the id, so ids follow array order.
		return i;
	}

	/**
	 * 
	 * @param position
	 * @param view
	 * @param vg
	 * @return view
	 */
	@SuppressLint("InflateParams")
	public View getView(final int position, View view, ViewGroup vg) {

		FrameViewHolder holder;
		// Recycled views already carry their holder in the tag, so inflation and view lookups
		// happen only for new cells.
		if (view == null) {
			/* ---get a new view to display the data--- */
			holder = new FrameViewHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; the matching lint warning is suppressed above.
			view = inflater
					.inflate(R.layout.sunset_photo_list_item, null);
			holder.picture = view.findViewById(R.id.picture);
			holder.progressBar = view.findViewById(R.id.progress);
			view.setTag(holder);
		} else {

			holder = (FrameViewHolder) view.getTag();
		}
		/*
		 * set image from imageIds array using position of the list.
		 */

		holder.picture.setImageResource(imageIds[position]);
		return view;
	}

	/**
	 * Caches the cell's child views so getView skips findViewById on reuse.
	 */
	class FrameViewHolder {
		ImageView picture;
		ProgressBar progressBar;
	}

}
