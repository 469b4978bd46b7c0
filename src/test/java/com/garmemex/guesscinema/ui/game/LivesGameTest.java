package com.garmemex.guesscinema.ui.game;

import static com.garmemex.guesscinema.ui.game.GuessLivesPresenter.canShowRewardOffer;
import static com.garmemex.guesscinema.ui.game.Player.answer;
import static com.garmemex.guesscinema.ui.game.Player.events;
import static com.garmemex.guesscinema.ui.game.Player.tap;
import static com.garmemex.guesscinema.ui.game.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.ResultView;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;
import com.garmemex.guesscinema.utils.custom.RewardOfferView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LivesGameTest {
    private GuessVariantGameActivity a;

    /** A right answer, then three wrong ones; returns what the dialog container shows then. */
    private View playRound() {
        // Each round starts with 3 lives. A right answer scores 10, each wrong one costs a life,
        // and the third ends the round.
        assertEquals("3", text(a, R.id.tv_circle_text));
        answer(a, true);
        assertEquals(a.getString(R.string.statusbar_scrore, "10"), text(a, R.id.tv_score));
        answer(a, false);
        assertEquals("2", text(a, R.id.tv_circle_text));
        answer(a, false);
        assertEquals("1", text(a, R.id.tv_circle_text));
        answer(a, false);
        return ((ViewGroup) a.findViewById(R.id.dialog_container)).getChildAt(0);
    }

    @Test
    public void livesEndInResultDialogAndTheOfferGivesOneLifeOnceARound() {
        a = Robolectric.buildActivity(GuessVariantGameActivity.class,
                new Intent().putExtra("game_mode", GameMode.LIVES)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a new user has no best score, so no offer: the result dialog, a new best of 10
        assertTrue(playRound() instanceof ResultView);
        // Mode 1 holds the lives game's guessed films.
        assertEquals(1, new DatabaseService(a).getGuessedFilmsForMode(1).size());
        assertEquals("10", text(a, R.id.score));
        assertEquals(a.getString(R.string.result_screen_new_best_score), text(a, R.id.title));
        // A new best hides the previous-best figure.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.best_score_container).getVisibility());
        tap(a, R.id.try_again);
        // 10 of the best 10: the offer counts down, and its timeout ends the round
        assertTrue(playRound() instanceof RewardOfferView);
        // The offer times out within these six seconds and gives way to the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(a.getString(R.string.result_screen_great_result), text(a, R.id.title));
        assertEquals("10", text(a, R.id.best_score));
        assertEquals(1, events("Game.ShowAd")); // the interstitial on the second round
        tap(a, R.id.try_again);
        // try again gives the chance back; taking it gives one life, once a round
        assertTrue(playRound() instanceof RewardOfferView);
        // Taking the offer gives back exactly one life.
        tap(a, R.id.reward);
        assertEquals("1", text(a, R.id.tv_circle_text));
        answer(a, false);
        // Losing that life skips the offer, since it comes once a round.
        assertTrue(((ViewGroup) a.findViewById(R.id.dialog_container)).getChildAt(0) instanceof ResultView);
        assertEquals(1, events("Game.ShowAd"));
        // Only the first round raised the best; later rounds only match 10.
        assertEquals(1, events("ResultDialog.BestScoreImproved"));
        assertEquals(10, new ProgressService(a).loadScore(GameMode.LIVES));
        tap(a, R.id.scoreboard);
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardOfferNeedsAScoreABestAndSeventyPercentOfIt() {
        // Both the score and the best must be above zero.
        assertFalse(canShowRewardOffer(0, 100));
        assertFalse(canShowRewardOffer(100, 0));
        // At a best of 100 the line is 70. At 1000, 250 suffices, so the needed share falls for
        // larger bests.
        assertTrue(canShowRewardOffer(70, 100));
        assertFalse(canShowRewardOffer(69, 100));
        assertTrue(canShowRewardOffer(250, 1000));
        assertFalse(canShowRewardOffer(249, 1000));
    }
}
