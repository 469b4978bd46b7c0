package com.garmemex.guesscinema.ui.main_v2;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    @Test
    public void bestScoresLevelCardsAndPlayButtons() {
        // Only the lives mode has a score, so the other two show "-".
        new ProgressService(RuntimeEnvironment.getApplication()).saveScore(GameMode.LIVES, 40);
        MainActivityV2 menu = Robolectric.setupActivity(MainActivityV2.class);

        assertEquals("-", text(menu, R.id.relax_mode_score_value));
        assertEquals("40", text(menu, R.id.lives_mode_score_value));
        assertEquals("-", text(menu, R.id.timer_mode_score_value));

        RecyclerView levels = menu.findViewById(R.id.levels_list);
        assertEquals(4, levels.getAdapter().getItemCount());
        // getChildAt(0) relies on setupActivity having laid the list out.
        assertEquals("Сериалы", ((TextView) levels.getChildAt(0).findViewById(R.id.level_title)).getText().toString());

        menu.findViewById(R.id.timer_mode_play_button).performClick();
        assertEquals(GameMode.TIMER, game(menu).getSerializableExtra("game_mode"));
        menu.findViewById(R.id.relax_mode_play_button).performClick();
        // The relax button starts the INFINITY mode.
        assertEquals(GameMode.INFINITY, game(menu).getSerializableExtra("game_mode"));
        menu.findViewById(R.id.lives_mode_play_button).performClick();
        assertEquals(GameMode.LIVES, game(menu).getSerializableExtra("game_mode"));
    }

    /**
     * Each call takes the next started intent off the queue, so it must follow every play tap in
     * order.
     */
    private static Intent game(MainActivityV2 menu) {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(GuessVariantGameActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(MainActivityV2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
