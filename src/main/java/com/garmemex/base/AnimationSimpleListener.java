package com.garmemex.base;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a caller overrides only the one it needs.
 */
public class AnimationSimpleListener implements Animation.AnimationListener {

    /**
     * Every callback is empty, so a subclass that overrides none of them reacts to nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
