package com.garmemex.guesscinema.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.LevelDbModel;
import com.garmemex.guesscinema.di.models.VariantGameProgressModel;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LevelsGameTest {
    private static final int[] BUTTONS = {R.id.b_first_variant, R.id.b_second_variant, R.id.b_third_variant, R.id.b_forth_variant};
    private final Context app = RuntimeEnvironment.getApplication();
    private final ProgressService progress = new ProgressService(app);
    /**
     * Only used here to read levels, so no second argument is given.
     */
    private final LevelService levels = new LevelService(app, null);
    /**
     * The presenter's view calls, in order, and the last arguments each method received.
     */
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Object[]> args = new HashMap<>();

    private void saveProgress(int level, int score) {
        VariantGameProgressModel model = new VariantGameProgressModel();
        model.setLevel(level);
        model.setScore(score);
        progress.saveProgress(model);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private ActivityController<GuessVariantGameActivity> start() {
        Intent intent = new Intent(app, GuessVariantGameActivity.class).putExtra("game_mode", GameMode.INFINITY);
        ActivityController<GuessVariantGameActivity> controller = Robolectric.buildActivity(GuessVariantGameActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void tap(Activity activity, int variant) {
        activity.findViewById(BUTTONS[variant]).performClick();
    }

    /**
     * Right answers are stored from 1; minus one gives the button index 0 to 3.
     */
    private int right(int level) {
        return levels.getLevel(level).getRightAnswer() - 1;
    }

    private void assertShows(Activity activity, int level, int score) {
        View root = activity.getWindow().getDecorView();
        // Levels are shown counting from 1.
        assertEquals(String.valueOf(level + 1), text(root, R.id.tv_level));
        assertEquals(app.getString(R.string.statusbar_scrore, String.valueOf(score)), text(root, R.id.tv_score));
        for (int i = 0; i < 4; i++)
            assertEquals(levels.getLevel(level).getVariants()[i], text(root, BUTTONS[i]));
        ImageView frame = activity.findViewById(R.id.iv_cinema_frame);
        // Each level's frame is the drawable named "level" followed by its index.
        assertEquals(app.getResources().getIdentifier("level" + level, "drawable", app.getPackageName()),
                shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playsLevelsAndKeepsProgressAcrossLeaving() {
        // One short of ten, so the next boevik guessed earns the award.
        progress.saveAward("boevik", 9);
        ActivityController<GuessVariantGameActivity> controller = start();
        GuessVariantGameActivity activity = controller.get();
        assertShows(activity, 0, 0);

        // The next button round, wrapping 3 to 0, so it is never the right one.
        int wrong = (right(0) + 1) % 4;
        tap(activity, wrong);
        assertFalse(activity.findViewById(BUTTONS[wrong]).isEnabled());
        tap(activity, right(0));
        idle();
        // One mistake on level 0 gives 25. Then a clean level 1 adds 100, reaching 125 below.
        assertShows(activity, 1, 25);
        DatabaseService db = new DatabaseService(app);
        List<LevelDbModel> stored = db.getGuessedFilmsForMode(0);
        db.close();
        assertEquals(levels.getLevel(0).getVariants()[right(0)], stored.get(0).getName());
        assertEquals(1, stored.get(0).getMistakes());

        tap(activity, right(1)); // boevik=bred: the tenth boevik earns its award
        assertEquals(View.VISIBLE, activity.findViewById(R.id.achievement_notification_content).getVisibility());
        assertEquals(app.getString(AwardEnum.THRILLER_ROOKIE.getDescription(), 10),
                text(activity.getWindow().getDecorView(), R.id.ic_achievement_notification_text));
        assertEquals(1, (int) progress.getAwardsValues().get("bred"));
        idle();

        // Leaving and coming back keeps level 2 and 125. A new activity after destroy reads the
        // same saved progress.
        controller.pause().stop().start().resume();
        idle();
        assertShows(activity, 2, 125);
        controller.pause().stop().destroy();
        assertShows(start().get(), 2, 125);
    }

    @Test
    public void lastLevelGivesResultDialogWhoseButtonsOpenTheirScreens() {
        // 312 is the last level. A clean answer adds 100, so 500 becomes the 600 shown.
        saveProgress(312, 500);
        Object[][] expected = {{GuessVariantGameActivity.class, GameMode.TIMER, R.id.mode_timer},
                {GuessVariantGameActivity.class, GameMode.LIVES, R.id.mode_lives}, {ScoreActivity.class, null, R.id.scoreboard}};
        for (Object[] screen : expected) {
            GuessVariantGameActivity activity = start().get();
            // Only the first pass answers. Later starts open straight on the result dialog from
            // the saved finished game.
            if (screen == expected[0]) {
                tap(activity, right(312));
                idle();
            }
            View dialog = ((ViewGroup) activity.findViewById(R.id.dialog_container)).getChildAt(0);
            assertTrue(dialog instanceof LevelsModeResultView);
            assertEquals("600", text(dialog, R.id.score));
            // Each button starts its own screen, with the game mode it passes, and closes the
            // game.
            dialog.findViewById((int) screen[2]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) screen[0]).getName(), next.getComponent().getClassName());
            assertEquals(screen[1], next.getSerializableExtra("game_mode"));
            assertTrue(activity.isFinishing());
        }
        assertTrue(ShadowLog.getLogsForTag("Metrica").stream().anyMatch(l -> l.msg.startsWith("RateDialog.Shown") && l.msg.contains("success=true")));
    }

    /**
     * Starts a presenter at the given level with score 0, behind a recording view. The proxy
     * returns false for boolean methods and null otherwise. A view method with another primitive
     * return would throw on unboxing null.
     */
    private GuessVariantGamePresenter presenterAt(int level) {
        saveProgress(level, 0);
        GuessVariantGamePresenter presenter = new GuessVariantGamePresenter();
        presenter.attachView((GuessVariantGameView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GuessVariantGameView.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.put(method.getName(), a);
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        presenter.onResume();
        return presenter;
    }

    @Test
    public void scoreFallsWithMistakes() {
        GuessVariantGamePresenter presenter = presenterAt(0);
        // Per level, 0 mistakes add 100, 1 adds 25, 2 add 10 and 3 add nothing, giving running
        // totals 100, 125, 135, 135.
        int[] scores = {100, 125, 135, 135};
        for (int level = 0; level < 4; level++) {
            // Level n is answered after n wrong taps, skipping the right button.
            for (int w = 0, mistakes = 0; mistakes < level; w++)
                if (w != right(level)) {
                    presenter.onVariantClick(w);
                    mistakes++;
                }
            presenter.onVariantClick(right(level));
            presenter.onFadeOutEnd();
            assertEquals(scores[level], progress.loadProgress().getScore());
        }
    }

    @Test
    public void adShowsAfterListedLevelsThenNextLevelFollows() {
        GuessVariantGamePresenter presenter = presenterAt(0);
        List<Integer> adLevels = new ArrayList<>();
        for (int level = 0; level < 312; level++) {
            presenter.onVariantClick(right(level));
            // Cleared so only the calls made by this fade-out are checked.
            calls.clear();
            presenter.onFadeOutEnd();
            if (calls.contains("showAd")) {
                adLevels.add(level + 1);
                // While an ad shows, the next level waits for onAdShown.
                assertFalse(calls.contains("updateVariants"));
                presenter.onAdShown();
            }
            // Holds the latest variants, whether they came from the fade-out or from onAdShown.
            assertArrayEquals(levels.getLevel(level + 1).getVariants(), (String[]) args.get("updateVariants")[0]);
        }
        // Counts of levels passed before each ad. The spacing is uneven, so any change to the ad
        // schedule must change this list.
        assertEquals(Arrays.asList(15, 30, 45, 59, 75, 101, 115, 130, 160, 185, 209, 237, 270), adLevels);
    }

    @Test
    public void userLevelBandsAndLevelUp() {
        UserLevelInteractor interactor = new UserLevelInteractor();
        // Band 1 covers 0 to 9 at level/10. Band 2 starts at 10 and spans 25: 11 gives 1/25 = .04,
        // and 35 levels up to band 3. Band 7 starts at 300 and spans 150, so 449 gives 149/150. At
        // 451, in band 8, progress stays full with no level-up.
        Object[][] cases = {{0, R.string.user_level_title_1, 0f, false}, {9, R.string.user_level_title_1, .9f, false},
                {10, R.string.user_level_title_2, 1f, true}, {11, R.string.user_level_title_2, .04f, false},
                {35, R.string.user_level_title_3, 1f, true}, {300, R.string.user_level_title_7, 1f, true},
                {449, R.string.user_level_title_7, 149 / 150f, false}, {451, R.string.user_level_title_8, 1f, false}};
        for (Object[] c : cases) {
            UserLevelInteractor.UserLevelModel model = interactor.getUserLevel((int) c[0]);
            assertEquals("" + c[0], c[1], model.getTitle());
            assertEquals("" + c[0], (float) c[2], model.getProgressToNextLevel(), 1e-4);
            assertEquals("" + c[0], c[3], model.isLevelUp());
        }

        // Guessing level 9 reaches 10, so the update right after the answer reports a level-up.
        // After pause and resume, the same band shows with no level-up and zero progress.
        GuessVariantGamePresenter presenter = presenterAt(9);
        presenter.onVariantClick(right(9));
        UserLevelInteractor.UserLevelModel model = (UserLevelInteractor.UserLevelModel) args.get("updateProgress")[0];
        assertTrue(model.isLevelUp());
        assertEquals(R.string.user_level_title_2, model.getTitle());
        presenter.onPause();
        presenter.onResume();
        model = (UserLevelInteractor.UserLevelModel) args.get("updateProgress")[0];
        assertFalse(model.isLevelUp());
        assertEquals(R.string.user_level_title_2, model.getTitle());
        assertEquals(0f, model.getProgressToNextLevel(), 0);
    }
}
