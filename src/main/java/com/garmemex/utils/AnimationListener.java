package com.garmemex.utils;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a caller overrides only the one it needs.
 */
public class AnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Android also calls this after onAnimationCancel, so end code in a subclass runs on a cancel
     * too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
