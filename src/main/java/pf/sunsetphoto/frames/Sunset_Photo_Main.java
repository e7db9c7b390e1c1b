/*
 * Sets sunset_photo_main as its content view and adds no other behaviour.
 */
package pf.sunsetphoto.frames;

import android.app.Activity;
import android.os.Bundle;

public class Sunset_Photo_Main extends  Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sunset_photo_main);
	}

}
