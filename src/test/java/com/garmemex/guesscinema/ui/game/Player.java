package com.garmemex.guesscinema.ui.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.garmemex.guesscinema.R;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Plays the game screen as a user would. */
class Player {
    private static final int[] ANSWERS = {R.id.b_first_variant, R.id.b_second_variant,
            R.id.b_third_variant, R.id.b_forth_variant};

    /** Taps the view, then lets a second of animations and posts run. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Answers the level on the screen rightly or wrongly, knowing it by its row in R.array.levels. */
    static void answer(Activity a, boolean right) {
        StringBuilder shown = new StringBuilder();
        // Rows start with the four variants, each followed by ';', so the shown texts joined the
        // same way match a row's prefix.
        for (int id : ANSWERS) shown.append(text(a, id)).append(';');
        for (String row : a.getResources().getStringArray(R.array.levels)) {
            if (row.startsWith(shown.toString())) {
                // Field 4 is the right answer, counted from 1.
                int r = Integer.parseInt(row.split(";")[4]) - 1;
                // A wrong answer taps the next button round.
                tap(a, ANSWERS[right ? r : (r + 1) % 4]);
                return;
            }
        }
        throw new AssertionError("no level " + shown);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many times the analytics stand-in logged the event. */
    static long events(String name) {
        // The trailing space keeps a name from also counting longer events that start with it.
        return ShadowLog.getLogsForTag("Metrica").stream().filter(l -> l.msg.startsWith(name + " ")).count();
    }
}
