/*
 * Shows the levels-mode result as a dimmed overlay. The constructor inflates the layout into this
 * view and fills in the title and score from the model. On attach it logs an analytics event,
 * fades in the content and wires the timer, lives and scoreboard buttons to the model's listener.
 * Each click forwards to the listener and then removes the overlay from its parent, and detaching
 * clears the three click listeners again.
 */
package com.garmemex.guesscinema.ui.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.game.result.ResultModel;

@SuppressLint("ViewConstructor")
public class LevelsModeResultView extends FrameLayout {
    private final View scoreboard;
    private final View modeTimer;
    private final View modeLives;
    private final View content;
    private final TextView score;
    private final ResultModel.ResultListener listener;

    public LevelsModeResultView(Context context, LevelsModeResultModel model) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.black50));
        listener = model.getListener();
        // Passing this with attachToRoot true makes the inflated views children of this overlay,
        // so findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.result_dialog_levels, this, true);
        scoreboard = findViewById(R.id.scoreboard);
        ((TextView) findViewById(R.id.title)).setText(model.getTitle());
        score = findViewById(R.id.score);
        score.setText(model.getScore());
        modeLives = findViewById(R.id.mode_lives);
        modeTimer = findViewById(R.id.mode_timer);
        content = findViewById(R.id.content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnalyticHelper.sendEventWithMode("ResultDialog.Shown", "levels");
        playScoreAnimation();
        modeTimer.setOnClickListener(view -> {
            // With a null listener the click does nothing and the overlay stays open.
            if (listener != null) {
                listener.onTimerModeClick();
                close();
            }
        });
        modeLives.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLivesModeClick();
                close();
            }
        });
        scoreboard.setOnClickListener(view -> {
            if (listener != null) {
                listener.onScoreboardClick();
                close();
            }
        });
    }

    /**
     * Assumes the parent is a ViewGroup; removing the view triggers onDetachedFromWindow, which
     * clears the click listeners.
     */
    private void close() {
        ((ViewGroup)getParent()).removeView(LevelsModeResultView.this);
    }

    public void playScoreAnimation() {
        content.setAlpha(0f);
        // The content fades in from fully transparent to opaque over 500 ms.
        content.animate().alpha(1f).setDuration(500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scoreboard.setOnClickListener(null);
        modeLives.setOnClickListener(null);
        modeTimer.setOnClickListener(null);
    }
}
