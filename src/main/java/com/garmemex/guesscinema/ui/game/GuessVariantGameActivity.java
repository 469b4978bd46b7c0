/*
 * Runs the film-guessing round screen. The activity builds the views, picks a presenter from the
 * "game_mode" extra and forwards answer taps to it, and the presenter drives the screen back
 * through the gameMvpView callback object. The presenter is attached in onStart, detached in
 * onStop, and told of resume and pause. A frame change fades out, calls presenter.onFadeOutEnd,
 * then fades in, and two flags block taps during these transitions. Interstitial ads load in every
 * mode and rewarded ads only in LIVES mode, with failed loads retried later. Result dialogs and
 * reward offers are stacked in a DialogContainer that also consumes back presses.
 */
package com.garmemex.guesscinema.ui.game;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmemex.base.AnimationSimpleListener;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.guesscinema.ui.game.result.BaseResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultView;
import com.garmemex.guesscinema.utils.DebugToast;
import com.garmemex.guesscinema.utils.custom.CircleScore;
import com.garmemex.guesscinema.utils.custom.RewardOfferView;
import com.garmemex.uikit.DialogContainer;
import com.garmemex.uikit.GlowButton;
import com.garmemex.utils.AnimationListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import timber.log.Timber;

/**
 * Owns the views, ads and lifecycle, and acts as the click listener of the four answer buttons
 * while the presenter holds the game rules.
 */
public class GuessVariantGameActivity extends BackgroundBaseActivity implements
        View.OnClickListener {

    /**
     * Set by animateAppear and cleared when the status bar fade-in ends; isAnimation reads it to
     * block taps.
     */
    private boolean isAnimationRunning;
    /**
     * Set by playFadeOutAnimation and cleared only when fadeInAnimation ends, so taps stay blocked
     * for the whole fade-out, frame swap and fade-in.
     */
    private boolean isFrameAnimationRunning;

    private TextView tvCircleText;
    private TextView tvCircleTimer;
    private ImageView typeIcon;
    private ImageView icLevelNum;
    private TextView tvLevelInCircle;
    private TextView tvScore;

    private View achievementNotification;
    private TextView achievementNotificationText;
    /**
     * Assigned once in onCreate from the mode, and every lifecycle call and tap is routed to it.
     */
    private AbstractGamePresenter presenter;
    /**
     * Only created in INFINITY mode; updateProgress and onPause check it for null.
     */
    private ProgressHolder progressHolder;
    /**
     * Only looked up in CONTEST mode, the one mode whose presenter feeds updateLevelsMarker.
     */
    private ViewGroup levelsMarkerContainer;

    private ImageView ivFrame;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Answer buttons by index 0 to 3, the same index passed to onVariantClick and used for
     * CircleScore sections and both drawable arrays.
     */
    private final TextView[] tvVariants = new TextView[4];
    private View variantsGroup;
    private DialogContainer dialogContainer;
    private ViewGroup ivFrameParent;
    private CircleScore circleScore;
    private View circleContent;

    /**
     * Normal background for each button position, reapplied in updateVariants so a green
     * right-answer background from the last question is cleared.
     */
    private final int[] variantDrawables = {
            R.drawable.selector_game_variant_button_tl,
            R.drawable.selector_game_variant_button_tr,
            R.drawable.selector_game_variant_button_bl,
            R.drawable.selector_game_variant_button_br
    };

    /**
     * Background shown by showRightAnswer on the button at the same index.
     */
    private final int[] rightVariantDrawables = {
            R.drawable.shape_game_button_right_tl,
            R.drawable.shape_game_button_right_tr,
            R.drawable.shape_game_button_right_bl,
            R.drawable.shape_game_button_right_br
    };
    /**
     * Makes the in-app review flow start at most once per activity instance; startRateFlow and the
     * levels result dialog both set it.
     */
    private boolean rateRequested = false;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, which is
     * the main thread, so retries run there.
     */
    private final Handler retryHandler = new Handler();
    /**
     * Stays empty when the intent carries no mode; it is sent with every screen analytics event.
     */
    private String analyticsGameMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_variant_game);
        tvCircleText = findViewById(R.id.tv_circle_text);
        tvCircleTimer = findViewById(R.id.tv_circle_timer);
        typeIcon = findViewById(R.id.type_icon);
        icLevelNum = findViewById(R.id.ic_level_num);
        tvLevelInCircle = findViewById(R.id.tv_level);
        tvScore = findViewById(R.id.tv_score);

        // When the extra is missing, gameMode is null and none of the branches below assigns a
        // presenter.
        GameMode gameMode = (GameMode) getIntent().getSerializableExtra("game_mode");
        if (gameMode != null) {
            analyticsGameMode = gameMode.name();
        }

        // TIMER mode swaps the icon and text in the circle for the countdown text that updateTimer
        // fills.
        if (gameMode == GameMode.TIMER) {
            typeIcon.setVisibility(View.GONE);
            tvCircleText.setVisibility(View.GONE);
            tvCircleTimer.setVisibility(View.VISIBLE);
            presenter = new GuessDuringTimePresenter();
        } else if (gameMode == GameMode.LIVES) {
            presenter = new GuessLivesPresenter();
            // Only LIVES mode creates a rewarded ad. In other modes rewardedAd stays null, so
            // showRewardedVideoAd does nothing and rewardAdLoaded returns false.
            rewardedAd = new RewardedAd(this);
            configureRewardedAd();
            loadRewardedAd();
        } else if (gameMode == GameMode.INFINITY) {
            presenter = new GuessVariantGamePresenter();
            tvCircleText.setVisibility(View.GONE);
            typeIcon.setVisibility(View.GONE);
            icLevelNum.setVisibility(View.VISIBLE);
            View progressView = findViewById(R.id.progress_bar_container);
            progressView.setVisibility(View.VISIBLE);
            // The progress bar is shown and wrapped only in this mode, so progressHolder is null
            // everywhere else.
            progressHolder = new ProgressHolder(progressView);
        } else if (gameMode == GameMode.CONTEST) {
            // Contest details arrive as a parcelable under "contest" and are handed to the
            // presenter unchanged.
            ContestData contestData = getIntent().getExtras().getParcelable("contest");
            presenter = new SimpleContestGamePresenter(contestData);
            levelsMarkerContainer = findViewById(R.id.levels_marker_container);
            levelsMarkerContainer.setVisibility(View.VISIBLE);
        }
        circleScore = findViewById(R.id.circle_score);
        achievementNotification = findViewById(R.id.achievement_notification_content);
        achievementNotificationText = findViewById(R.id.ic_achievement_notification_text);
        // Tapping the notification cancels its delayed fade and hides it at once instead of
        // waiting the 3 seconds.
        achievementNotification.setOnClickListener(e -> {
            achievementNotification.animate().cancel();
            achievementNotification.setVisibility(View.GONE);
        });

        variantsGroup = findViewById(R.id.variants);
        tvVariants[0] = variantsGroup.findViewById(R.id.b_first_variant);
        tvVariants[1] = variantsGroup.findViewById(R.id.b_second_variant);
        tvVariants[2] = variantsGroup.findViewById(R.id.b_third_variant);
        tvVariants[3] = variantsGroup.findViewById(R.id.b_forth_variant);
        dialogContainer = findViewById(R.id.dialog_container);

        // Each animation is loaded once and reused for every frame. The fade-out listener starts
        // the next step and the fade-in listener releases the tap lock.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fadein);
        fadeInAnimation.setAnimationListener(fadeInListener);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fadeout);
        fadeOutAnimation.setAnimationListener(fadeOutListener);

        circleContent = findViewById(R.id.circle_content);
        // All four buttons share this activity as listener; onClick tells them apart by view id.
        for (TextView tvVariant : tvVariants) {
            tvVariant.setOnClickListener(this);
        }

        ivFrame = findViewById(R.id.iv_cinema_frame);
        ivFrameParent = findViewById(R.id.rl_image_frame);

        // Created in every mode, and loading starts right away so an ad can be ready by the time a
        // result is shown.
        interstitialAd = new InterstitialAd(this);
        configureInterstitialAd();
        preloadInterstitialAd();

        AnalyticHelper.sendEventWithMode(
                "Game.ScreenOpened",
                analyticsGameMode);
    }

    /**
     * The listener fields are set in field initializers at construction, so they exist before
     * onCreate calls this.
     */
    private void configureRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.setAdUnitId("YANDEX_REWARDED_AD_UNIT_ID");
            rewardedAd.setRewardedAdEventListener(rewardedAdListener);
        }
    }

    private void configureInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdUnitId("YANDEX_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setInterstitialAdEventListener(interstitialAdListener);
        }
    }

    /**
     * Builds a fresh request on each call, because the retry and the post-dismiss reload both come
     * through here.
     */
    private void preloadInterstitialAd() {
        if (interstitialAd == null) return;
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Retries after 10 seconds on the main looper. A load that keeps failing is retried every 10
     * seconds while the screen lives; onDestroy drops the pending retries.
     */
    private void delayLoading(Runnable action) {
        retryHandler.postDelayed(action, 10 * 1_000); // Try load at next 10 seconds
    }

    /**
     * Called from onCreate, from the failure retry and after a rewarded ad closes; it does nothing
     * in modes without a rewarded ad.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) return;
        final AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest);
    }

    /**
     * True while either the appear animation or a frame transition runs.
     */
    private boolean isAnimation() {
        return isAnimationRunning || isFrameAnimationRunning;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticHelper.sendEventWithMode(
                "Game.UiActive",
                analyticsGameMode);

        // The presenter only holds the view between onStart and onStop, so it pushes no UI updates
        // while the screen is hidden.
        presenter.attachView(gameMvpView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticHelper.sendEventWithMode(
                "Game.UiInactive",
                analyticsGameMode);
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        // Stops the progress bar's ongoing work while paused; it exists only in INFINITY mode.
        if (progressHolder != null) progressHolder.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending ad-load retry so it cannot run after the ads below are destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) interstitialAd.destroy();
        if (rewardedAd != null) rewardedAd.destroy();
        AnalyticHelper.sendEventWithMode(
                "Game.ScreenClosed",
                analyticsGameMode);
    }

    @Override
    public void onBackPressed() {
        // An open dialog gets the back press first, and the activity closes only when the
        // container does not consume it.
        if (!dialogContainer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Places the frame's container at topLeft and sizes the image to the given rectangle. For
     * example, topLeft (20, 40) and bottomRight (320, 240) give margins of 20 and 40 and an image
     * of 300 by 200. Math.abs means the two corners may come in either order.
     */
    @Override
    public void onCalculated(Point topLeft, Point bottomRight) {
        //set image size and position
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = topLeft.x;
        params.topMargin = topLeft.y;
        // The image's own layout params are changed in place; setting the parent's params just
        // after triggers the layout pass that applies the new size.
        ivFrame.getLayoutParams().width = Math.abs(bottomRight.x - topLeft.x);
        ivFrame.getLayoutParams().height = Math.abs(bottomRight.y - topLeft.y);
        ivFrameParent.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Taps during any transition are ignored, so one question cannot get two answers.
        if (isAnimation()) {
            return;
        }

        // Converts the button id into the 0 to 3 index that the presenter and the drawable arrays
        // use.
        switch (view.getId()) {
            case R.id.b_first_variant:
                presenter.onVariantClick(0);
                break;
            case R.id.b_second_variant:
                presenter.onVariantClick(1);
                break;
            case R.id.b_third_variant:
                presenter.onVariantClick(2);
                break;
            case R.id.b_forth_variant:
                presenter.onVariantClick(3);
                break;
        }
    }

    /**
     * The end of the fade-in is the last step of a frame change, so answers are accepted again
     * from here.
     */
    private final Animation.AnimationListener fadeInListener = new AnimationSimpleListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            isFrameAnimationRunning = false;
        }
    };

    private final Animation.AnimationListener fadeOutListener = new AnimationSimpleListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Queues the fade-in on the frame view and lets the presenter pick the next frame;
            // updateFrame starts the fade-in itself.
            ivFrame.setAnimation(fadeInAnimation);
            presenter.onFadeOutEnd();
        }
    };

    /**
     * Asks Play for review info asynchronously. On success it launches the review dialog and logs
     * whether launching finished successfully, and on failure it only logs and the game goes on.
     */
    private void startReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                final ReviewInfo reviewInfo = task.getResult();
                final Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(t -> {
                    // The null check guards the analytics value, sending "empty" instead of the
                    // task result.
                    AnalyticHelper.sendEventWithParam(
                            "RateDialog.Shown",
                            "EndLevels",
                            "success", t == null ? "empty" : String.valueOf(t.isSuccessful()));
                });
            } else {
                // There was some problem, continue regardless of the result.
                Timber.d("MY_TAG %s", "#1");
            }
        });
    }

    /**
     * The view object the presenter drives. Every UI change the game makes goes through these
     * methods, most of which act on fields set in onCreate.
     */
    private final GuessVariantGameView gameMvpView = new GuessVariantGameView() {
        @Override
        public void showRightAnswer(int answer) {
            // answer indexes both tvVariants and rightVariantDrawables, so it must be 0 to 3.
            TextView variant = tvVariants[answer];
            circleScore.setSectionState(answer, CircleScore.State.RIGHT);
            variant.setBackgroundResource(rightVariantDrawables[answer]);
        }

        @Override
        public void showWrongAnswer(int answer) {
            TextView wrongVariant = tvVariants[answer];
            circleScore.setSectionState(answer, CircleScore.State.WRONG);
            // Only the wrong button is disabled, so the player can still choose among the others.
            wrongVariant.setEnabled(false);
        }

        @Override
        public void playScoreAnimation(int startScore, int addingScore) {
            // Counts from 0 to addingScore over 600 ms and shows startScore plus the current
            // value, so 120 plus 30 rolls the text from 120 up to 150. All buttons stay disabled
            // until updateVariants enables them again.
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(0, addingScore);
            valueAnimator.setDuration(600);
            for (TextView tvAnswer : tvVariants) {
                tvAnswer.setEnabled(false);
            }

            valueAnimator.addUpdateListener(animation -> {
                tvScore.setText(getString(R.string.statusbar_scrore,
                        String.valueOf(startScore + (int) animation.getAnimatedValue())));
            });
            valueAnimator.start();
        }

        @Override
        public void updateFrame(int newFrame) {
            // The frame becomes visible with its new image and fades in; the fade-in listener then
            // clears isFrameAnimationRunning.
            ivFrame.setVisibility(View.VISIBLE);
            ivFrame.setImageResource(newFrame);
            ivFrame.startAnimation(fadeInAnimation);
            ivFrame.invalidate();
        }

        @Override
        public void updateVariants(String[] variants, boolean[] wrongVariants) {
            // Null arrays are the clear-screen signal from clearScreen: the buttons, score circle
            // and score text are hidden instead of filled.
            if (variants == null || wrongVariants == null) {
                variantsGroup.setVisibility(View.GONE);
                circleContent.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
                return;
            }

            variantsGroup.setVisibility(View.VISIBLE);
            circleContent.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);

            // Walks the variants by position, so both arrays must line up and have at most four
            // entries. Each button gets its enabled state, text and default background, and its
            // circle section is set to WRONG or DEF.
            int index = 0;
            for (String variant : variants) {
                tvVariants[index].setEnabled(!wrongVariants[index]);
                tvVariants[index].setText(variant);
                tvVariants[index].setBackgroundResource(variantDrawables[index]);
                circleScore.setSectionState(index, wrongVariants[index] ? CircleScore.State.WRONG :
                        CircleScore.State.DEF);
                index++;
            }
        }

        @Override
        public void updateScore(int score) {
            tvScore.setText(getString(R.string.statusbar_scrore, String.valueOf(score)));
        }

        @Override
        public void playFadeOutAnimation() {
            // The flag is set before the animation starts, so a tap in the same frame is already
            // blocked.
            isFrameAnimationRunning = true;
            ivFrame.startAnimation(fadeOutAnimation);
        }

        @Override
        public void startRateFlow() {
            // Starts at most once per screen, and only on API 21 and higher.
            if (!rateRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rateRequested = true;
                startReviewFlow();
            }
        }

        @Override
        public void showAchievement(String achievement) {
            // Each call resets alpha and text, so a newer achievement replaces the one showing.
            // The notification stays for 3 seconds, then fades out and is hidden when the fade
            // ends.
            achievementNotification.setVisibility(View.VISIBLE);
            achievementNotification.setAlpha(1f);
            achievementNotificationText.setText(achievement);
            achievementNotification.animate()
                    .alpha(0f)
                    .setStartDelay(3000)
                    .setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            achievementNotification.setVisibility(View.GONE);
                        }
                    }).start();
        }

        @Override
        public void animateAppear() {
            final View statusbar = findViewById(R.id.statusbar);
            // Both views fade in over 500 ms, and only the status bar's end listener clears the
            // flag that blocks taps.
            isAnimationRunning = true;
            variantsGroup.animate().alpha(1f).setDuration(500).start();
            statusbar.animate().alpha(1f).setDuration(500).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationRunning = false;
                }
            }).start();
        }

        @Override
        public void goToMenu() {
            finish();
        }

        @Override
        public void goToScreen(Class clazz, GameMode mode) {
            // This screen finishes before the next one starts, so it does not stay on the back
            // stack. The mode extra is added only when given.
            finish();
            final Intent intent = new Intent(GuessVariantGameActivity.this, clazz);
            if (mode != null) {
                intent.putExtra("game_mode", mode);
            }
            startActivity(intent);
        }

        @Override
        public void showResultWithAd(final BaseResultModel resultModel) {

            // runOnUiThread runs the block at once on the main thread and posts it from any other
            // thread, so the presenter can call this from either.
            runOnUiThread(() -> {
                // A missing ad object is handled like an ad that is not loaded yet: the presenter
                // is told and the result shows without an ad.
                if (interstitialAd == null) {
                    presenter.adNotLoadedYet();
                    showResultDialog(resultModel);
                    return;
                }
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The result dialog is added under the showing ad with adShown true;
                    // InterstitialAdListener.onClosed notifies it after the ad is dismissed.
                    showResultDialog(resultModel, true);
                } else {
                    Timber.d("The interstitial wasn't loaded yet.");
                    presenter.adNotLoadedYet();
                    showResultDialog(resultModel);
                }
            });
        }

        @Override
        public void updateCircleText(final String text) {
            runOnUiThread(() -> tvCircleText.setText(text));
        }

        @Override
        public void updateTimer(final String text) {
            runOnUiThread(() -> tvCircleTimer.setText(text));
        }

        @Override
        public void clearScreen() {
            runOnUiThread(() -> {
                // Shows the empty-screen drawable and hides the answer controls through the
                // null-variants path.
                updateFrame(R.drawable.empty_screen);
                updateVariants(null, null);
            });
        }

        @Override
        public void showRewardedVideoAd() {
            if (rewardedAd != null) {
                rewardedAd.show();
            }
        }

        @Override
        public boolean rewardAdLoaded() {
            // False whenever no rewarded ad exists or it has not finished loading.
            return rewardedAd != null && rewardedAd.isLoaded();
        }

        @Override
        public void showRewardOffer(boolean newBestScore) {
            // The offer view calls its first callback to tell the presenter the offer closed
            // without a video, and its second to accept and start the reward flow.
            dialogContainer.addView(new RewardOfferView(
                    GuessVariantGameActivity.this,
                    () -> {
                        presenter.onRewardVideoClosed();
                    },
                    () -> {
                        presenter.onApproveRewardOffer();
                    }));
        }

        @Override
        public void updateProgress(UserLevelInteractor.UserLevelModel userLevelModel) {
            if (progressHolder != null) {
                progressHolder.setProgress(userLevelModel);
            }
        }

        // Rebuilds the contest marker row with one item per entry. A null entry keeps the item's
        // default look, true fills it green and false fills it red, so [true, false, null] gives
        // green, red, default.
        @Override public void updateLevelsMarker(Boolean[] results) {
            levelsMarkerContainer.removeAllViews();
            int colorRed = getResources().getColor(R.color.red_mark);
            int colorGreen = getResources().getColor(R.color.green_mark);
            for (Boolean result : results) {
                ViewGroup markerItem = (ViewGroup) LayoutInflater.from(GuessVariantGameActivity.this)
                        .inflate(R.layout.level_mark_item, levelsMarkerContainer, false);

                GlowButton glowButton = markerItem.findViewById(R.id.glow_progress);
                ProgressView progressView = markerItem.findViewById(R.id.progress_bar);

                if (result != null) {
                    progressView.setProgress(1f);
                    glowButton.setProgressRatio(1f);
                    if (result) {
                        progressView.setFillColor(colorGreen);
                        glowButton.setGlowColor(colorGreen);
                        glowButton.setBackColor(colorGreen);
                    } else {
                        progressView.setFillColor(colorRed);
                        glowButton.setGlowColor(colorRed);
                        glowButton.setBackColor(colorRed);
                    }
                }
                levelsMarkerContainer.addView(markerItem);
            }
        }

        @Override
        public void showAd() {
            // Without a loaded ad the presenter is told and the game goes on with no ad.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Timber.d("The interstitial wasn't loaded yet.");
                    presenter.adNotLoadedYet();
                }
            }
        }

        @Override
        public void updateLevelProgress(int currentLevel) {
            tvLevelInCircle.setVisibility(View.VISIBLE);
            // Concatenating with an empty string makes the text the decimal form of the level.
            tvLevelInCircle.setText("" + currentLevel);
        }

        @Override
        public void showResultDialog(BaseResultModel resultModel) {
            showResultDialog(resultModel, false);
        }

        // Shared by both result paths, with adShown recording whether an interstitial was just
        // shown. A LevelsModeResultView is not added again if one is already first in the
        // container, and the review flow is requested the first time such a dialog appears.
        private void showResultDialog(BaseResultModel resultModel, boolean adShown) {
            if (resultModel instanceof ResultModel) {
                dialogContainer.addView(new ResultView(
                        GuessVariantGameActivity.this,
                        (ResultModel) resultModel,
                        adShown));
            } else if (resultModel instanceof LevelsModeResultModel) {
                if (dialogContainer.getChildCount() > 0
                        && dialogContainer.getChildAt(0) instanceof LevelsModeResultView)
                    return;

                dialogContainer.addView(new LevelsModeResultView(
                        GuessVariantGameActivity.this,
                        (LevelsModeResultModel) resultModel
                ));

                if (!rateRequested) {
                    rateRequested = true;
                    AnalyticHelper.sendEvent("RateDialog.TryToShow", "EndLevels");
                    startReviewFlow();
                }
            }
        }
    };

    /**
     * Handles rewarded-ad events. A reward credits the presenter and a dismissal closes the offer
     * and loads the next ad.
     */
    private class RewardedAdListener implements RewardedAdEventListener {

        @Override
        public void onAdLoaded() {
            DebugToast.show(GuessVariantGameActivity.this, "RewardedAd loaded");
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            final String description = adRequestError.getDescription();
            // A fresh exception is passed only so the log carries a stack trace; the load is
            // retried 10 seconds later.
            Timber.e(new IllegalStateException(), "RewardedAd error: %s", description);
            delayLoading(() -> {
                loadRewardedAd();
            });
        }

        @Override
        public void onAdShown() {}

        @Override
        public void onAdDismissed() {
            DebugToast.show(
                    GuessVariantGameActivity.this,
                    "Reward video CLOSED");
            onClose();
        }

        @Override
        public void onImpression(ImpressionData impressionData) {}

        @Override
        public void onRewarded(Reward reward) {
            // The presenter grants the reward here, which happens separately from the later
            // dismissal that calls onClose.
            presenter.onRewarded();
            AnalyticHelper.sendEvent("ExtraLife.LifeEarned");
            DebugToast.show(
                    GuessVariantGameActivity.this,
                    "EARN REWARD");
        }

        @Override
        public void onLeftApplication() {}

        @Override
        public void onReturnedToApplication() {}

        @Override
        public void onAdClicked() {}

        /**
         * Runs after each dismissal. The presenter closes the offer, and a new ad is loaded so the
         * next offer has one ready.
         */
        private void onClose() {
            presenter.onRewardVideoClosed();
            loadRewardedAd();
        }
    }

    /**
     * Set in onCreate only for LIVES mode and null in every other mode.
     */
    private RewardedAd rewardedAd;
    /**
     * Created at construction so configureRewardedAd can attach it in onCreate.
     */
    private RewardedAdListener rewardedAdListener = new RewardedAdListener();

    class InterstitialAdListener implements InterstitialAdEventListener {

        @Override
        public void onAdLoaded() {
            DebugToast.show(GuessVariantGameActivity.this, "InterstitialAd loaded");
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            DebugToast.show(GuessVariantGameActivity.this, "InterstitialAd loading error");
            // Retries the load 10 seconds later through retryHandler, which onDestroy clears.
            delayLoading(() -> preloadInterstitialAd());
        }

        @Override
        public void onAdShown() {
            DebugToast.show(GuessVariantGameActivity.this, "InterstitialAd showed");
        }

        @Override
        public void onAdDismissed() {
            DebugToast.show(GuessVariantGameActivity.this, "InterstitialAd dismissed");
            onClosed();
        }

        @Override
        public void onAdClicked() {}

        @Override
        public void onImpression(ImpressionData impressionData) {}

        @Override
        public void onLeftApplication() {}

        @Override
        public void onReturnedToApplication() {}

        /**
         * Runs once the ad is dismissed. Only a ResultView at index 0 of the dialog container gets
         * onAdShown.
         */
        private void onClosed() {
            // The presenter learns that the ad finished, and the next interstitial starts loading
            // right away.
            presenter.onAdShown();
            preloadInterstitialAd();

            if (dialogContainer.getChildCount() > 0) {
                View child = dialogContainer.getChildAt(0);
                if (child instanceof ResultView) {
                    ((ResultView) child).onAdShown();
                }
            }
        }
    }

    /**
     * Created at construction so configureInterstitialAd can attach it in onCreate.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener();
    /**
     * Created in onCreate for every mode and destroyed in onDestroy; the null checks cover calls
     * made before onCreate.
     */
    private InterstitialAd interstitialAd = null;
}
