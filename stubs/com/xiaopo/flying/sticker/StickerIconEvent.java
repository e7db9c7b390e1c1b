// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Action run by an icon ({@link BitmapStickerIcon}) while the user touches it; each step does nothing unless overridden. */
public interface StickerIconEvent {

    /** The finger moved after going down on the icon. */
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    /** The finger went up after going down on the icon. */
    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
