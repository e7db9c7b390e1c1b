/*
 * Builds a dialog over the editor that fills the spinner with the labels of
 * activity.arrayListFont, in list order, so a spinner position is also an index into that list. OK
 * writes the words, the chosen font loaded from assets and the colour in activity.colorHex onto
 * activity.mCurrentTextSticker. It adds that sticker to mStickerView only the first time, then
 * redraws. The colour button closes the dialog and starts the picker for a result, so a picked
 * colour reaches the sticker only through colorHex, on a later press of OK.
 */
package pf.sunsetphoto.frames;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * Asks for the words, a font of the editor's arrayListFont and a colour, then puts them on the
 * editor's text sticker. The colour comes from SunsetColorPickerActivity, started with the
 * request code this dialog is given; the editor reopens the dialog when the colour comes back.
 */
public class FontDialog extends Dialog {

	public FontDialog(final Sunset_Photo_ImageActivity activity, final int requestCode) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sunset_font_dialog);

		final EditText words = findViewById(R.id.font_words);
		final Spinner fonts = findViewById(R.id.font_list);
		List<String> labels = new ArrayList<String>();
		for (FontItem font : activity.arrayListFont) {
			labels.add(font.getLabel());
		}
		fonts.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_dropdown_item, labels));

		findViewById(R.id.font_colour).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the picker starts, so it is not left open behind the
				// picker.
				dismiss();
				activity.startActivityForResult(new Intent(activity,
						SunsetColorPickerActivity.class), requestCode);
			}
		});
		findViewById(R.id.font_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = words.getText().toString();
				// Words that are blank or only whitespace, such as " ", show a toast and keep the
				// dialog open with nothing changed. Words that pass this check are stored
				// untrimmed.
				if (text.trim().isEmpty()) {
					Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
					return;
				}
				// The spinner position is a valid index here because the labels were added in the
				// same order as arrayListFont.
				FontItem font = activity.arrayListFont.get(fonts.getSelectedItemPosition());
				TextSticker sticker = activity.mCurrentTextSticker;
				sticker.setText(text);
				sticker.setTypeface(Typeface.createFromAsset(activity.getAssets(), font.getFileName()));
				sticker.setTextColor(Color.parseColor(activity.colorHex));
				sticker.resizeText();
				// This check means that editing the same sticker again never adds it to the view a
				// second time.
				if (!activity.mStickerView.getStickers().contains(sticker)) {
					activity.mStickerView.addSticker(sticker);
				}
				activity.mStickerView.invalidate();
				dismiss();
			}
		});
	}
}
