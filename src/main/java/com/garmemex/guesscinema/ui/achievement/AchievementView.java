/*
 * Callbacks the achievements presenter uses to push the achievement list and the statistics header
 * to the screen.
 */
package com.garmemex.guesscinema.ui.achievement;

import com.garmemex.base.views.BaseView;
import com.garmemex.guesscinema.di.models.AchievementModel;

import java.util.List;

interface AchievementView extends BaseView {
    void updateAchievements(List<AchievementModel> achievementModels);

    void updateHeader(AwardsHeaderViewModel awardsHeaderViewModel);
}
