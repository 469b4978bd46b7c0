package com.garmemex.guesscinema.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.achievement.AchievementActivity;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void modePickerPlayAndMenuButtons() {
        ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());
        // A saved INFINITY mode opens the menu on the levels explanation.
        progress.saveGameMode(GameMode.INFINITY);
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        View root = menu.getWindow().getDecorView();
        // The window must already be laid out: a bitmap with zero width or height throws.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        TextView title = menu.findViewById(R.id.mode_explanation_title);
        assertEquals(menu.getString(R.string.mode_levels_explanation_title), title.getText().toString());

        // a tap moves the marker and, after the fade, changes the explanation; nothing is saved yet
        float before = menu.findViewById(R.id.popcorn).getTranslationX();
        menu.findViewById(R.id.mode_timer).performClick();
        // One second covers the fade before the explanation text changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(menu.getString(R.string.mode_timer_explanation_title), title.getText().toString());
        assertTrue(menu.findViewById(R.id.popcorn).getTranslationX() != before);
        // Tapping a mode only previews it; the mode is saved when play is pressed.
        assertEquals(GameMode.INFINITY, progress.loadGameMode());

        menu.findViewById(R.id.play).performClick();
        assertEquals(GameMode.TIMER, progress.loadGameMode());
        // Play saves the chosen mode and passes it to the game under "game_mode".
        assertEquals(GameMode.TIMER, opened(menu, GuessVariantGameActivity.class).getSerializableExtra("game_mode"));

        menu.findViewById(R.id.achievements).performClick();
        opened(menu, AchievementActivity.class);
        menu.findViewById(R.id.scores).performClick();
        opened(menu, ScoreActivity.class);
        menu.findViewById(R.id.contest_rays).performClick();
        // The contest entry opens the same game activity in CONTEST mode, carrying the contest
        // data.
        Intent contest = opened(menu, GuessVariantGameActivity.class);
        assertEquals(GameMode.CONTEST, contest.getSerializableExtra("game_mode"));
        assertEquals("array_memes_1", ((ContestData) contest.getParcelableExtra("contest")).getArrayId());

        // no cover view open: back leaves the menu
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls must follow the order of the
     * taps, and a tap that starts nothing fails here.
     */
    private static Intent opened(MainActivity menu, Class<?> screen) {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
