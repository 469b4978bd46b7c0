/*
 * Supplies the menu's data and handles play taps. When a view is first attached, it builds four
 * hard-coded levels and reads each game mode's stored best score from the injected
 * ProgressService, then pushes both to the view. A play tap logs an analytics event and asks the
 * view to open the guessing game in the chosen mode.
 */
package com.garmemex.guesscinema.ui.main_v2;

import com.garmemex.base.presenters.BasePresenter;
import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenterV2 extends BasePresenter<MainMvpViewV2> {

    @Inject
    ProgressService progressService;

    public MainPresenterV2() {
        // Injection happens in the constructor, so progressService is set before any view can
        // attach.
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    public void attachView(MainMvpViewV2 view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        MainMvpViewV2 view = getViewState();
        // With no view state, nothing is built or loaded.
        if (view != null) {
            List<MenuLevelViewModel> items = new ArrayList<>();
            items.add(new MenuLevelViewModel("Сериалы", new Boolean[] { null, null, false, true, null }, R.drawable.level25));
            items.add(new MenuLevelViewModel("Мультфильмы", new Boolean[] { null, null, false, true, null }, R.drawable.level169));
            items.add(new MenuLevelViewModel("Советское кино", new Boolean[] { false, true, false, true, null }, R.drawable.level222));
            items.add(new MenuLevelViewModel("Мемы", new Boolean[] { true, true, false, true, true }, R.drawable.level312));
            view.updateLevels(items);

            // The arguments must match the order of updateScores, which is relax, lives, timer, so
            // the INFINITY score comes first.
            int relaxModeScore = progressService.loadScore(GameMode.INFINITY);
            int livesModeScore = progressService.loadScore(GameMode.LIVES);
            int timerModeScore = progressService.loadScore(GameMode.TIMER);
            view.updateScores(relaxModeScore, livesModeScore, timerModeScore);
        }
    }

    public void onModePlayClick(GameMode mode) {
        // The event carries the enum constant's name, for example TIMER.
        AnalyticHelper.sendEventWithMode("Menu.ClickPlay", mode.name());
        getViewState().openScreen(GuessVariantGameActivity.class, mode);
    }
}
