/*
 * Decodes the whole file at "imagepath" into saved_image. An unreadable file leaves the view
 * empty, because decodeFile then returns null.
 */
package pf.sunsetphoto.frames.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import pf.sunsetphoto.frames.R;

/**
 * Shows the saved image whose path is in the extra "imagepath".
 */
public class SavImgDesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sav_img_des);

		ImageView image = findViewById(R.id.saved_image);
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagepath")));
	}
}
