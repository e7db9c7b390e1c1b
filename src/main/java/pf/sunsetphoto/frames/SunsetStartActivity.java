/*
 * The entry screen routes three buttons. Frames opens an image chooser, puts a readable photo into
 * the static sharedBitmap and then starts the frame list. Gallery and More apps open their screens
 * directly. The gallery screen also uses pickPhoto and decodePhoto, so both paths ask for photos
 * and read them the same way.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.FileNotFoundException;

/**
 * The launcher screen. "Frames" picks a photo into sharedBitmap and opens the frame list,
 * "Gallery" the gallery frames, "More apps" the more-apps screen.
 */
public class SunsetStartActivity extends Activity implements View.OnClickListener {

	/** The photo the frames path edits. */
	public static Bitmap sharedBitmap;

	private static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunset_start);
		findViewById(R.id.btn_frames).setOnClickListener(this);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_more_apps).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_frames) {
			// The frame list starts only after the chooser answers, in onActivityResult below, not
			// on this click.
			pickPhoto(this, PICK_PHOTO);
		} else if (v.getId() == R.id.btn_gallery) {
			startActivity(new Intent(this, SunsetGallaryACActivity.class));
		} else {
			startActivity(new Intent(this, SunsetMoreAppActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap photo = decodePhoto(this, resultCode, data);
		// A cancelled pick or unreadable photo leaves the old sharedBitmap in place and opens
		// nothing.
		if (requestCode == PICK_PHOTO && photo != null) {
			sharedBitmap = photo;
			startActivity(new Intent(this, Sunset_Photo_ListChoiceActivity.class));
		}
	}

	/**
	 * Starts an image chooser for a result.
	 */
	static void pickPhoto(Activity activity, int requestCode) {
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		// Wrapping the pick in a chooser lets the user pick the source app each time. The request
		// code comes back to the caller's onActivityResult.
		activity.startActivityForResult(Intent.createChooser(pick, "Select a photo"), requestCode);
	}

	/**
	 * The photo an image chooser returned, or null when it was cancelled or the photo can't be
	 * read (then with a toast).
	 */
	static Bitmap decodePhoto(Context context, int resultCode, Intent data) {
		// A cancel, or a result without a URI, returns null without a toast. The toast below is
		// only for a photo that was chosen but could not be read.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return null;
		}
		try {
			// decodeStream returns null for data that is not an image, and a missing file throws
			// FileNotFoundException. Both end at the same toast and null.
			Bitmap photo = BitmapFactory.decodeStream(
					context.getContentResolver().openInputStream(data.getData()));
			if (photo != null) {
				return photo;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Toast.makeText(context, "Can't open this photo", Toast.LENGTH_SHORT).show();
		return null;
	}
}
