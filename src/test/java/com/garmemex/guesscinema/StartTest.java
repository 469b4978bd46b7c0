package com.garmemex.guesscinema;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;
import com.garmemex.guesscinema.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheMenuAndPlayOpensTheGameInTheSavedMode() {
        // Robolectric creates the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.getAppComponents());

        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        View root = menu.getWindow().getDecorView();
        // One draw starts the view animations, and idling runs the posted work before any text is
        // read.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();

        // These strings come from the default resources that the test runs with.
        assertEquals("Играть", text(menu, R.id.play));
        assertEquals("Награды", text(menu, R.id.achievements));
        assertEquals("Рекорды", text(menu, R.id.scores));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.contest_rays).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.title).getVisibility());
        // nothing saved yet: the menu starts on LIVES
        assertEquals(menu.getString(R.string.mode_lives_explanation_subtitle), text(menu, R.id.mode_explanation_subtitle));

        menu.findViewById(R.id.play).performClick();
        // Robolectric only records the started intent, so the game screen is built from it by hand
        // below.
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(GuessVariantGameActivity.class.getName(), play.getComponent().getClassName());
        // Play must pass on the mode shown in the menu.
        assertEquals(GameMode.LIVES, play.getSerializableExtra("game_mode"));

        GuessVariantGameActivity game = Robolectric.buildActivity(GuessVariantGameActivity.class, play).setup().get();
        assertEquals("3", text(game, R.id.tv_circle_text));
        assertEquals(View.VISIBLE, game.findViewById(R.id.variants).getVisibility());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
