// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A frame layout that draws text stickers over its children and lets the user move, scale, flip and delete them. */
public class StickerView extends FrameLayout {

    private final List<TextSticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private TextSticker current;
    private BitmapStickerIcon activeIcon;
    private boolean dragging;
    private boolean locked;
    private boolean constrained;
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2f);
    }

    /** Sets the icons shown on the current sticker's corners. */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Locks or unlocks editing; a locked view hides the border and icons and passes touches on. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Whether editing is locked. */
    public boolean isLocked() {
        return locked;
    }

    /** When true, a dragged sticker's centre is kept inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Whether the view holds no sticker. */
    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /** Adds a sticker centred in the view and makes it current. */
    public void addSticker(TextSticker sticker) {
        // This stub centres the sticker at once at its own size, even before layout, when the
        // view's size is 0. The library waits for layout and also scales the sticker down to fit
        // within half the view.
        sticker.getMatrix().reset();
        float[] c = sticker.getCenter();
        sticker.getMatrix().setTranslate(getWidth() / 2f - c[0], getHeight() / 2f - c[1]);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** The stickers, bottom first, as a read-only view. */
    public List<TextSticker> getStickers() {
        return Collections.unmodifiableList(stickers);
    }

    /** The sticker the border and icons belong to, or null. */
    TextSticker getCurrentSticker() {
        return current;
    }

    /** Removes the current sticker; no sticker is current afterwards. */
    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    /** The current sticker's matrix when the finger went down. */
    Matrix getDownMatrix() {
        return downMatrix;
    }

    /** View x where the finger went down. */
    float getDownX() {
        return downX;
    }

    /** View y where the finger went down. */
    float getDownY() {
        return downY;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] p = current.getCorners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getPosition() * 2;
            icon.draw(canvas, p[i], p[i + 1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
    }

    /**
     * Only one finger is handled here; the library's view also scales and rotates the current
     * sticker with a second finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeIcon = findIcon(x, y);
            if (activeIcon == null) {
                TextSticker hit = findSticker(x, y);
                if (hit == null) {
                    return super.onTouchEvent(event);
                }
                current = hit;
                dragging = true;
            }
            downX = x;
            downY = y;
            downMatrix.set(current.getMatrix());
            invalidate();
            return true;
        }
        if (activeIcon == null && !dragging) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (activeIcon != null) {
                activeIcon.getEvent().onActionMove(this, event);
            } else if (current != null) {
                current.getMatrix().set(downMatrix);
                current.getMatrix().postTranslate(x - downX, y - downY);
                if (constrained) {
                    keepInside(current);
                }
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && activeIcon != null) {
                activeIcon.getEvent().onActionUp(this, event);
            }
            activeIcon = null;
            dragging = false;
            invalidate();
        }
        return true;
    }

    /** The icon with an action on the current sticker under (x, y), or null. */
    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] p = current.getCorners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getPosition() * 2;
            if (icon.getEvent() != null && icon.contains(x, y, p[i], p[i + 1])) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under (x, y), or null. */
    private TextSticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Moves the sticker so its centre lies inside the view. */
    private void keepInside(TextSticker sticker) {
        float[] c = sticker.getCenter();
        float dx = Math.max(0f, Math.min(c[0], getWidth())) - c[0];
        float dy = Math.max(0f, Math.min(c[1], getHeight())) - c[1];
        sticker.getMatrix().postTranslate(dx, dy);
    }
}
