/*
 * Finds the player's leaderboard place for the result screen's mode and passes it to the view. On
 * attach it does nothing when no username is stored. Otherwise it shows a cached place if the
 * score did not improve and a place is cached, and in every other case it submits the score and
 * waits for leaderboard data. Each update sorts the entries, takes the first entry with the
 * player's name as the place, caches it for the mode and shows it. Detaching stops the provider.
 */
package com.garmemex.guesscinema.ui.game.result;

import android.util.Base64;

import com.garmemex.base.presenters.BasePresenter;
import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreModelConverter;
import com.garmemex.guesscinema.utils.StringUtils;
import com.garmemex.scores.ScoreDataProvider;
import com.garmemex.scores.ScoreResultListener;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class ResultViewPresenter extends BasePresenter<ResultMvpView> {

	private final ScoreDataProvider<Score> scoreDataProvider = new ScoreDataProvider<>("releaseTable", new ScoreModelConverter());
	private final boolean bestScoreChanged;
	private final String mode;
	private final String username;
	@Inject
	ProgressService progressService;

	ResultViewPresenter(final String mode, final boolean bestScoreChanged) {
		this.bestScoreChanged = bestScoreChanged;
		this.mode = mode;
		// Injection has to run before the username is read below, because that read uses
		// progressService.
		BaseApplication.getAppComponents().inject(this);

		// The stored username is Base64; the decoded bytes become a string in the platform default
		// charset.
		this.username = new String(Base64.decode(progressService.loadUsername(), Base64.DEFAULT));
	}

	@Override
	public void attachView(final ResultMvpView view) {
		super.attachView(view);

		if (StringUtils.isEmpty(username)) {
			return;
		}

		final int cachedUserPlace = progressService.getCachedUserPlace(mode);
		// With an unchanged best and a cached place of 7, the view shows 7 without contacting the
		// provider; a cached value of 0 or less counts as nothing cached.
		if (!bestScoreChanged && cachedUserPlace > 0) {
			getViewState().showCachedUserPlace(cachedUserPlace);
		} else {
			updateScoreAndShowPlace();
		}
	}

	private void updateScoreAndShowPlace() {
		scoreDataProvider.addResultListener(new ScoreResultListener<Score>() {

			@Override
			public void onUserUpdated() {
				// The provider is started only in reply to the user update, not right after
				// updateScore.
				scoreDataProvider.start();
			}

			@Override
			public void onUpdate(final ArrayList<Score> data) {
				// Any mode other than the lives alias, including levels, is sorted with the timer
				// comparator.
				Collections.sort(data, mode.equals(ResultScreenFactory.Mode.LIVES.getAlias()) ? Score.livesComparator : Score.timerComparator);
				int place = 0;
				for (int i = 0; i < data.size(); i++) {
					final Score score = data.get(i);
					if (username.equals(score.getName())) {
						// The place is 1-based, so the first entry is place 1; it stays 0 when the
						// name is absent, and then nothing is cached or shown.
						place = i + 1;
						break;
					}
				}
				// only cache a place that was found
				if (place > 0) {
					progressService.cacheUserPlace(mode, place);
					getViewState().updateUserPlace(place);
				}
			}
		});
		// The listener is registered before the score is submitted, so the user-update callback
		// has a receiver when it arrives.
		scoreDataProvider.updateScore(username, progressService.getScoreAsRecord());
	}

	@Override
	public void detachView() {
		super.detachView();
		// Stopping on detach keeps leaderboard updates from reaching a presenter whose view is
		// gone.
		scoreDataProvider.stop();
	}
}
