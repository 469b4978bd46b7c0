package com.garmemex.guesscinema.ui.scores.activities;

import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.VariantGameProgressModel;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreModelConverter;
import com.garmemex.scores.ScoreDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private final ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());
    private ScoreActivity activity;

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String screen(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private int color(int id) {
        return activity.getColor(id);
    }

    /** Types the name, taps confirm and returns the error shown ("" when none). */
    private String confirm(String name) {
        ((TextView) activity.findViewById(R.id.name_input)).setText(name);
        activity.findViewById(R.id.confirm).performClick();
        // Gives the screen 100 ms to show or hide the error.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View error = activity.findViewById(R.id.error_message);
        // findViewById on a view returns that view when the id matches, so this reads the error
        // view's own text.
        return error.getVisibility() == View.VISIBLE ? text(error, R.id.error_message) : "";
    }

    private boolean nameEntryShown() {
        return activity.findViewById(R.id.input_name_container).getVisibility() == View.VISIBLE;
    }

    private String username() {
        // The stored name is Base64; flag 0 is Base64.DEFAULT.
        return new String(Base64.decode(progress.loadUsername(), 0));
    }

    /** Checks row i: its text, score, text colour and whether it is highlighted. */
    private void row(int i, String name, String score, int colorId, boolean player) {
        RecyclerView list = activity.findViewById(R.id.scores_list);
        // Only rows that are laid out have a holder; without the scroll and idle,
        // findViewHolderForAdapterPosition gives null for far rows.
        list.scrollToPosition(i);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(score, text(row, R.id.tv_score));
        assertEquals(color(colorId), ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor());
        // The highlight is the row's background colour; the cast fails if the background is not a
        // plain ColorDrawable.
        assertEquals(color(player ? R.color.score_select : R.color.transparent),
                ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void nameRefusedThenAcceptedShowsTableSortedByTabs() {
        VariantGameProgressModel levels = new VariantGameProgressModel();
        // The player's levels score is 100000030. JOBA totals 100000000+0+50=100000050 and JOBB
        // totals 100000020, so the player is 2nd overall and 1st on levels.
        levels.setScore(100000030);
        progress.saveProgress(levels);
        ScoreDataProvider<Score> table = new ScoreDataProvider<>("releaseTable", new ScoreModelConverter());
        table.updateScore("JOBA", "100000000 0 50");
        table.updateScore("JOBB", "100000020 0 0");
        activity = Robolectric.buildActivity(ScoreActivity.class).setup().get();

        assertTrue(nameEntryShown());
        assertEquals(activity.getString(R.string.scores_username_error_empty), confirm(""));
        assertTrue(nameEntryShown());
        // A lower-case name is accepted and stored in upper case.
        confirm("jobMe");
        assertTrue(!nameEntryShown());
        assertEquals("JOBME", username());
        // Accepting a name sets the scoreboard award counter to 1.
        assertEquals(1, (int) progress.getAwardsValues().get("scoreboard"));
        assertEquals("Все режимы", screen(R.id.title));
        assertTrue(activity.findViewById(R.id.sort_common).isSelected());
        // The first three places are gold, silver and bronze; only the player's row is
        // highlighted.
        row(0, " 1. JOBA", "100000050", R.color.gold, false);
        row(1, " 2. JOBME", "100000030", R.color.silver, true);
        row(2, " 3. JOBB", "100000020", R.color.bronze, false);
        assertEquals("2 место", screen(R.id.badge_common));
        assertEquals("1 место", screen(R.id.badge_infinity));

        activity.findViewById(R.id.sort_infinity).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Уровни", screen(R.id.title));
        assertTrue(activity.findViewById(R.id.sort_infinity).isSelected());
        // On the levels tab JOBA's 100000000 falls below both the player's 100000030 and JOBB's
        // 100000020.
        row(0, " 1. JOBME", "100000030", R.color.gold, true);
        row(1, " 2. JOBB", "100000020", R.color.silver, false);
    }

    @Test
    public void nameRulesRefuseEmptyWrongSignsAndOverTwentyCharacters() {
        activity = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        String wrongSign = activity.getString(R.string.scores_username_error_wrong_sign);
        assertEquals(activity.getString(R.string.scores_username_error_empty), confirm(""));
        // A space, an underscore and ö are refused, while Latin letters, digits and Cyrillic
        // letters including ё pass.
        assertEquals(wrongSign, confirm("Jo hn"));
        assertEquals(wrongSign, confirm("John_1"));
        assertEquals(wrongSign, confirm("Jöhn"));
        assertEquals(activity.getString(R.string.scores_username_error_too_long),
                confirm("ёЖикabcdefgh012345678"));
        assertTrue(nameEntryShown());
        // A refused name stores no username.
        assertEquals("", username());

        confirm("ёЖикabcdefgh01234567");
        assertTrue(!nameEntryShown());
        // Upper-casing also turns ё into Ё.
        assertEquals("ЁЖИКABCDEFGH01234567", username());
    }
}
