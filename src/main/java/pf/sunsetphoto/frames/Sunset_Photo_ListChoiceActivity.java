/*
 * Lists every frame in SunsetConfig.frameIds and hands the tapped one to the editor activity.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import pf.sunsetphoto.frames.adapters.ListImageAdapter;
import pf.sunsetphoto.frames.config.SunsetConfig;
import pf.sunsetphoto.frames.selection.SelectionStore;

public class Sunset_Photo_ListChoiceActivity extends Activity implements
OnItemClickListener {

	ListView listView;
	public int imageIds[];
	SelectionStore selectionStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunset_photo_listview);

		selectionStore = SelectionStore.getInstance();

		imageIds = SunsetConfig.frameIds;
		listView = findViewById(R.id.list);
		listView.setAdapter(new ListImageAdapter(this, imageIds));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position goes into the SelectionStore singleton, and the whole array travels as
		// SELECTIMAGE. The editor indexes that array with the stored selection, so both must come
		// from the same list. CLEAR_TOP clears activities above an existing editor in the task.
		Intent intent = new Intent(getApplicationContext(),Sunset_Photo_ImageActivity.class);
		selectionStore.select(position);
		intent.putExtra("SELECTIMAGE", imageIds);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
