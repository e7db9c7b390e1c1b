/*
 * Adds one plain View for each string in picker_colours, each with zero height and weight 1, so
 * the swatches share the layout's height equally. A tap returns that exact array string to the
 * caller and finishes the screen.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Shows the colours of picker_colours. A tap finishes with result code 2 and the colour's hex
 * string in "MESSAGE".
 */
public class SunsetColorPickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or it can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunset_color_picker);

		LinearLayout swatches = findViewById(R.id.swatches);
		for (final String hex : getResources().getStringArray(R.array.picker_colours)) {
			View swatch = new View(this);
			swatch.setBackgroundColor(Color.parseColor(hex));
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(2, new Intent().putExtra("MESSAGE", hex));
					finish();
				}
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}
}
