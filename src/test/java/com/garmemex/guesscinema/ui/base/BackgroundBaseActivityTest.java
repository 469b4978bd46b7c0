package com.garmemex.guesscinema.ui.base;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.ui.achievement.AchievementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackgroundBaseActivityTest {

    @Test
    public void backViewClosesTheScreenAndReportsIt() {
        // AchievementActivity stands in for any screen on this base class.
        AchievementActivity screen = Robolectric.setupActivity(AchievementActivity.class);

        screen.findViewById(R.id.back).performClick();

        assertTrue(screen.isFinishing());
        // The logged event must name the screen exactly as written here.
        assertTrue(ShadowLog.getLogsForTag("Metrica").stream()
                .anyMatch(log -> log.msg.equals("BackButtonClick {screen=Achievements}")));
    }
}
