// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

/** Icon action that scales the current sticker about its centre so the dragged corner follows the finger. */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        TextSticker sticker = view.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        float[] centre = sticker.getCenter();
        float before = distance(centre, view.getDownX(), view.getDownY());
        if (before == 0f) {
            return;
        }
        float scale = distance(centre, event.getX(), event.getY()) / before;
        Matrix matrix = sticker.getMatrix();
        matrix.set(view.getDownMatrix());
        // Only scales here, unlike the library's zoom icon, which also rotates the sticker to
        // follow the finger.
        matrix.postScale(scale, scale, centre[0], centre[1]);
        view.invalidate();
    }

    private static float distance(float[] centre, float x, float y) {
        return (float) Math.hypot(x - centre[0], y - centre[1]);
    }
}
