/*
 * Immutable data for the end-of-round result dialog: mode alias, title, score, best score and the
 * click callbacks. It is built through the nested Builder, which takes the mode up front, collects
 * the rest through chained setters and copies them into the model in build. ResultListener
 * requires only the scoreboard callback, and its other clicks default to doing nothing.
 */
package com.garmemex.guesscinema.ui.game.result;

public class ResultModel implements BaseResultModel {

	private final String mode;
	private final String title;
	private final int score;
	private final int bestScore;
	private final ResultListener listener;
	private final boolean rateVisible;
	private final boolean shareVisible;

	public ResultModel(final ResultModel.Builder builder) {
		this.mode = builder.mode;
		this.title = builder.title;
		this.score = builder.score;
		this.bestScore = builder.bestScore;
		this.listener = builder.listener;
		this.rateVisible = builder.rateVisible;
		this.shareVisible = builder.shareVisible;
	}

	public ResultListener getListener() {
		return listener;
	}

	public int getBestScore() {
		return bestScore;
	}

	public String getTitle() {
		return title;
	}

	public String getMode() {
		return mode;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Fields left unset keep Java defaults, namely a null title and listener and zero scores, and
	 * ResultView hides the best-score row when the best score is zero.
	 */
	static class Builder {

		private final String mode;
		private String title;
		private int score;
		private int bestScore;
		private ResultListener listener;
		private boolean rateVisible;
		private boolean shareVisible;

		public Builder(final String mode) {
			this.mode = mode;
		}

		public ResultModel.Builder withTitle(final String title) {
			this.title = title;
			return this;
		}

		public ResultModel.Builder withScore(final int score) {
			this.score = score;
			return this;
		}

		public ResultModel.Builder withBestScore(final int bestScore) {
			this.bestScore = bestScore;
			return this;
		}

		public ResultModel.Builder withListener(final ResultListener listener) {
			this.listener = listener;
			return this;
		}

		public ResultModel build() {
			return new ResultModel(this);
		}

	}

	public interface ResultListener {
		void onScoreboardClick();
		default void onRateClick() {
		}
		default void onMenuClick() {
		}
		/**
		 * Receives whether the score beat the best score, as ResultView computes it.
		 */
		default void onTryAgainClick(final boolean newBestScore) {
		}
		default void onTimerModeClick() {
		}
		default void onLivesModeClick() {
		}
	}

}
