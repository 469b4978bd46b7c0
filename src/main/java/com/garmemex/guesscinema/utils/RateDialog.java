/*
 * Overlay that asks for a one to five star rating. Attaching it inflates the layout, wires five
 * stars and the rate and cancel buttons, and registers a one-shot pre-draw hook that slides the
 * title and rating bar in while the background fades to a dim color. A star tap stores the rating
 * and fills the stars up to the tapped one. Rate or cancel sends an analytics event with the
 * screen and starts the exit animation, after which the dialog removes itself from the root view.
 */
package com.garmemex.guesscinema.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.utils.AnimationListener;

public class RateDialog extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Rating from 1 to 5, set by the last star tap; it stays 0 if no star was tapped.
     */
    private int rate;
    private boolean isClosing;
    private ImageView[] stars = new ImageView[5];
    private String screen;
    private View rateBar;
    private View title;

    protected RateDialog(Context context) {
        super(context);
    }

    public interface OnRateConfirm {

    }

    public void setListener(final OnRateConfirm l) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isClosing = false;
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.rate_dialog, this, false);
        stars[0] = root.findViewById(R.id.star1);
        stars[1] = root.findViewById(R.id.star2);
        stars[2] = root.findViewById(R.id.star3);
        stars[3] = root.findViewById(R.id.star4);
        stars[4] = root.findViewById(R.id.star5);

        // An abstract holder class carries the index because the loop variable i changes and
        // cannot be captured by an anonymous class or a lambda.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setOnClickListener(new StarOnClickListener(i) {
                @Override
                public void onClick(View view) {
                    onStarClick(index);
                }
            });
        }

        rateBar = root.findViewById(R.id.rate_bar);
        title = root.findViewById(R.id.title);
        View rate = root.findViewById(R.id.rate);
        View cancel = root.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            AnalyticHelper.sendEvent("RateCanceled", screen);
            dismiss();
        });
        rate.setOnClickListener(v -> {
            AnalyticHelper.sendEvent("RateConfirmed", screen);
            dismiss();
        });

        // onPreDraw removes this hook on its first call, so the slide-in runs once per attach, at
        // a point when the views already have measured heights.
        getViewTreeObserver().addOnPreDrawListener(this);

        // A reattached dialog replaces its earlier copy of the layout.
        removeAllViews();
        addView(root);
    }

    private void onStarClick(int starIndex) {
        // Tapping the third star gives starIndex 2 and rate 3, so stars 0 to 2 show the enabled
        // image and stars 3 and 4 the plain one.
        rate = starIndex + 1;
        AnalyticHelper.sendRatingEvent("RateSelect", screen, rate);

        for (int i = 0; i < stars.length; i++) {
            if (i <= starIndex) {
                stars[i].setImageResource(R.drawable.ic_star_enable);
            } else {
                stars[i].setImageResource(R.drawable.ic_star);
            }
        }
    }

    private void dismiss() {
        // During the exit animation, a second tap on rate or cancel, or a call to close, does
        // nothing, so the exit and its removal start only once.
        if (isClosing) return;
        isClosing = true;
        animateBackground(R.color.black30, R.color.transparent, 1000);

        title.animate().translationY(-title.getHeight() * 2).setDuration(400);
        rateBar.animate().translationY(rateBar.getHeight()).setDuration(400).setListener(new AnimationListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal is requested from the root view, so it takes effect only when the dialog
                // was added as a direct child of that root.
                ViewGroup parent = (ViewGroup) RateDialog.this.getRootView();
                parent.removeView(RateDialog.this);
            }
        }).start();
    }

    @Override
    public boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);

        title.setTranslationY(-title.getHeight() * 2);
        rateBar.setTranslationY(rateBar.getHeight());
        animateBackground(R.color.transparent, R.color.black30, 400);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black30));

        title.animate().translationY(0).setDuration(400).start();
        rateBar.animate().translationY(0).setDuration(400).start();
        // Returning false skips this frame; the next frame draws the views at their offscreen
        // offsets as the slide begins.
        return false;
    }

    private void animateBackground(int fromColorId, int toColorId, int duration) {
        int fromColor = ContextCompat.getColor(getContext(), fromColorId);
        int toColor = ContextCompat.getColor(getContext(), toColorId);
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(valueAnimator -> setBackgroundColor((Integer)valueAnimator.getAnimatedValue()));
        animator.start();
    }

    public void close() {
        dismiss();
    }

    /**
     * True before any dismiss, including before the dialog is attached, and true again after each
     * reattach resets isClosing.
     */
    public boolean isShowing() {
        return !isClosing;
    }

    abstract class StarOnClickListener implements OnClickListener {
        int index;
        StarOnClickListener(int index) {
            this.index = index;
        }
    }
}
