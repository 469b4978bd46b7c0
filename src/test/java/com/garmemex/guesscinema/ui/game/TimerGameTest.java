package com.garmemex.guesscinema.ui.game;

import static com.garmemex.guesscinema.ui.game.Player.answer;
import static com.garmemex.guesscinema.ui.game.Player.tap;
import static com.garmemex.guesscinema.ui.game.Player.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.ProgressService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TimerGameTest {
    private final List<String> clock = new ArrayList<>();

    /** Lets the real clock run until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 70 seconds for the game's minute. Each pass sleeps 5 ms, then runs what the main
        // looper has due.
        for (long end = System.currentTimeMillis() + 70000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The clock runs on wall-clock time, so this takes the game's minute. Leaving the screen stops
     * it; coming back restarts it a second later, taking no time away.
     */
    @Test
    public void countdownRunsThroughPausesToTheResultDialog() throws Exception {
        ActivityController<GuessVariantGameActivity> c = Robolectric.buildActivity(
                GuessVariantGameActivity.class, new Intent().putExtra("game_mode", GameMode.TIMER)).create();
        GuessVariantGameActivity a = c.get();
        ProgressService progress = new ProgressService(a);
        // A best of 5 saved first, so the result shows 5 as best and 9 as the new best.
        progress.saveScore(GameMode.TIMER, 5);
        ((TextView) a.findViewById(R.id.tv_circle_timer)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int j, int k) {}
            public void onTextChanged(CharSequence s, int i, int j, int k) {}
            public void afterTextChanged(Editable s) { clock.add(s.toString()); }
        });
        c.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A wrong answer costs nothing here, and one right answer scores 9.
        answer(a, false);
        assertEquals(a.getString(R.string.statusbar_scrore, "0"), text(a, R.id.tv_score));
        answer(a, true);
        answer(a, false);
        assertEquals(a.getString(R.string.statusbar_scrore, "9"), text(a, R.id.tv_score));
        // Mode 2 holds the timer game's guessed films.
        assertEquals(1, new DatabaseService(a).getGuessedFilmsForMode(2).size());
        c.pause().stop();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle(); // a tick posted before leaving
        // No tick while stopped, and none within 300 ms of coming back.
        int ticks = clock.size();
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, clock.size());
        c.start().resume();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, clock.size());
        waitFor(() -> a.findViewById(R.id.try_again) != null);
        c.pause().stop();
        // One tick per second from 0:59 to 0:01 is 59 texts. The index is 59 minus the seconds
        // left, so 0:10 sits at 49.
        assertEquals(59, clock.size());
        assertEquals("0:59", clock.get(0));
        assertEquals("0:10", clock.get(49));
        assertEquals("0:09", clock.get(50));
        assertEquals("0:01", clock.get(58));
        assertEquals("9", text(a, R.id.score));
        assertEquals("5", text(a, R.id.best_score));
        assertEquals(9, progress.loadScore(GameMode.TIMER));
        c.start().resume();
        // Trying again restarts the clock at 0:59.
        tap(a, R.id.try_again);
        waitFor(() -> clock.size() > 59);
        assertEquals("0:59", clock.get(59));
        c.pause();
    }
}
