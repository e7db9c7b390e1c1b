/*
 * Shows SunsetConfig.frameIdsAlt in a grid. A tap stores the position in the static
 * GalleryPosition and then opens the image chooser. When the chooser answers request code 1 with a
 * readable photo, the photo goes into the static galleryBitmap and the editor starts with "poss" =
 * 1. Both statics stay set after the editor opens, and only the next pick overwrites them.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import pf.sunsetphoto.frames.adapters.FrameGridAdapter;
import pf.sunsetphoto.frames.config.SunsetConfig;

/**
 * A grid of the gallery frames. Tapping one picks a photo into galleryBitmap and opens the editor
 * on that frame, with "poss" = 1.
 */
public class SunsetGallaryACActivity extends Activity implements OnItemClickListener {

	public static Bitmap galleryBitmap;
	/**
	 * This is the config array itself, not a copy, so a change made through either name shows in
	 * both.
	 */
	public static int[] GalleryImageIds = SunsetConfig.frameIdsAlt;
	public static int GalleryPosition;

	private static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunset_gallary);

		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new FrameGridAdapter(this, GalleryImageIds));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored before the chooser opens, so it is already set when the photo
		// comes back.
		GalleryPosition = position;
		SunsetStartActivity.pickPhoto(this, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo is decoded before the request code is checked, so decodePhoto shows its toast
		// for an unreadable photo whatever the request.
		Bitmap photo = SunsetStartActivity.decodePhoto(this, resultCode, data);
		if (requestCode == PICK_PHOTO && photo != null) {
			galleryBitmap = photo;
			Intent intent = new Intent(this, Sunset_Photo_ImageActivity.class);
			intent.putExtra("poss", 1);
			startActivity(intent);
		}
	}
}
