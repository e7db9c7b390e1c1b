/*
 * Feeds every touch the RecyclerView intercepts to a GestureDetector whose listener claims only
 * single taps. When the detector reports a tap over a child, the callback gets that child and its
 * adapter position, and the event is consumed. All other events return false and go on to the
 * RecyclerView, so scrolling keeps working.
 */
package pf.sunsetphoto.frames;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls back with the item view and its adapter position when an item of the RecyclerView is
 * tapped.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface ItemClickCallback {
		void onItemClick(View view, int position);
	}

	private final ItemClickCallback callback;
	private final GestureDetector tapDetector;

	public RecyclerItemClickListener(Context context, ItemClickCallback callback) {
		this.callback = callback;
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes tapDetector.onTouchEvent report true for the finger lifting
				// at the end of a tap. Every other gesture step still reports false.
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
		View child = view.findChildViewUnder(event.getX(), event.getY());
		if (child != null && tapDetector.onTouchEvent(event)) {
			// For a child that is being removed, getChildAdapterPosition gives
			// RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
			callback.onItemClick(child, view.getChildAdapterPosition(child));
			return true;
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent event) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
