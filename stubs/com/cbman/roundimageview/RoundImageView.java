/*
 * Stand-in for RoundImageView: an ImageView that, with display type CIRCLE, clips its picture to
 * the largest circle centred in the view.
 */
package com.cbman.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    /** Display type. */
    public enum a {
        NORMAL, CIRCLE
    }

    private a displayType = a.NORMAL;
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisplayType(a displayType) {
        this.displayType = displayType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayType != a.CIRCLE) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
