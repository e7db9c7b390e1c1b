/*
 * Each load call makes a new interstitial ad, named after the placement, and this one object
 * listens to all of them. An ad is shown from onAdLoaded as soon as it is ready, and an error is
 * only logged. The single instance keeps the application context, and getInstance returns null
 * until init has run.
 */
package pf.sunsetphoto.frames;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads the app's interstitial ads, one for each placement. init must run once, from the
 * Application, before getInstance is used.
 */
public class AdsManager implements InterstitialAdListener {

	public enum Placement {
		APP
	}

	private static AdsManager instance;
	private final Context context;

	private AdsManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Only the application context is kept, so the instance that lives in a static field never
		// holds an activity.
		instance = new AdsManager(context.getApplicationContext());
	}

	public static AdsManager getInstance() {
		return instance;
	}

	/**
	 * Starts loading the placement's ad. It is shown as soon as it has loaded.
	 */
	public void load(Placement placement) {
		// The enum constant's name is passed as the placement id, so renaming APP changes which ad
		// is requested.
		InterstitialAd ad = new InterstitialAd(context, placement.name());
		ad.setAdListener(this);
		ad.loadAd();
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.d("AdsManager", "Error " + error.getErrorMessage());
	}

	/**
	 * Every ad that reaches this listener was built as an InterstitialAd in load, so the cast
	 * holds. Showing waits until here because an ad can only be shown once it has loaded.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		((InterstitialAd) ad).show();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}
