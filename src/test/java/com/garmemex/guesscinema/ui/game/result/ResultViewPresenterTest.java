package com.garmemex.guesscinema.ui.game.result;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreModelConverter;
import com.garmemex.scores.ScoreDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.garmemex.guesscinema.ui.game.result.ResultScreenFactory.Mode.LIVES;
import static com.garmemex.guesscinema.ui.game.result.ResultScreenFactory.Mode.TIMER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultViewPresenterTest {

    private GuessVariantGameActivity game;

    /** Shows the round's result dialog as the game does, returns the place it shows ("" for none), closes it. */
    private String place(ResultScreenFactory.Mode mode, int score, int bestScore) {
        // The returned result screen is cast to ResultModel, the type ResultView takes.
        ResultModel model = (ResultModel) new ResultScreenFactory(game.getResources())
                .providerResultScreen(mode, score, bestScore, null);
        ViewGroup dialogs = game.findViewById(R.id.dialog_container);
        dialogs.addView(new ResultView(game, model, false));
        // Runs the work the view posted to the main looper, so the place is filled in before it is
        // read.
        shadowOf(getMainLooper()).idle();
        // The place is read only while the scores button is visible; otherwise "" comes back.
        boolean shown = game.findViewById(R.id.btn_scores).getVisibility() == View.VISIBLE;
        String place = shown ? ((TextView) game.findViewById(R.id.place)).getText().toString() : "";
        // Clearing the container matters: findViewById returns the first match, so a dialog left
        // behind would answer the next call.
        dialogs.removeAllViews();
        return place;
    }

    @Test
    public void placeInTheRoundsModeAndCachedWhenBestUnchanged() {
        ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());
        ScoreDataProvider<Score> table = new ScoreDataProvider<>("releaseTable", new ScoreModelConverter());
        // Records are "levels lives timer", so this entry has 950000 in the lives mode.
        table.updateScore("RESTOPLIVES", "0 950000 0");
        table.updateScore("RESTOPTIMER", "0 0 990000");
        game = Robolectric.buildActivity(GuessVariantGameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuessVariantGameActivity.class).putExtra("game_mode", GameMode.LIVES)).setup().get();
        // No username is saved yet, so no place is shown.
        assertEquals("", place(LIVES, 900000, 0));

        // The name is stored Base64-encoded; flag 0 is Base64.DEFAULT.
        progress.saveUsername(Base64.encodeToString("RESPLAYER".getBytes(), 0));
        progress.saveScore(GameMode.LIVES, 900000);
        progress.saveScore(GameMode.TIMER, 980000);
        // 950000 is ahead of the player's 900000, so the player is 2nd.
        assertEquals("2", place(LIVES, 900000, 0));
        table.updateScore("RESTOPLIVES2", "0 960000 0");
        // The score 10 does not beat the best of 900000, so the earlier place 2 is reused,
        // although a 960000 entry now stands ahead.
        assertEquals("2", place(LIVES, 10, 900000));
        // Beating the best recounts: 960000 and 950000 are ahead, so the place is 3.
        assertEquals("3", place(LIVES, 900001, 900000));
        assertEquals("2", place(TIMER, 980000, 0));
    }
}
