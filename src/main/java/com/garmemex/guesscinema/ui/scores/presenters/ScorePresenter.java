/*
 * Drives the scores screen: it loads the stored username, asks for one when it is empty, submits
 * the user's own record to the score provider and ranks the entries that come back. Every update
 * from the provider replaces currentScores, recomputes the user's badge for each of the four modes
 * and re-sorts the list for the selected mode before passing it to the view. onStart registers the
 * listener that receives these updates, and onStop stops the provider. The converter shares the
 * username, so converted entries know which one is the user's.
 */
package com.garmemex.guesscinema.ui.scores.presenters;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.garmemex.base.presenters.BasePresenter;
import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadge;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadgeFactory;
import com.garmemex.guesscinema.ui.scores.models.ScoreModelConverter;
import com.garmemex.guesscinema.ui.scores.views.ScoreView;
import com.garmemex.guesscinema.utils.StringUtils;
import com.garmemex.scores.ScoreDataProvider;
import com.garmemex.scores.ScoreResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ScorePresenter extends BasePresenter<ScoreView> {

    /**
     * Both fields are set by the injection call in the constructor, before the username is read
     * from progressService.
     */
    @Inject ProgressService progressService;
    @Inject ScoreBadgeFactory badgeFactory;

    private final ScoreDataProvider<Score> scoreDataProvider;
    /**
     * The same converter instance is handed to the provider, so later setUser calls, as in
     * onConfirmClick, affect every entry converted afterwards.
     */
    private final ScoreModelConverter scoreModelConverter = new ScoreModelConverter();
    /**
     * Sorted in place by each update and each mode change, so it holds the order last sent to the
     * view.
     */
    private List<Score> currentScores = new ArrayList<>();
    private ScoreSort currentScoreType = ScoreSort.COMMON;
    private String username;

    public ScorePresenter() {

        BaseApplication.getAppComponents().inject(this);

        // The username is stored Base64-encoded with the default flags. It is decoded with the
        // platform default charset, the same way it is encoded in onConfirmClick.
        username = new String(Base64.decode(progressService.loadUsername(), Base64.DEFAULT));
        this.scoreModelConverter.setUser(username);
        // The provider is created after setUser, so the first converted entries already mark the
        // user.
        this.scoreDataProvider = new ScoreDataProvider<>("releaseTable", scoreModelConverter);
    }

    public void onStart() {
        // onUserUpdated hides the name input, shows progress and starts the provider; onUpdate
        // hides progress and passes the received entries to updateScore.
        scoreDataProvider.addResultListener(new ScoreResultListener<Score>() {

            @Override
            public void onUpdate(ArrayList<Score> scores) {
                getViewState().showProgressBar(false);
                updateScore(scores);
            }

            @Override
            public void onUserUpdated() {
                getViewState().showInputName(false);
                getViewState().showProgressBar(true);
                scoreDataProvider.start();
            }
        });

        // ask username if it doesn't exist
        if (StringUtils.isNotEmpty(username)) {
            getViewState().showInputName(false);
            getViewState().showProgressBar(true);
            getViewState().selectSortType(currentScoreType);
            scoreDataProvider.updateScore(username, progressService.getScoreAsRecord());
        } else {
            getViewState().showInputName(true);
        }

    }

    public void onConfirmClick(String name) {

        // Validation runs in order: empty, then characters, then length. Each failure sends an
        // analytics event, shows an error string and returns without saving anything.
        if (StringUtils.isEmpty(name)) {
            AnalyticHelper.sendEvent("Scores.EmptyName", "Scores");
            getViewState().showErrorMessage(R.string.scores_username_error_empty);
            return;
        }

        // Allows only Latin and Cyrillic letters and digits; ё and Ё are listed separately because
        // they lie outside the а-я and А-Я ranges in Unicode.
        if (!name.matches("[а-яА-ЯёЁa-zA-Z0-9]*")) {
            AnalyticHelper.sendEvent("Scores.WrongName", "Scores");
            getViewState().showErrorMessage(R.string.scores_username_error_wrong_sign);
            return;
        }

        // Names of up to 20 characters are accepted; 21 or more are rejected.
        if (name.length() >= 21) {
            AnalyticHelper.confirmTooLongUsername("Scores.TooLongName", "Scores", name.length());
            getViewState().showErrorMessage(R.string.scores_username_error_too_long);
            return;
        }

        AnalyticHelper.sendEventWithParam("Scores.Confirm", "Scores", "username", name);

        // Names are stored and compared in upper case, so "anna" and "Anna" both become the same
        // player, "ANNA".
        username = name.toUpperCase();

        // add this to user profile
        scoreModelConverter.setUser(username);
        // Encoded with the platform default charset and Base64.DEFAULT, matching the decoding in
        // the constructor.
        progressService.saveUsername(Base64.encodeToString(username.getBytes(), Base64.DEFAULT));
        progressService.saveAwards(new String[]{ AwardEnum.SCOREBOARD.getTag() });

        getViewState().showProgressBar(true);
        getViewState().selectSortType(currentScoreType);
        scoreDataProvider.updateScore(username, progressService.getScoreAsRecord());
    }

    public void onStop() {
        scoreDataProvider.stop();
    }

    /**
     * Badges are computed before the mode sort because updateBadges re-sorts currentScores with
     * the common comparator; updateSortType must come last to leave the list in the selected
     * mode's order.
     */
    private void updateScore(List<Score> scores) {
        currentScores.clear();
        currentScores.addAll(scores);
        updateBadges();
        updateSortType();
    }

    private void updateBadges() {
        Collections.sort(currentScores, Score.commonComparator);
        final Map<ScoreSort, ScoreBadge> badges = new HashMap<>();
        badges.put(ScoreSort.COMMON, badgeFactory.create(getPlaceForMode(ScoreSort.COMMON)));
        badges.put(ScoreSort.LIVES, badgeFactory.create(getPlaceForMode(ScoreSort.LIVES)));
        badges.put(ScoreSort.INFINITY, badgeFactory.create(getPlaceForMode(ScoreSort.INFINITY)));
        badges.put(ScoreSort.TIMER, badgeFactory.create(getPlaceForMode(ScoreSort.TIMER)));

        getViewState().updateBadges(badges);
    }

    /**
     * Sorts a copy so currentScores keeps its order, then turns the user's 0-based index into a
     * 1-based place. When no entry is the user's, the result is Integer.MIN_VALUE + 1, which the
     * badge factory treats like any place below 1.
     */
    private int getPlaceForMode(ScoreSort sort) {
        final List<Score> sorted = new ArrayList<>(currentScores);
        Collections.sort(sorted, getActualComparator(sort));
        final int userPosition = getUserPosition(sorted);
        return userPosition + 1;
    }

    /**
     * Returns the first index flagged as the user's, or Integer.MIN_VALUE when none is.
     */
    private int getUserPosition(List<Score> scores) {
        for (int i = 0; i < scores.size(); i++) {
            final Score score = scores.get(i);
            if (score.isUser()) {
                return i;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * The user position passed to the view is the 0-based index in the freshly sorted list, or
     * Integer.MIN_VALUE if the user is absent.
     */
    private void updateSortType() {
        Collections.sort(currentScores, getActualComparator(currentScoreType));

        getViewState().updateTitle(providerTitle());
        getViewState().updateScore(currentScoreType, currentScores, getUserPosition(currentScores));
    }

    @NonNull
    private Comparator<Score> getActualComparator(ScoreSort sort) {
        switch (sort) {
            case INFINITY:
                return Score.levelsComparator;
            case TIMER:
                return Score.timerComparator;
            case LIVES:
                return Score.livesComparator;
            default:
                return Score.commonComparator;
        }
    }

    /**
     * Only re-sorts the cached entries: the provider is not queried again and the badges stay as
     * they were.
     */
    public void onModeClick(ScoreSort sort) {
        AnalyticHelper.sendEvent("Scores.ModeClick", sort);

        currentScoreType = sort;
        getViewState().selectSortType(currentScoreType);
        updateSortType();
    }

    /**
     * Returns the string resource id for the heading of the selected mode.
     */
    private int providerTitle() {
        switch (currentScoreType) {
            case INFINITY:
                return R.string.mode_levels_explanation_title;
            case TIMER:
                return R.string.mode_timer_explanation_title;
            case LIVES:
                return R.string.mode_lives_explanation_title;
            default:
                return R.string.scores_all_modes_scrore;
        }
    }


    /**
     * INFINITY stands for the levels mode throughout, selecting levelsComparator, the levels score
     * in the adapter and the levels title.
     */
    public enum ScoreSort {
        COMMON,
        LIVES,
        TIMER,
        INFINITY
    }
}
