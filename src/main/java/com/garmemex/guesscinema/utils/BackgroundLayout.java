/*
 * Container that, on each draw, maps two fixed points from a 1710 by 1123 background coordinate
 * space onto the current canvas size. It reports the resulting screen points to a registered
 * listener, so other code can place content over a spot on the background.
 */
package com.garmemex.guesscinema.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundLayout extends FrameLayout {

    // Points on bg to scene position
    private static final PointF TOP_POINT = new PointF(360f, 190f);
    /**
     * Together with TOP_POINT this marks opposite corners of a region, in the same reference space
     * as localW and localH in onDraw.
     */
    private static final PointF DOWN_POINT = new PointF(1370f, 760f);

    private OnBGCalculateListener listener;
    private final Point screenTopPoint = new Point(0,0);
    private final Point screenDownPoint = new Point(0,0);

    private Paint paint = new Paint();
    public BackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLUE);
    }

    public BackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float w = canvas.getWidth();
        float h = canvas.getHeight();

        final float localW = 1710f;
        final float localH = 1123f;

        // Each axis is scaled on its own, so a stretched canvas stretches the region: an 855 by
        // 1123 canvas gives scaleX 0.5, which puts the top point at x 180 and the down point at x
        // 685, while y stays 190 and 760.
        float scaleX = w / localW;

        float tx = TOP_POINT.x * scaleX;
        float bx = DOWN_POINT.x * scaleX;

        float scaleY = h / localH;
        float ty = TOP_POINT.y * scaleY;
        float by = DOWN_POINT.y * scaleY;

        screenTopPoint.x = (int) tx;
        screenTopPoint.y = (int) ty;
        screenDownPoint.x = (int) bx;
        screenDownPoint.y = (int) by;
        // The same two Point objects are refilled on every draw, so a listener that keeps them
        // will see their values change later.
        if (listener != null) {
            listener.onCalculated(screenTopPoint, screenDownPoint);
        }
    }

    public void setOnCalculateListener(final OnBGCalculateListener l) {
        listener = l;
    }

    public interface OnBGCalculateListener {
        void onCalculated(Point topPoint, Point downPoint);
    }
}
