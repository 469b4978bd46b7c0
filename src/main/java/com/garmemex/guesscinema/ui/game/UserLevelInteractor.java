/*
 * Maps a count of guessed movies to a level title and a progress fraction toward the next level.
 * getUserLevel checks the level thresholds in ascending order and picks the first band whose upper
 * bound (the next level's minimum) is at least the count. It then calls provideLevelModel, which
 * hands the next level's minimum and title to the current level's toLevelModel. Counts above the
 * top threshold get the last title with full progress.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.R;

public class UserLevelInteractor {

	public UserLevelModel getUserLevel(final int guessedMovies) {
		// The bound is inclusive: exactly 10 guesses lands here, so toLevelModel sees the count
		// equal to LEVEL_2's minimum and reports a level-up with LEVEL_2's title and progress
		// (10-0)/(10-0)=1.0.
		if (guessedMovies <= UserLevel.LEVEL_2.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_1, UserLevel.LEVEL_2, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_3.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_2, UserLevel.LEVEL_3, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_4.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_3, UserLevel.LEVEL_4, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_5.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_4, UserLevel.LEVEL_5, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_6.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_5, UserLevel.LEVEL_6, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_7.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_6, UserLevel.LEVEL_7, guessedMovies);
		}
		if (guessedMovies <= UserLevel.LEVEL_8.minGuessedMovies) {
			return provideLevelModel(UserLevel.LEVEL_7, UserLevel.LEVEL_8, guessedMovies);
		}
		// Only counts above 450 reach this line; exactly 450 is handled by the branch above as the
		// level-up into this title.
		return new UserLevelModel(UserLevel.LEVEL_8.titleResId, 1.f);
	}

	public UserLevelModel provideLevelModel(final UserLevel currentLevel, final UserLevel nextLevel, final int guessedMovies) {
		return currentLevel.toLevelModel(guessedMovies, nextLevel.minGuessedMovies, nextLevel.titleResId);
	}

	/**
	 * Result of the level lookup: a string resource id for the title, progress as a fraction of
	 * the current band, and whether this count is the exact level-up point.
	 */
	static class UserLevelModel {

		private final int title;

		private final float progressToNextLevel;

		private final boolean levelUp;

		/**
		 * Leaves levelUp false; getUserLevel uses it for the top level, which has no next band.
		 */
		public UserLevelModel(final int title, final float progressToNextLevel) {
			this(title, progressToNextLevel, false);
		}

		public UserLevelModel(final int title, final float progressToNextLevel, final boolean levelUp) {
			this.title = title;
			this.progressToNextLevel = progressToNextLevel;
			this.levelUp = levelUp;
		}

		public boolean isLevelUp() {
			return levelUp;
		}

		public int getTitle() {
			return title;
		}

		public float getProgressToNextLevel() {
			return progressToNextLevel;
		}

	}

	/**
	 * Minimums must stay ascending, because getUserLevel tests them in order and each level's
	 * minimum is the inclusive upper bound of the band below it.
	 */
	enum UserLevel {
		LEVEL_1(0, R.string.user_level_title_1),
		LEVEL_2(10, R.string.user_level_title_2),
		LEVEL_3(35, R.string.user_level_title_3),
		LEVEL_4(75, R.string.user_level_title_4),
		LEVEL_5(125, R.string.user_level_title_5),
		LEVEL_6(195, R.string.user_level_title_6),
		LEVEL_7(300, R.string.user_level_title_7),
		LEVEL_8(450, R.string.user_level_title_8);

		private int minGuessedMovies;
		private int titleResId;

		UserLevel(final int minGuessedMovies, final int titleResId) {
			this.minGuessedMovies = minGuessedMovies;
			this.titleResId = titleResId;
		}

		public UserLevelModel toLevelModel(final int guessedMovies, final int minGuessedOfNextLevel,
										   final int nextLevelTitle) {

			// Level-up fires only when the count equals the next minimum, so it happens once at
			// the crossing: 35 in the LEVEL_2 band gives LEVEL_3's title and progress 1.0, while
			// 36 falls in the LEVEL_3 band.
			final boolean levelUp = guessedMovies == minGuessedOfNextLevel;
			// The cast comes before the division so progress stays fractional, e.g. 20 in the
			// LEVEL_2 band gives (20-10)/(35-10)=0.4 and 36 in the LEVEL_3 band gives
			// (36-35)/(75-35)=0.025.
			return new UserLevelModel(
				levelUp ? nextLevelTitle : this.titleResId,
				(float) (guessedMovies - this.minGuessedMovies) / (minGuessedOfNextLevel - this.minGuessedMovies),
				levelUp
			);
		}

	}

}
