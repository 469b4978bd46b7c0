/*
 * Score ring: a filled disc in the game circle color, surrounded by four 80-degree stroke arcs,
 * each painted white, green or red according to its segment's state. setSectionState changes one
 * segment's state and requests a redraw, and onDraw picks the paint for every segment from its
 * state each time.
 */
package com.garmemex.guesscinema.utils.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.utils.DimentionsUtils;

public class CircleScore extends View {

    static class Segment {
        public Segment(float width, int startDegree, int sweepAngle) {
            this.width = width;
            this.startDegree = startDegree;
            this.sweepAngle = sweepAngle;
            this.state = State.DEF;
        }

        float width;
        int startDegree;
        int sweepAngle;
        State state;

    }
    /**
     * DEF draws the segment white, RIGHT green and WRONG red.
     */
    public enum State {
        RIGHT,
        WRONG,
        DEF
    }
    private float internalSpacingPx;
    private final Segment[] segments = new Segment[4];
    private Paint paint;
    private Paint defPaint;
    private Paint rightPaint;
    private Paint disablePaint;
    private final RectF segmentRect = new RectF();
    private float segmentWidthPx;
    private final int circleColor;
    /**
     * Both sizes are in dp; init converts them to pixels and stores them in segmentWidthPx and
     * internalSpacingPx.
     */
    private final int segmentWidth = 4;
    private final int internalSpacing = 2;

    public CircleScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // circleColor has to be read before init, because init gives the disc paint this color.
        circleColor = ContextCompat.getColor(getContext(), R.color.game_circle);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The disc radius uses the width only, so a square view is assumed. With w 200, spacing 4
        // and stroke 8, the arcs are centered on radius 96 and span 92 to 100, and the disc radius
        // of 88 leaves a 4 px gap inside them.
        canvas.drawCircle(w / 2f, h / 2f, w / 2f - internalSpacingPx - segmentWidthPx, paint);
        for (Segment segment : segments) {
            segmentRect.set(internalSpacingPx, internalSpacingPx, w - internalSpacingPx, h - internalSpacingPx);
            defPaint.setStrokeWidth(segmentWidthPx);
            disablePaint.setStrokeWidth(segmentWidthPx);
            rightPaint.setStrokeWidth(segmentWidthPx);
            Paint p = defPaint;
            if (segment.state == State.RIGHT) {
                p = rightPaint;
            } else if (segment.state == State.WRONG) {
                p = disablePaint;
            }
            canvas.drawArc(segmentRect, segment.startDegree, segment.sweepAngle, false, p);
        }

    }

    public void init(Context context) {
        segmentWidthPx = DimentionsUtils.convertDpToPixel(segmentWidth, context);
        // For a whole pixel count this makes the width even, with 9 becoming 10 and 8 staying 8; a
        // fractional value such as 10.5 becomes 11.
        segmentWidthPx += segmentWidthPx % 2;
        internalSpacingPx = DimentionsUtils.convertDpToPixel(internalSpacing, context);
        internalSpacingPx += internalSpacingPx % 2;
        // Arcs start 90 degrees apart with 10-degree gaps; indexes follow the answer buttons
        // (top left, top right, bottom left, bottom right), so 0 starts at 185 and 3 at 5.
        segments[0] = new Segment(segmentWidthPx, 185, 80);
        segments[1] = new Segment(segmentWidthPx, 275, 80);
        segments[3] = new Segment(segmentWidthPx, 5, 80);
        segments[2] = new Segment(segmentWidthPx, 95, 80);

        defPaint = new Paint();
        defPaint.setAntiAlias(true);
        defPaint.setStyle(Paint.Style.STROKE);
        defPaint.setColor(ContextCompat.getColor(context, R.color.white));
        defPaint.setStrokeWidth(segmentWidthPx);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);

        disablePaint = new Paint();
        disablePaint.setAntiAlias(true);
        disablePaint.setStyle(Paint.Style.STROKE);
        disablePaint.setColor(ContextCompat.getColor(context, R.color.red));
        disablePaint.setStrokeWidth(segmentWidthPx);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setColor(ContextCompat.getColor(context, R.color.green));
        rightPaint.setStrokeWidth(segmentWidthPx);
    }

    /**
     * section must be 0 to 3, matching the order set in init; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSectionState(int section, State state) {
        segments[section].state = state;
        invalidate();
    }
}
