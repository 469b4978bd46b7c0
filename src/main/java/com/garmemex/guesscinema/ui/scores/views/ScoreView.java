/*
 * Calls a scores view must accept: toggling a progress bar and name input, showing an error or
 * title by resource id, and refreshing per-sort badges, a score list for a sort type with a
 * position to select, and the selected sort.
 */
package com.garmemex.guesscinema.ui.scores.views;

import com.garmemex.base.views.BaseView;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadge;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;

import java.util.List;
import java.util.Map;

public interface ScoreView extends BaseView {

    void showProgressBar(boolean show);
    void showInputName(boolean show);
    void showErrorMessage(int messageId);
    void updateBadges(Map<ScorePresenter.ScoreSort, ScoreBadge> scoreBadges);
    void updateScore(ScorePresenter.ScoreSort sortType, List<Score> scores, int selectPosition);
    void updateTitle(int titleId);
    void selectSortType(ScorePresenter.ScoreSort type);
}
