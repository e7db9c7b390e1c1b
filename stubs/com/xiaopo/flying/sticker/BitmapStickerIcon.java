// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** An icon drawn on one corner of the current sticker: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
public class BitmapStickerIcon {

    private static final int DEFAULT_SIZE = 48;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent event;

    /** Creates an icon showing {@code drawable} on corner {@code position}. */
    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    /** Sets the action run when the icon is touched. */
    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    /** The icon's action, or null. */
    StickerIconEvent getEvent() {
        return event;
    }

    /** The corner the icon sits on. */
    int getPosition() {
        return position;
    }

    /** Draws the icon centred on (x, y). */
    void draw(Canvas canvas, float x, float y) {
        int halfW = half(drawable.getIntrinsicWidth());
        int halfH = half(drawable.getIntrinsicHeight());
        drawable.setBounds((int) x - halfW, (int) y - halfH, (int) x + halfW, (int) y + halfH);
        drawable.draw(canvas);
    }

    /** Whether (touchX, touchY) lies on the icon when it is centred on (x, y). */
    boolean contains(float touchX, float touchY, float x, float y) {
        return Math.abs(touchX - x) <= half(drawable.getIntrinsicWidth())
                && Math.abs(touchY - y) <= half(drawable.getIntrinsicHeight());
    }

    /** Half of an intrinsic size, using the default size when the drawable has none. */
    private static int half(int size) {
        return (size > 0 ? size : DEFAULT_SIZE) / 2;
    }
}
