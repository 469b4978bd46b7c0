/*
 * Overlay offering an extra life with a five-second countdown. Attaching starts the countdown ring
 * and a pulsing timer label, and each tick updates the label in whole seconds until the value
 * reaches zero, which counts as a deny. Deny, back press and timeout each send an analytics event
 * and run the deny callback, while the reward button runs the confirm callback. Every path closes
 * the view by stopping the countdown, clearing its listener and removing the view from its parent.
 */
package com.garmemex.guesscinema.utils.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.uikit.BackPressListener;

public class RewardOfferView extends FrameLayout implements BackPressListener {

    private final Runnable denyCallback;
    private final CircleProgressView progressBar;
    private final TextView timerText;
    private ValueAnimator animator;

    public RewardOfferView(@NonNull Context context, Runnable denyCallback, Runnable confirmCallback) {
        super(context);

        this.denyCallback = denyCallback;
        this.setBackgroundColor(getResources().getColor(R.color.black50));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.reward_offer_dialog, this, true);
        View deny = findViewById(R.id.deny);
        deny.setOnClickListener(view -> {
            close();
            AnalyticHelper.sendEvent("ExtraLife.Shown.Deny");
            denyCallback.run();
        });
        View reward = findViewById(R.id.reward);
        reward.setOnClickListener(view -> {
            close();
            AnalyticHelper.sendEvent("ExtraLife.Shown.Confirm");
            confirmCallback.run();
        });
        progressBar = findViewById(R.id.circle_progress);
        timerText = findViewById(R.id.timer);

        progressBar.setValueListener(value -> {
            // On timeout the deny callback runs before close, whereas the buttons and the back
            // press close first.
            if (value <= 0) {
                AnalyticHelper.sendEvent("ExtraLife.Shown.DenyByTimeout");
                denyCallback.run();
                if (animator != null) {
                    animator.cancel();
                }
                close();
            } else {
                // Integer division floors the seconds: the first tick at 4900 shows 4, and values
                // from 1000 to 1999 show 1.
                timerText.setText(String.valueOf(value / 1000));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnalyticHelper.sendEvent("ExtraLife.Shown");
        progressBar.start(5000);
        // Scale rises from 1.0 to 1.5 over 500 ms and then reverses, so the label pulses once a
        // second until cancelled.
        animator = ValueAnimator.ofFloat(1.0f, 1.5f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            timerText.setScaleX(value);
            timerText.setScaleY(value);
        });
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        progressBar.stop();
        progressBar.setValueListener(null);
    }

    /**
     * The parent must be a ViewGroup; calling this on a view with no parent throws a
     * NullPointerException at removeView.
     */
    private void close() {
        progressBar.stop();
        progressBar.setValueListener(null);
        ((ViewGroup)getParent()).removeView(this);

    }

    @Override
    public boolean onBackPressed() {
        close();
        AnalyticHelper.sendEvent("ExtraLife.Shown.Deny");
        denyCallback.run();
        return true;
    }
}
