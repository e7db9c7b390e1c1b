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
 * This is the image list adapter class
 * 
 */
public class ListImageAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Drawable resource ids, kept as given rather than copied.
	 */
	private int[] imageIds;

	/**
	 * This is constructor
	 * 
	 * @param context
	 * @param imageIds
	 */
	public ListImageAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	/**
	 * 
	 * @return integer
	 */
	public int getCount() {
		// One row per resource id.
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
	 * @return view
	 */
	@SuppressLint("InflateParams")
	public View getView(final int position, View view, ViewGroup vg) {

		ListViewHolder holder;
		// A recycled row already holds its ListViewHolder in the tag. Only new rows are inflated
		// and looked up.
		if (view == null) {
			/* ---get a new view to display the data--- */
			holder = new ListViewHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; the matching lint warning is suppressed above.
			view = inflater
					.inflate(R.layout.sunset_photo_list_item, null);
			holder.picture = view.findViewById(R.id.picture);
			holder.progressBar = view.findViewById(R.id.progress);
			view.setTag(holder);
		} else {

			holder = (ListViewHolder) view.getTag();
		}
		/*
		 * set image from imageIds array using position of the list.
		 */
		holder.picture.setImageResource(imageIds[position]);

		return view;

	}

	/**
	 * Caches the row's child views so getView skips findViewById on reuse.
	 */
	class ListViewHolder {
		ImageView picture;
		ProgressBar progressBar;
	}

}
