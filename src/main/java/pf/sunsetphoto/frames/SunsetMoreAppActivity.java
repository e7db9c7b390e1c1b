/*
 * Calls copyDatabaseIfMissing before any query, then reads four lists. Each list goes into its own
 * horizontal RecyclerView row with its own card adapter. The helper is closed before onCreate
 * returns, so the adapters get only the lists, never the helper. The static instance is assigned
 * before any adapter exists, and it keeps pointing at the screen created last.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import pf.sunsetphoto.frames.adapter.AdsItemAdapter;
import pf.sunsetphoto.frames.adapter.AdsItemFiveAdapter;
import pf.sunsetphoto.frames.adapter.AdsItemOneAdapter;
import pf.sunsetphoto.frames.adapter.AdsItemThreeAdapter;
import pf.sunsetphoto.frames.database.DatabaseHelper;

/**
 * Shows the apps of the bundled Personsnature.db as four rows of cards.
 */
public class SunsetMoreAppActivity extends Activity {

	private static SunsetMoreAppActivity instance;

	/**
	 * The running screen; the card adapters use it while they bind.
	 */
	public static SunsetMoreAppActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Assigned before the adapters are created, because they may call getInstance while
		// binding.
		instance = this;
		setContentView(R.layout.sunset_more_app);

		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		databaseHelper.copyDatabaseIfMissing();
		showRow(R.id.rv_frames, new AdsItemAdapter(this, databaseHelper.getRandomFrames()));
		showRow(R.id.rv_gallery, new AdsItemOneAdapter(this, databaseHelper.getRandomGalleryImages()));
		showRow(R.id.rv_photos, new AdsItemThreeAdapter(this, databaseHelper.getRandomPhotos()));
		showRow(R.id.rv_banners, new AdsItemFiveAdapter(this, databaseHelper.getRandomBanners()));
		databaseHelper.close();
	}

	/**
	 * Every row scrolls sideways and starts at the left, since reverseLayout is false.
	 */
	private void showRow(int id, RecyclerView.Adapter<?> adapter) {
		RecyclerView row = findViewById(id);
		row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		row.setAdapter(adapter);
	}
}
