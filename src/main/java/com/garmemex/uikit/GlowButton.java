package com.garmemex.uikit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmemex.guesscinema.R;
import com.garmemex.utils.AnimationListener;

/**
 * A bar filled from the left to a progress ratio in its back colour, with a halo in its glow
 * colour whose strength animates when the bar moves or the button is enabled.
 */
public class GlowButton extends View {
    /**
     * Both paints start in glow_color until setBackColor or setGlowColor replaces them.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Expected in 0..1 and not clamped: 0.5 on a 300 px wide button fills 150 px, and 1.2 would
     * draw past the right edge.
     */
    private float progressRatio;
    /**
     * Kept in 0..1 by the animators; onDraw scales it to an alpha of 0..160.
     */
    private float glow;

    public GlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(ContextCompat.getColor(context, R.color.glow_color));
        glowPaint.setColor(ContextCompat.getColor(context, R.color.glow_color));
    }

    public void setProgressRatio(float progressRatio) {
        this.progressRatio = progressRatio;
        invalidate();
    }

    public void setGlowColor(int color) {
        glowPaint.setColor(color);
        invalidate();
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    /**
     * Switches the glow off and marks the button disabled.
     */
    public void disable() {
        setEnabled(false);
        // A glow animator that is still running sets glow again on its next update.
        glow = 0f;
        invalidate();
    }

    /**
     * Moves the bar to the ratio while the glow flares up and fades.
     */
    public AnimatorSet setProgressRatioWithGlowAnimation(float ratio) {
        // The animation starts from the current ratio, so a call made while the bar is moving
        // continues from where the bar is.
        ValueAnimator progress = ValueAnimator.ofFloat(progressRatio, ratio);
        progress.addUpdateListener(animation -> setProgressRatio((float) animation.getAnimatedValue()));
        AnimatorSet set = new AnimatorSet();
        // The glow runs from 1 down to 0, so it is brightest at the start of the move.
        set.playTogether(progress, glowAnimator(1f, 0f));
        // The set's duration applies to both children, so the bar and the glow each take 600 ms.
        set.setDuration(600);
        set.start();
        return set;
    }

    /**
     * Lights the glow up, enables the button and runs onEnd when the glow is full.
     */
    public ValueAnimator enableWithAnimation(Runnable onEnd) {
        ValueAnimator animator = glowAnimator(0f, 1f);
        animator.setDuration(600);
        // Android calls onAnimationEnd after a cancel as well, so a cancelled enable still enables
        // the button and runs onEnd. onEnd must not be null.
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setEnabled(true);
                onEnd.run();
            }
        });
        animator.start();
        return animator;
    }

    private ValueAnimator glowAnimator(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(animation -> {
            glow = (float) animation.getAnimatedValue();
            invalidate();
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends of the bar semicircles.
        float radius = getHeight() / 2f;
        // The bar ends at width times ratio, for example 0.25 on 400 px ends at 100 px.
        rect.set(0, 0, getWidth() * progressRatio, getHeight());
        if (glow > 0f) {
            // glow 1 gives alpha 160 and glow 0.5 gives 80.
            glowPaint.setAlpha((int) (glow * 160));
            // The halo reaches radius/2 past the bar on every side, for example 10 px at a height
            // of 40, and is drawn before the bar so the bar covers its middle.
            canvas.drawRoundRect(rect.left - radius / 2, rect.top - radius / 2,
                    rect.right + radius / 2, rect.bottom + radius / 2, radius, radius, glowPaint);
        }
        canvas.drawRoundRect(rect, radius, radius, backPaint);
    }
}
