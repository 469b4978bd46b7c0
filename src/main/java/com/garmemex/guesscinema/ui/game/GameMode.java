/*
 * Lists the game modes, each pairing the string resource ids of its explanation title and
 * subtitle.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.R;

public enum GameMode {
	TIMER(R.string.mode_timer_explanation_title, R.string.mode_timer_explanation_subtitle),
	LIVES(R.string.mode_lives_explanation_title, R.string.mode_lives_explanation_subtitle),
	INFINITY(R.string.mode_levels_explanation_title, R.string.mode_levels_explanation_subtitle),
	/**
	 * CONTEST carries 0 for both ids, which is not a real resource id.
	 */
	CONTEST(0,0);

	private int titleId;
	private int subtitleId;

	GameMode(int titleId, int subtitleId) {
		this.titleId = titleId;
		this.subtitleId = subtitleId;
	}

	public int getTitleId() {
		return titleId;
	}

	public int getSubtitleId() {
		return subtitleId;
	}
}
