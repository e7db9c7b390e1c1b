// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Icon action that mirrors the current sticker horizontally when the icon is tapped. */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        TextSticker sticker = view.getCurrentSticker();
        if (sticker != null) {
            sticker.flip();
            view.invalidate();
        }
    }
}
