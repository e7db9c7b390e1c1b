// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Icon action that deletes the current sticker when the icon is tapped. */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
