/*
 * Builds the result-screen model from the game mode, the score and the best score, reading titles
 * from the app's string resources. Timer and lives modes produce a ResultModel whose title depends
 * on whether the score beats the best score. Levels mode produces a LevelsModeResultModel that
 * shows the score as text. The overload without a best score passes zero, so any positive score
 * counts as a new best.
 */
package com.garmemex.guesscinema.ui.game.result;

import android.content.res.Resources;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.ui.game.LevelsModeResultModel;

public class ResultScreenFactory {

	private final Resources resources;

	public ResultScreenFactory(final Resources resources) {
		this.resources = resources;
	}

	public BaseResultModel providerResultScreen(final Mode mode, final int score, final ResultModel.ResultListener listener) {
		return providerResultScreen(mode, score, 0, listener);
	}

	public synchronized BaseResultModel providerResultScreen(final Mode mode, final int score, final int bestScore, final ResultModel.ResultListener listener) {
		switch (mode) {
			case TIMER:
				return providerTimeModeResult(mode, score, bestScore, listener);
			case LIVES:
				return providerLivesModeResult(mode, score, bestScore, listener);
			case LEVELS:
				return providerInfinityModeResult(mode, listener, score);
		}
		// Every current Mode has a case above that returns, so this line runs only for a constant
		// without one; that model carries nothing but the alias.
		return new ResultModel.Builder(mode.getAlias()).build();
	}

	private BaseResultModel providerInfinityModeResult(final Mode mode, final ResultModel.ResultListener listener, final int score) {
		return new LevelsModeResultModel(listener, resources.getString(R.string.result_screen_end_of_relax_mode), String.valueOf(score));
	}

	private ResultModel providerLivesModeResult(final Mode mode, final int score, final int bestScore, final ResultModel.ResultListener listener) {
		// The comparison is strict, so a score of 12 against a best of 12 gets the "great result"
		// title, not "new best score".
		return new ResultModel.Builder(mode.getAlias())
			.withListener(listener)
			.withTitle(score > bestScore
				? resources.getString(R.string.result_screen_new_best_score)
				: resources.getString(R.string.result_screen_great_result))
			.withScore(score)
			.withBestScore(bestScore)
			.build();
	}

	private ResultModel providerTimeModeResult(final Mode mode, final int score, final int bestScore, final ResultModel.ResultListener listener) {
		// Same title rule as lives mode; the two differ only in the alias carried from the mode.
		return new ResultModel.Builder(mode.getAlias())
			.withListener(listener)
			.withTitle(score > bestScore
				? resources.getString(R.string.result_screen_new_best_score)
				: resources.getString(R.string.result_screen_great_result))
			.withScore(score)
			.withBestScore(bestScore)
			.build();
	}

	/**
	 * ResultModel carries the alias as its mode, and the presenter compares it to the lives alias
	 * to choose a sort order and to key the cached place.
	 */
	public enum Mode {
		LIVES("lives"),
		TIMER("timer"),
		LEVELS("levels");

		private String alias;

		Mode(final String alias) {
			this.alias = alias;
		}

		public String getAlias() {
			return alias;
		}
	}

}
