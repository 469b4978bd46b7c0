/*
 * Main menu screen with Play, Achievements, Scores and Contest buttons and a three-button game
 * mode picker. Clicks go to a MainPresenter, which calls back through the MainView object here to
 * start activities or move the popcorn marker to the chosen mode. The presenter is attached when
 * the window attaches and detached when it detaches. A BackgroundLayout reports a rectangle to
 * onCalculated, which positions the title, the mode picker and the mode explanation. On its first
 * report it also fades the title in and drops the popcorn onto the last used mode.
 */
package com.garmemex.guesscinema.ui.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.guesscinema.utils.BackgroundLayout;
import com.garmemex.guesscinema.utils.RateDialog;
import com.garmemex.utils.AnimationListener;

import java.util.Locale;

public class MainActivity extends BackgroundBaseActivity {
    /**
     * The presenter's constructor injects its own services, so it is ready as soon as this field
     * is set.
     */
    private final MainPresenter presenter = new MainPresenter();
    private TextView title;
    private ViewGroup root;
    private ViewGroup menuBtns;
    private FrameLayout coverContainer;
    private View contestsButton;
    private RateDialog rateDialog;
    private View modeLives;
    private View modeTimer;
    private View modeInfinity;
    private ViewGroup modePicker;
    private View popcorn;
    private View modeExplanation;
    private TextView modeExplanationTitle;
    private TextView modeExplanationSubtitle;
    /**
     * One interpolator shared by the popcorn and explanation animations.
     */
    private final TimeInterpolator animInterpolator = new FastOutSlowInInterpolator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        root = findViewById(R.id.root);
        menuBtns = findViewById(R.id.menu_btns);
        coverContainer = findViewById(R.id.cover_container);
        initModesControl();
        title = findViewById(R.id.title);
        contestsButton = findViewById(R.id.contest_rays);
        modeExplanation = findViewById(R.id.mode_explanation);
        modeExplanationTitle = findViewById(R.id.mode_explanation_title);
        modeExplanationSubtitle = findViewById(R.id.mode_explanation_subtitle);
        TextView play = findViewById(R.id.play);
        TextView achievements = findViewById(R.id.achievements);
        TextView scores = findViewById(R.id.scores);

        play.setOnClickListener(v -> presenter.onPlayButtonClick());
        achievements.setOnClickListener(v -> presenter.onAchievementClick());
        scores.setOnClickListener(v -> presenter.onScoreClick());
        contestsButton.setOnClickListener(v -> presenter.onContestClick());
        BackgroundLayout curtain = findViewById(R.id.bg_curtain);
        // The curtain calls onCalculated on this activity, and that call is how the menu contents
        // get placed.
        curtain.setOnCalculateListener(this);

        // Sends the display name of the device's default locale language.
        AnalyticHelper.sendCurrentLanguage("Language", Locale.getDefault().getDisplayLanguage());
    }

    private void initModesControl() {
        modePicker = findViewById(R.id.mode_picker);
        popcorn = findViewById(R.id.popcorn);

        modeLives = findViewById(R.id.mode_lives);
        modeTimer = findViewById(R.id.mode_timer);
        modeInfinity = findViewById(R.id.mode_infinity);

        modeLives.setOnClickListener(v -> presenter.onModeChanged(GameMode.LIVES));
        modeTimer.setOnClickListener(v -> presenter.onModeChanged(GameMode.TIMER));
        modeInfinity.setOnClickListener(v -> presenter.onModeChanged(GameMode.INFINITY));
    }

    /**
     * Every screen launch passes FLAG_ACTIVITY_NO_ANIMATION; game mode and contest data travel as
     * extras under "game_mode" and "contest".
     */
    private MainView mainMvpView = new MainView() {
        @Override
        public void openScreen(Class nextActivity) {
            Intent intent = new Intent(MainActivity.this, nextActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        @Override
        public void openScreen(Class nextActivity, GameMode gameMode) {
            Intent intent = new Intent(MainActivity.this, nextActivity);
            intent.putExtra("game_mode", gameMode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        @Override
        public void updateGameMode(GameMode gameMode) {
            View selectedView = getViewForGameMode(gameMode);
            movePopcornTo(selectedView, gameMode);
        }

        @Override
        public void openContest(Class nextActivity, GameMode gameMode, ContestData contestData) {
            Intent intent = new Intent(MainActivity.this, nextActivity);
            intent.putExtra("game_mode", gameMode);
            intent.putExtra("contest", contestData);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(mainMvpView);
        // Spins the contest rays one full turn every 8 seconds around their centre, linearly and
        // forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(8000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        contestsButton.startAnimation(rotateAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: first the rate dialog, then any cover overlay (restoring
        // title and menu), and otherwise the default back behaviour.
        if(rateDialog != null && rateDialog.isShowing())
            rateDialog.close();
        else if(coverContainer.getChildCount() > 0) {
            coverContainer.removeAllViews();
            coverContainer.setVisibility(View.GONE);
            showAll();
        }
        else
            super.onBackPressed();
    }

    @Override
    public void onCalculated(Point topLeft, Point bottomRight) {
        // Centres the picker in the reported rectangle. For example, corners (100,200) and
        // (500,600) with a 200x80 picker give a centre of (300,400) and a picker origin of
        // (200,360).
        float modePickerCenterX = (topLeft.x + bottomRight.x) / 2f;
        float modePickerX = modePickerCenterX - (float)modePicker.getMeasuredWidth() / 2f;

        float modePickerCenterY = (topLeft.y + bottomRight.y) / 2f;
        float modePickerY = modePickerCenterY - (float)modePicker.getMeasuredHeight() / 2f;


        // The title is made visible here and nothing in this class hides it, so this entrance
        // block runs only while it is still GONE; later reports only reposition.
        if (title.getVisibility() == View.GONE) {
            title.setAlpha(0f);
            title.setVisibility(View.VISIBLE);
            title.animate().alpha(1f).setDuration(300).start();

            //init popcorn anim
            popcorn.setTranslationY(-popcorn.getMeasuredHeight());
            GameMode lastUsedGameMode = presenter.getCurrentMode();
            float popcornTranslateX = getModeViewTranslationX(getViewForGameMode(lastUsedGameMode));
            modeExplanationTitle.setText(lastUsedGameMode.getTitleId());
            modeExplanationSubtitle.setText(lastUsedGameMode.getSubtitleId());
            // getModeViewTranslationX gives a position from the mode view's global rect, and the
            // picker's X is added on top of it.
            popcorn.setTranslationX(popcornTranslateX + modePickerX);
            popcorn.animate().translationY(modePickerY).setInterpolator(animInterpolator).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After a 300 ms pause the popcorn wobbles to 15, -15 and 15 degrees and
                    // settles at 0 over one second.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(popcorn, "rotation", 15, -15, 15, 0);
                    animator.setStartDelay(300);
                    animator.setDuration(1000);
                    animator.start();
                }
            });
        }

        // The title fills the area above the rectangle: its height equals topLeft.y, it spans the
        // rectangle's width, and it is shifted to (topLeft.x, topLeft.y).
        title.setHeight(topLeft.y);
        title.setWidth(bottomRight.x - topLeft.x);
        title.setTranslationY(topLeft.y);
        title.setTranslationX(topLeft.x);

        modePicker.setX(modePickerX);
        modePicker.setY(modePickerY);
        // The explanation sits one margin4 below the picker's bottom edge; with the example above
        // that is 360 + 80 + margin4.
        float modeExplanationY = modePickerY + modePicker.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin4);
        modeExplanation.setY(modeExplanationY);

        // Raises the title one unit above root in Z so it draws over root's contents.
        ViewCompat.setZ(title, ViewCompat.getZ(root) + 1f);
    }

    private void showAll() {
        title.setVisibility(View.VISIBLE);
        menuBtns.setVisibility(View.VISIBLE);
    }

    /**
     * LIVES and TIMER map to their own buttons; every other mode, CONTEST included, maps to the
     * infinity button.
     */
    private View getViewForGameMode(GameMode gameMode) {
        switch (gameMode) {
            case LIVES: return modeLives;
            case TIMER: return modeTimer;
            default: return modeInfinity;
        }
    }

    /**
     * The popcorn slides over 300 ms while the explanation fades out over 200 ms. Its text changes
     * only when that fade-out ends, and then it fades back in.
     */
    private void movePopcornTo(View selectedView, GameMode gameMode) {
        float popcornTranslateX = getModeViewTranslationX(selectedView);
        popcorn.animate().setDuration(300).setInterpolator(animInterpolator).translationX(popcornTranslateX);

        modeExplanation.animate().setDuration(200).setInterpolator(animInterpolator).alpha(0f).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                modeExplanationTitle.setText(gameMode.getTitleId());
                modeExplanationSubtitle.setText(gameMode.getSubtitleId());
                // Clearing the listener matters: the ViewPropertyAnimator keeps its listener, so
                // without this the fade-in's end would set the text and start another fade-in
                // again and again.
                modeExplanation.animate().setDuration(200).setInterpolator(animInterpolator).alpha(1f).setListener(null);
            }
        });
    }

    private float getModeViewTranslationX(View selectedView) {
        Rect modeRect = new Rect();
        Rect pickerRect = new Rect();
        selectedView.getGlobalVisibleRect(modeRect);
        modePicker.getGlobalVisibleRect(pickerRect);

        // This is the selected view's global left edge plus half its width plus
        // popcorn_offset_margin. For example, left 240 and width 120 give 300 plus that margin.
        return modeRect.left + selectedView.getMeasuredWidth() / 2f + getResources().getDimensionPixelSize(R.dimen.popcorn_offset_margin);
    }
}
