/*
 * Hosts the main menu: a level list, three play buttons and the best score for each game mode.
 * Button taps go to MainPresenterV2, which answers through the anonymous MainMvpViewV2 held here,
 * either by opening the game screen or by filling the adapter and score labels. The view is
 * attached in onStart and detached in onStop.
 */
package com.garmemex.guesscinema.ui.main_v2;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.utils.BackgroundLayout;

import java.util.List;
import java.util.Locale;

public class MainActivityV2 extends BackgroundBaseActivity {

    private ViewGroup root;
    private FrameLayout coverContainer;
    private View timeModePlayBtn, relaxModePlayBtn, livesModePlayBtn;
    private RecyclerView levelsListView;
    private TextView relaxModeScoreValue, livesModeScoreValue, timerModeScoreValue;
    private View relaxModeScoreContainer, livesModeScoreContainer, timerModeScoreContainer;

    /**
     * Created with the activity, so each activity instance has its own presenter, which injects
     * its own services in its constructor.
     */
    private final MainPresenterV2 presenter = new MainPresenterV2();
    private final LevelsAdapter levelsAdapter = new LevelsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_v2);

        root = findViewById(R.id.root);
        coverContainer = findViewById(R.id.cover_container);
        BackgroundLayout bg = findViewById(R.id.bg_curtain);
        // The activity itself is the curtain's calculate listener, hence the onCalculated override
        // below.
        bg.setOnCalculateListener(this);

        levelsListView = findViewById(R.id.levels_list);
        levelsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        levelsListView.setAdapter(levelsAdapter);

        timeModePlayBtn = findViewById(R.id.timer_mode_play_button);
        timeModePlayBtn.setOnClickListener((v) -> presenter.onModePlayClick(GameMode.TIMER));

        relaxModePlayBtn = findViewById(R.id.relax_mode_play_button);
        // The relax button maps to GameMode.INFINITY, the same mode whose stored score fills the
        // relax label.
        relaxModePlayBtn.setOnClickListener((v) -> presenter.onModePlayClick(GameMode.INFINITY));

        livesModePlayBtn = findViewById(R.id.lives_mode_play_button);
        livesModePlayBtn.setOnClickListener((v) -> presenter.onModePlayClick(GameMode.LIVES));

        relaxModeScoreValue = findViewById(R.id.relax_mode_score_value);
        relaxModeScoreContainer = findViewById(R.id.relax_mode_score_container);
        livesModeScoreValue = findViewById(R.id.lives_mode_score_value);
        livesModeScoreContainer = findViewById(R.id.lives_mode_score_container);
        timerModeScoreValue = findViewById(R.id.timer_mode_score_value);
        timerModeScoreContainer = findViewById(R.id.timer_mode_score_container);

        // Reports the default locale's language name, as worded in that locale. It runs on each
        // onCreate, so it runs again after every recreation of the activity.
        AnalyticHelper.sendCurrentLanguage("Language", Locale.getDefault().getDisplayLanguage());
    }

    /**
     * Holds the presenter's callbacks as a field, because the activity itself does not implement
     * MainMvpViewV2.
     */
    private MainMvpViewV2 mainMvpView = new MainMvpViewV2() {

        @Override
        public void openScreen(Class screen, GameMode mode) {
            Intent gameIntent = new Intent(MainActivityV2.this, screen);
            // The enum travels as a Serializable extra under the key game_mode, and the started
            // screen has to look it up by that key.
            gameIntent.putExtra("game_mode", mode);
            gameIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(gameIntent);
        }

        @Override
        public void updateLevels(List<MenuLevelViewModel> items) {
            levelsAdapter.updateList(items);
        }

        @Override
        public void updateScores(int relaxMode, int livesMode, int timerMode) {
            // A score of 0 is shown as a dash and any other value as its number, so 0 gives "-"
            // and 42 gives "42".
            if (relaxMode == 0) {
                relaxModeScoreValue.setText("-");
            } else {
                relaxModeScoreValue.setText(String.valueOf(relaxMode));
            }
            if (livesMode == 0) {
                livesModeScoreValue.setText("-");
            } else {
                livesModeScoreValue.setText(String.valueOf(livesMode));
            }
            if (timerMode == 0) {
                timerModeScoreValue.setText("-");
            } else {
                timerModeScoreValue.setText(String.valueOf(timerMode));
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching on every onStart lets the presenter regain the view after the activity returns
        // from the background.
        presenter.attachView(mainMvpView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching in onStop means the presenter holds no reference to these widgets while the
        // activity is stopped.
        presenter.detachView();
    }

    @Override
    public void onCalculated(Point topLeft, Point bottomRight) {

    }
}
