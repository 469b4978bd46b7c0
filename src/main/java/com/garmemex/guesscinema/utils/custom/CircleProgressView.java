/*
 * Countdown ring: start posts a task every 100 ms on the main looper. Each run subtracts 100 from
 * the value, redraws, and passes the new value to the listener, until the value reaches zero or
 * below or stop removes the pending task. The arc is drawn in proportion to value over max.
 */
package com.garmemex.guesscinema.utils.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garmemex.guesscinema.R;

public class CircleProgressView extends View {

    private RectF rect = new RectF();
    private Paint paint = new Paint();
    private Handler handler;

    private int maxValue;
    private long value;
    private ProgressListener valueListener;

    public interface ProgressListener {
        void onValueChanged(long progress);
    }

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // start(5000) gives 50 runs ending at exactly 0; a max that is not a multiple of 100,
            // such as 250, ends below zero (150, 50, -50), and that negative value reaches the
            // listener.
            value -= 100;
            invalidate();
            if (valueListener != null) {
                valueListener.onValueChanged(value);
            }
            if (value > 0) {
                runTask();
            }
        }
    };

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.progress_width));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        handler = new Handler(Looper.getMainLooper());
    }

    public void start(int max) {
        maxValue = max;
        value = maxValue;
        // Removing any pending run first keeps a restart from leaving two tick chains that would
        // each subtract 100.
        handler.removeCallbacks(timerTask);
        runTask();
    }

    private void runTask() {
        handler.postDelayed(timerTask, 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        int space = 5;
        rect.set(space, space, w - space,h - space);
        float arc = value * 1.0f / maxValue * 360f;
        Log.d("MY_TAG", "arc: " + arc);
        // A start angle of (630 - arc) % 360 makes the arc always end at 270 degrees, the top of
        // the oval: an arc of 90 starts at 180 and sweeps clockwise to the top.
        canvas.drawArc(rect, (360-arc+270) % 360, arc, false, paint);
    }

    public void setValueListener(final ProgressListener valueListener) {
        this.valueListener = valueListener;
    }

    public void stop() {
        handler.removeCallbacks(timerTask);
    }
}
