package com.garmemex.guesscinema.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContestGameTest {
    private static final int[] BUTTONS = {R.id.b_first_variant, R.id.b_second_variant, R.id.b_third_variant, R.id.b_forth_variant};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static int colorOf(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, 2);
    }

    /**
     * Returns the first answer button whose text matches (withText) or differs from the given
     * text. It fails with that text if no button qualifies.
     */
    private static View button(Activity activity, String text, boolean withText) {
        for (int id : BUTTONS)
            if (((TextView) activity.findViewById(id)).getText().toString().equals(text) == withText)
                return activity.findViewById(id);
        throw new AssertionError(text);
    }

    @Test
    public void playsTheContestFromTheMenuToItsEnd() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.contest_rays).performClick();
        // The game is built from the intent the menu fired, so it runs in the mode the menu
        // picked.
        Activity game = Robolectric.buildActivity(GuessVariantGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();

        String[] rows = app.getResources().getStringArray(R.array.array_memes_1);
        ViewGroup markers = game.findViewById(R.id.levels_marker_container);
        int red = app.getColor(R.color.red_mark), green = app.getColor(R.color.green_mark);
        for (int i = 0; i < rows.length; i++) {
            // The first field of each row is the right answer's text.
            String right = rows[i].split(";")[0];
            assertEquals(rows.length, markers.getChildCount());
            for (int m = 0; m < rows.length; m++) {
                int color = colorOf(markers.getChildAt(m));
                // Markers from the current level on are still unmarked. Earlier ones are red for
                // level 0, answered wrongly first, and green after.
                assertTrue("marker " + m + " at level " + i, m >= i ? color != red && color != green : color == (m == 0 ? red : green));
            }
            if (i == 0) {
                View wrong = button(game, right, false), rightButton = button(game, right, true);
                wrong.performClick();
                assertEquals(app.getColor(R.color.variant_disabled), colorOf(wrong));
                assertEquals(app.getColor(R.color.variant_right), colorOf(rightButton));
                rightButton.performClick(); // ignored while the frame fades: the first answer counts
            } else {
                button(game, right, true).performClick();
            }
            // The game stays open until the last level's fade has run.
            assertFalse(game.isFinishing());
            idle();
        }
        assertTrue(game.isFinishing());
    }
}
