// Stand-in for the sticker-layer library the app uses, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** A text sticker: words drawn over a background drawable, placed on the view by its own matrix. */
public class TextSticker {

    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 100;
    private static final int MAX_TEXT_SIZE = 120;
    private static final int MIN_TEXT_SIZE = 10;

    private final Matrix matrix = new Matrix();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;
    private boolean flipped;

    /** Creates an empty text sticker; it needs nothing of the context. */
    public TextSticker(Context context) {
        // The library's text sticker takes a transparent background drawable from the context.
        // This stub keeps no drawable until setDrawable is called, so a new sticker is 300 by 100
        // with nothing behind the words.
        paint.setTextSize(MAX_TEXT_SIZE);
        buildLayout();
    }

    /** Sets the background drawable; its intrinsic size becomes the sticker's size. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        width = w > 0 ? w : DEFAULT_WIDTH;
        height = h > 0 ? h : DEFAULT_HEIGHT;
        drawable.setBounds(0, 0, width, height);
        buildLayout();
    }

    /** Sets the words. */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        buildLayout();
    }

    /** Sets the text colour. */
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Sets the text alignment. */
    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        buildLayout();
    }

    /** Picks the largest text size at which the words fit inside the sticker's bounds. */
    public void resizeText() {
        // When no size fits, this stub stops at 10 and the text overflows the bounds; the
        // library's version also cuts the text and adds an ellipsis.
        for (int size = MAX_TEXT_SIZE; size >= MIN_TEXT_SIZE; size--) {
            paint.setTextSize(size);
            buildLayout();
            if (layout.getHeight() <= height) {
                return;
            }
        }
    }

    /** Sets the typeface of the words. */
    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        buildLayout();
    }

    /** Returns the words. */
    public String getText() {
        return text;
    }

    /** The live matrix that places the sticker on the view. */
    Matrix getMatrix() {
        return matrix;
    }

    /** Mirrors the drawing horizontally about the sticker's centre. */
    void flip() {
        flipped = !flipped;
    }

    /** Draws the background and then the vertically centred words under the matrix. */
    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f);
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
        canvas.translate(0f, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Whether the view point (x, y) lies on the sticker. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    /** Corners in view coordinates as x,y pairs: top-left, top-right, bottom-left, bottom-right. */
    float[] getCorners() {
        float[] points = {0, 0, width, 0, 0, height, width, height};
        matrix.mapPoints(points);
        return points;
    }

    /** Centre in view coordinates. */
    float[] getCenter() {
        float[] point = {width / 2f, height / 2f};
        matrix.mapPoints(point);
        return point;
    }

    @SuppressWarnings("deprecation")
    private void buildLayout() {
        layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
    }
}
