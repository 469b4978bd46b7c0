package com.garmemex.guesscinema.ui.achievement;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.LevelDbModel;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets the grid lay out the header and the first rows of cards, since RecyclerView
 * creates children only for the visible area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AchievementActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Checks a card: its title, description (null when hidden), icon and transparency. */
    private static void card(View card, String title, String description, int icon) {
        assertEquals(title, text(card, R.id.tv_title));
        View text = card.findViewById(R.id.tv_description);
        assertEquals(description == null ? View.GONE : View.VISIBLE, text.getVisibility());
        if (description != null) assertEquals(description, text(card, R.id.tv_description));
        ImageView image = card.findViewById(R.id.iv_image);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Locked cards draw at half alpha and earned ones fully opaque, with no tolerance.
        assertEquals(description == null ? 0.5f : 1f, card.findViewById(R.id.achievement_background).getAlpha(), 0f);
    }

    @Test
    public void headerFiguresAndLockedAndUnlockedCards() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseService db = new DatabaseService(app);
        // Six guessed films: three in mode 0, one in mode 1 and two in mode 2.
        for (int mode : new int[]{0, 0, 0, 1, 2, 2}) {
            LevelDbModel film = new LevelDbModel();
            film.setMode(mode);
            db.saveLevel(film);
        }
        ProgressService progress = new ProgressService(app);
        for (GameMode mode : new GameMode[]{GameMode.LIVES, GameMode.LIVES, GameMode.TIMER, GameMode.TIMER, GameMode.TIMER}) {
            progress.saveShownLevel(mode);
        }
        // The header expects two awards, which are the comedy and scoreboard cards checked below.
        progress.saveAward("comedy", 10);
        progress.saveAward("scoreboard", 1);
        progress.saveAward("timer_mode", 50);

        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        // Lets posted work fill the grid before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = activity.findViewById(R.id.rv_content);
        View header = grid.getChildAt(0);
        // 75% is 6 guessed of the 8 counted levels.
        assertEquals("8", text(header, R.id.tv_statistics_levels_count_value));
        assertEquals("6", text(header, R.id.tv_statistics_guessed_value));
        assertEquals("75%", text(header, R.id.tv_statistics_percent_value));
        assertEquals("2", text(header, R.id.tv_statistics_awards_count_value));
        assertEquals("12%", text(header, R.id.tv_statistics_awards_percent_value));

        // Child 0 is the header. A locked card has the common title, no description, the lock icon
        // and half transparency.
        card(grid.getChildAt(1), "Не получена", null, R.drawable.ic_locked);
        card(grid.getChildAt(2), "РЕКОРДСМЕН", "Попадите в таблицу рекордов", R.drawable.ic_award);
        card(grid.getChildAt(3), "КОМЕДИИ", "Угадайте 10 комедий", R.drawable.ic_film_reel_bronze);
        // Cards 1 and 2 share a row and card 3 starts the next one, so the grid shows two cards a
        // row.
        assertEquals(grid.getChildAt(1).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
    }
}
