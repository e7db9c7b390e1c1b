/*
 * Application subclass that stores itself in a static field at startup, gives Firebase the
 * application context, initialises AdsManager and starts loading the app-level ad placement.
 */
package pf.sunsetphoto.frames.Myapplication;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.firebase.client.Firebase;

import pf.sunsetphoto.frames.AdsManager;

public class SunsetMyApplication extends Application {

    public static final String TAG = SunsetMyApplication.class
            .getSimpleName();

    private static SunsetMyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Firebase.setAndroidContext(getApplicationContext());
        AdsManager.init(this);
        AdsManager.getInstance().load(AdsManager.Placement.APP);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so secondary dex files
        // can be loaded before onCreate runs.
        MultiDex.install(this);
    }

}
