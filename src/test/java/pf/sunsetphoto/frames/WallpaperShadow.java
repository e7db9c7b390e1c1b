/*
 * Intercepts WallpaperManager.setBitmap and records its bitmap in a static field for tests to
 * read. The field is only ever assigned, so it holds whatever the last call set.
 */
package pf.sunsetphoto.frames;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class of API 36, so WallpaperManager
 * cannot even load on SDK 35. This one, named in robolectric.properties, stands in its place and
 * keeps the last bitmap set as the system wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    static Bitmap systemWallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        // Stores an immutable ARGB_8888 copy, so later changes to the caller's bitmap do not reach
        // the stored one.
        systemWallpaper = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
