/*
 * A full-screen overlay that shows the result dialog: title, score, best score and, when known,
 * the player's leaderboard place. It inflates its layout into itself, reads the values from
 * ResultModel and creates a ResultViewPresenter, which pushes the place through the inner
 * ResultMvpView once the view is attached. Attaching also logs analytics, fades in the content and
 * wires the buttons; detaching releases the presenter, cancels the title pulse and clears the
 * click listeners. Confetti and the pulse play only when the score beats the best score, starting
 * on layout or after an ad depending on afterAd. Each button calls the listener and then removes
 * the view from its parent.
 */
package com.garmemex.guesscinema.ui.game.result;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.uikit.BackPressListener;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

@SuppressLint("ViewConstructor")
public class ResultView extends FrameLayout implements BackPressListener {

	private final ResultModel.ResultListener listener;
	private final View tryAgainBtn;
	private final View scoreContainer;
	private final TextView place;
	private final View scoreboard;
	private final View menu;
	private final TextView title;
	private final TextView score;
	private final View bestScoreContainer;
	private final View content;
	private final String bestResult;
	private final ResultModel viewModel;
	/**
	 * True only when the score is strictly above the best score; it drives confetti, analytics,
	 * the presenter's choice to refresh the place, and the try-again callback argument.
	 */
	private final boolean bestScoreChanged;
	private final ResultViewPresenter presenter;
	private final KonfettiView konfettiView;
	private final TextView bestScore;
	private ValueAnimator scaleAnimator;
	/**
	 * Given to the presenter in onAttachedToWindow and released in onDetachedFromWindow; it writes
	 * the place into this view's widgets and reveals the place badge.
	 */
	private ResultMvpView mvpView = new ResultMvpView() {
		@Override
		public void updateUserPlace(final int place) {
			// only show a valid place
			if (place > 0) {
				AnalyticHelper.sendEventWithParam("ResultDialog.UserPlace.Shown", "place", String.valueOf(place));
				ResultView.this.scoreContainer.setVisibility(VISIBLE);
				ResultView.this.place.setText(String.valueOf(place));
			}
		}

		@Override
		public void showCachedUserPlace(final int place) {
			// only show a valid place
			if (place > 0) {
				AnalyticHelper.sendEventWithParam("ResultDialog.UserPlaceCached.Shown", "place", String.valueOf(place));
				ResultView.this.scoreContainer.setVisibility(VISIBLE);
				ResultView.this.place.setText(String.valueOf(place));
			}
		}
	};

	/**
	 * When true, confetti waits for onAdShown instead of starting from onSizeChanged.
	 */
	private final boolean afterAd;

	public ResultView(final Context context, final ResultModel viewModel, final boolean afterAd) {
		super(context);

		setBackgroundColor(this.getResources().getColor(R.color.black50));

		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.result_dialog, this, true);

		this.viewModel = viewModel;
		this.afterAd = afterAd;

		// With a score of 12 and a best of 12 this is false, because equal scores do not count as
		// an improvement.
		this.bestScoreChanged = viewModel.getBestScore() < viewModel.getScore();
		this.presenter = new ResultViewPresenter(viewModel.getMode(), bestScoreChanged);

		this.listener = viewModel.getListener();
		this.konfettiView = findViewById(R.id.konfetti);
		this.tryAgainBtn = findViewById(R.id.try_again);
		this.scoreboard = findViewById(R.id.scoreboard);
		this.menu = findViewById(R.id.menu);
		this.scoreContainer = findViewById(R.id.btn_scores);
		this.place = findViewById(R.id.place);
		this.title = findViewById(R.id.title);
		this.title.setText(viewModel.getTitle());
		this.score = findViewById(R.id.score);
		this.score.setText(String.valueOf(viewModel.getScore()));
		this.bestScore = findViewById(R.id.best_score);
		this.bestScore.setText(String.valueOf(viewModel.getBestScore()));
		this.bestScoreContainer = findViewById(R.id.best_score_container);
		// A best score of zero is treated as no previous best; INVISIBLE keeps the row's space so
		// the layout does not shift.
		if (viewModel.getBestScore() == 0) {
			bestScoreContainer.setVisibility(INVISIBLE);
		}

		this.content = findViewById(R.id.content);

		this.bestResult = String.valueOf(viewModel.getBestScore());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		presenter.attachView(mvpView);
		final String resultMode = viewModel == null ? "ERROR" : viewModel.getMode();
		final String score = viewModel == null ? "null" : String.valueOf(viewModel.getScore());
		AnalyticHelper.sendEventWithMode("ResultDialog.Shown", resultMode, score);

		if (bestScoreChanged) {
			AnalyticHelper.sendEvent("ResultDialog.BestScoreImproved");
		}

		playScoreAnimation();
		setListeners();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Each size change runs pushKonfetti again, so a second size change with an improved score
		// starts another burst.
		if (!afterAd) {
			pushKonfetti();
		}
	}

	public void onAdShown() {
		pushKonfetti();
	}

	private void pushKonfetti() {
		if (!bestScoreChanged) {
			return;
		}

		AnalyticHelper.sendEvent("ResultDialog.ShowConfetti");
		// The title grows from 1 to 1.5 and, with one repeat in REVERSE mode at 1000 ms a pass,
		// returns to 1 after about 2 seconds.
		scaleAnimator = ValueAnimator.ofFloat(1f, 1.5f);
		scaleAnimator.addUpdateListener(animation -> {
			final float value = (float) animation.getAnimatedValue();
			title.setScaleX(value);
			title.setScaleY(value);
		});
		scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
		scaleAnimator.setRepeatCount(1);
		scaleAnimator.setDuration(1000);
		scaleAnimator.start();

		// The emitter spans from 50 px left of the view to 50 px past its current width at y of
		// -50, just above the top edge.
		konfettiView
			.build()
			.addColors(getResources().getColor(R.color.konfetti_color_red))
			.setDirection(0.0, 359.0)
			.setSpeed(1f, 5f)
			.setFadeOutEnabled(true)
			.setTimeToLive(2000L)
			.addShapes(Shape.Square.INSTANCE)
			.addSizes(new Size(12, 5f))
			.setPosition(-50f, getWidth() + 50f, -50f, -50f)
			.streamFor(150, 3000L);
	}

	private void setListeners() {
		tryAgainBtn.setOnClickListener(view -> {
			// Without a listener the click does nothing and the view stays open.
			if (listener != null) {
				listener.onTryAgainClick(bestScoreChanged);
				close();
			}
		});

		scoreboard.setOnClickListener(view -> {
			if (listener != null) {
				listener.onScoreboardClick();
				close();
			}
		});

		menu.setOnClickListener(view -> {
			if (listener != null) {
				listener.onMenuClick();
				close();
			}
		});

		// The place badge also acts as a button, and its click is routed to onRateClick.
		scoreContainer.setOnClickListener(view -> {
			if (listener != null) {
				listener.onRateClick();
				close();
			}
		});
	}

	private void close() {
		// The cast requires a ViewGroup parent; removing the view triggers onDetachedFromWindow,
		// which clears everything set up on attach.
		final ViewGroup parent = (ViewGroup) getParent();
		parent.removeView(this);
	}

	public void playScoreAnimation() {
		content.setAlpha(0f);
		content.animate()
			.alpha(1.0f)
			.setDuration(500);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		presenter.detachView();
		// Stays null unless pushKonfetti ran with an improved score.
		if (scaleAnimator != null) {
			scaleAnimator.cancel();
		}

		tryAgainBtn.setOnClickListener(null);
		scoreboard.setOnClickListener(null);
		menu.setOnClickListener(null);
		scoreContainer.setOnClickListener(null);
	}

	@Override
	public boolean onBackPressed() {
		// Returns false for every back press; the view itself takes no action on back.
		return false;
	}

}
