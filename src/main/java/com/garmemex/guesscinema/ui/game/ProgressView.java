/*
 * Draws a rounded background bar across the whole view and, over it, a rounded fill whose width is
 * the progress fraction of the view width. The colour and progress setters call invalidate so the
 * next onDraw uses the new values.
 */
package com.garmemex.guesscinema.ui.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmemex.guesscinema.R;

public class ProgressView extends View {
    private float percent = 0f;
    private final RectF bgRect = new RectF();
    private final RectF progressRect = new RectF();
    private final float rectRadius;
    private final Paint bgPaint;
    private final Paint progressPaint;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8 dp corner radius is converted by screen density; at density 2.0 it becomes 16 px.
        rectRadius = dpToPx(8);
        bgPaint = new Paint();
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bg));
        progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.glow_color));
    }

    public void setFillColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }
    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    /**
     * The progress is a fraction of the width and is not clamped; 0.25 on a 400 px wide view fills
     * 100 px.
     */
    public void setProgress(float progress) {
        percent = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        bgRect.set(0, 0, width, height);
        canvas.drawRoundRect(bgRect, rectRadius, rectRadius, bgPaint);

        // The fill keeps the full height and starts at the left edge, so only its right edge moves
        // with progress.
        progressRect.set(0, 0, width * percent, height);
        canvas.drawRoundRect(bgRect, rectRadius, rectRadius, bgPaint);
        canvas.drawRoundRect(progressRect, rectRadius, rectRadius, progressPaint);
    }

    private float dpToPx(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
