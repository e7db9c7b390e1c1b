package pf.sunsetphoto.frames.config;

import android.os.Environment;

import pf.sunsetphoto.frames.R;

/**
 * This class contains the frames Id's
 * and also contains cache directory and 
 * root directory for app
 *
 */
public class SunsetConfig {

	// Image ids stored in an int array
	public static final int[] frameIds = {
			R.drawable.sunset_f1, R.drawable.sunset_f2, R.drawable.sunset_f3,
			R.drawable.sunset_f4, R.drawable.sunset_f5, R.drawable.sunset_f6,
			R.drawable.sunset_f7, R.drawable.sunset_f8, R.drawable.sunset_f9,
			R.drawable.sunset_f10, R.drawable.sunset_f11, R.drawable.sunset_f12,
			R.drawable.sunset_f13, R.drawable.sunset_f14, R.drawable.sunset_f15,
			R.drawable.sunset_f16, R.drawable.sunset_f17, R.drawable.sunset_f18,
			R.drawable.sunset_f19, R.drawable.sunset_f20, };

	// Image ids stored in an int array
		public static final int[] frameIdsAlt = {
				R.drawable.ssunset_f1, R.drawable.ssunset_f2, R.drawable.ssunset_f3,
				R.drawable.ssunset_f4, R.drawable.ssunset_f5, R.drawable.ssunset_f6,
				R.drawable.ssunset_f7, R.drawable.ssunset_f8, R.drawable.ssunset_f9,
				R.drawable.ssunset_f10, R.drawable.ssunset_f11, R.drawable.ssunset_f12,
				R.drawable.ssunset_f13, R.drawable.ssunset_f14, R.drawable.ssunset_f15,
				R.drawable.ssunset_f16, R.drawable.ssunset_f17, R.drawable.ssunset_f18,
				R.drawable.ssunset_f19, R.drawable.ssunset_f20, };
		
		// Image ids stored in an int array
		public static final int[] frameIdsCopy = {
				R.drawable.sunset_f1, R.drawable.sunset_f2, R.drawable.sunset_f3,
				R.drawable.sunset_f4, R.drawable.sunset_f5, R.drawable.sunset_f6,
				R.drawable.sunset_f7, R.drawable.sunset_f8, R.drawable.sunset_f9,
				R.drawable.sunset_f10, R.drawable.sunset_f11, R.drawable.sunset_f12,
				R.drawable.sunset_f13, R.drawable.sunset_f14, R.drawable.sunset_f15,
				R.drawable.sunset_f16, R.drawable.sunset_f17, R.drawable.sunset_f18,
				R.drawable.sunset_f19, R.drawable.sunset_f20, };

	/**
	 * Resolved once, when the class loads, from the external storage root. This folder sits inside
	 * rootDirectory, so both must use the same folder name.
	 */
	public static final String cacheDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/2131230843/Cache";

	/**
	 * Ends with a slash, so callers can append a file name directly. frameIdsCopy repeats frameIds
	 * in the same order, while frameIdsAlt lists the 20 ssunset_ drawables.
	 */
	public static final String rootDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/2131230843/";
	
	// Image ids stored in an int array
	public static final int[] galleryIds = {
			R.drawable.sungallery};

}
