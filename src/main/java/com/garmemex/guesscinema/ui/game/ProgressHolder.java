/*
 * Binds the user-level widgets (progress bar, glow button and status text) under a given root view
 * and animates them from a UserLevelModel. A normal update sets the title text and animates the
 * glow button to the new progress ratio. A level-up instead fills the button, pulses the whole
 * container, fades the status text out, swaps in the new title, fades it back in and lets the
 * button restart from zero. The animators live in fields so that stop() can cancel them when the
 * screen stops.
 */
package com.garmemex.guesscinema.ui.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.uikit.GlowButton;
import com.garmemex.utils.AnimationListener;

public class ProgressHolder {
    private final ProgressView progressBar;
    private final GlowButton glowButton;
    private final TextView levelStatus;
    private final View container;

    private ValueAnimator alphaAnim;
    private ScaleAnimation scaleAnimation;
    private ValueAnimator glowAnimation;
    private AnimatorSet glowProgressAnimationSet;

    public ProgressHolder(View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        glowButton = view.findViewById(R.id.glow_progress);
        levelStatus = view.findViewById(R.id.level_status);
        container = view;
        progressBar.setProgress(0);
        glowButton.disable();
    }

    /**
     * getTitle is a string resource id in both branches; setText(int) resolves it directly, and
     * levelUp resolves it through getString.
     */
    public void setProgress(UserLevelInteractor.UserLevelModel model) {
        if (model.isLevelUp())
            levelUp(model.getTitle());
        else {
            levelStatus.setText(model.getTitle());
            glowProgressAnimationSet = glowButton.setProgressRatioWithGlowAnimation(model.getProgressToNextLevel());
        }
    }

    private void levelUp(int title) {
        final String status = container.getResources().getString(title);
        glowButton.setProgressRatio(1f);
        glowButton.setVisibility(View.VISIBLE);

        // Scales up to 120% with the pivot at the container's top-left corner.
        scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(400);
        // Three repeats in REVERSE mode give four 400 ms runs (grow, shrink, grow, shrink), 1600
        // ms in total, ending at the original size.
        scaleAnimation.setRepeatCount(3);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        container.startAnimation(scaleAnimation);

        // Fades the old status out over 200 ms; the end listener then swaps in the new title and
        // fades it back in.
        alphaAnim = ValueAnimator.ofFloat(1, 0).setDuration(200);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                levelStatus.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        alphaAnim.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                levelStatus.setText(status);
                fadeOut();
            }
        });
        alphaAnim.start();

        // The callback resets the glow ratio to 0, so the bar starts the new level empty.
        glowAnimation = glowButton.enableWithAnimation(() -> glowButton.setProgressRatio(0));
    }

    private void fadeOut() {
        // A local animator, separate from the alphaAnim field, that brings the status back from 0
        // to 1 over 200 ms.
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, 1).setDuration(200);
        alphaAnim.addUpdateListener(animation -> levelStatus.setAlpha((Float) animation.getAnimatedValue()));
        alphaAnim.start();
    }

    public void stop() {
        if (alphaAnim != null) {
            // Listeners are removed before cancel because cancel still calls onAnimationEnd, which
            // would otherwise swap the text and start the fade-in.
            alphaAnim.removeAllUpdateListeners();
            alphaAnim.removeAllListeners();
            alphaAnim.cancel();
        }
        if (scaleAnimation != null)
            scaleAnimation.cancel();
        if (glowAnimation != null) {
            glowAnimation.cancel();
            glowAnimation.removeAllUpdateListeners();
            glowAnimation.removeAllListeners();
        }
        if (glowProgressAnimationSet != null)
            glowProgressAnimationSet.cancel();
    }
}
