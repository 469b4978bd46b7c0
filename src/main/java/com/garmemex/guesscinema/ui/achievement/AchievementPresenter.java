/*
 * Builds the achievements screen data on first view attach. It first overwrites the timer-mode
 * award counter with the count of guessed films for mode 2, then reads all award counters, turns
 * them into achievement models through AchievementHelper, and sends the list and a statistics
 * header to the view. The header combines counts from DatabaseService and ProgressService.
 */
package com.garmemex.guesscinema.ui.achievement;

import com.garmemex.base.presenters.BasePresenter;
import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.di.models.AchievementModel;
import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.GameMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AchievementPresenter extends BasePresenter<AchievementView> {

    @Inject
    ProgressService progressService;
    @Inject
    DatabaseService databaseService;

    @Inject
    AchievementHelper achievementHelper;

    AchievementPresenter() {
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        // Runs before getAwardsValues so the timer-mode counter read below reflects the current
        // guessed-film count.
        progressService.saveAward(AwardEnum.TIMER_MODE.getTag(),
                databaseService.getGuessedFilmsForMode(2).size());
        HashMap<String, Integer> awardValues = progressService.getAwardsValues();
        ArrayList<AchievementModel> achievementList = achievementHelper.getAchievementList(awardValues);
        getViewState().updateAchievements(achievementList);
        getViewState().updateHeader(loadStatistics(achievementList));
    }

    private AwardsHeaderViewModel loadStatistics(List<AchievementModel> achievementList) {
        AwardsHeaderViewModel awardsHeaderViewModel = new AwardsHeaderViewModel();
        // Total guessed films across modes 0, 1 and 2.
        awardsHeaderViewModel.setGuessed(
                databaseService.getGuessedFilmsForMode(0).size()
                        + databaseService.getGuessedFilmsForMode(2).size()
                        + databaseService.getGuessedFilmsForMode(1).size()
        );
        // Levels-mode film count plus the shown-level counters of the timer and lives modes.
        awardsHeaderViewModel.setLevels(
                databaseService.getFilmsCountForLevelsMode()
                + progressService.getShowLevelsInMode(GameMode.TIMER)
                + progressService.getShowLevelsInMode(GameMode.LIVES)
        );
        int unlockedCount = 0;
        for (AchievementModel achievementModel : achievementList) {
            if (achievementModel.isUnlock()) {
                unlockedCount++;
            }
        }
        awardsHeaderViewModel.setAwards(unlockedCount);
        // Integer percent truncated toward zero, e.g. 5 unlocked of 16 gives 31.25, stored as 31.
        // An empty list divides 0 by 0 as floats, giving NaN, which the int cast turns into 0.
        awardsHeaderViewModel.setPercentAwards((int) (((float) unlockedCount / (float) achievementList.size()) * 100));
        awardsHeaderViewModel.calculateGuessedPercent();

        return awardsHeaderViewModel;
    }
}
