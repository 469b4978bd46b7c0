package com.garmemex.guesscinema.ui.scores.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;
import com.garmemex.guesscinema.ui.scores.adapters.ScoreRVAdapter;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadge;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;
import com.garmemex.guesscinema.ui.scores.views.ScoreView;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Leaderboard: asks for a name first, then lists the scores sorted by the chosen tab, with the
 * player's place badge under each tab.
 */
public class ScoreActivity extends BackgroundBaseActivity implements ScoreView {

    /**
     * One presenter per activity instance, so onFirstViewAttach runs on this activity's first
     * onStart only.
     */
    private final ScorePresenter presenter = new ScorePresenter();
    private final ScoreRVAdapter adapter = new ScoreRVAdapter();
    private final Map<ScorePresenter.ScoreSort, TextView> tabs = new EnumMap<>(ScorePresenter.ScoreSort.class);
    private final Map<ScorePresenter.ScoreSort, TextView> badges = new EnumMap<>(ScorePresenter.ScoreSort.class);
    private TextView title;
    private RecyclerView scoresList;
    private View progressBar;
    private View inputNameContainer;
    private EditText nameInput;
    private TextView errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        title = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress);
        inputNameContainer = findViewById(R.id.input_name_container);
        nameInput = findViewById(R.id.name_input);
        errorMessage = findViewById(R.id.error_message);
        // The name is read when confirm is tapped, not when the listener is set.
        findViewById(R.id.confirm).setOnClickListener(v ->
                presenter.onConfirmClick(nameInput.getText().toString()));

        scoresList = findViewById(R.id.scores_list);
        scoresList.setLayoutManager(new LinearLayoutManager(this));
        scoresList.setAdapter(adapter);

        // Every sort needs a tab and a badge bound here; a sort missing from the maps makes
        // updateBadges fail on a null badge. Binding in onCreate puts it before attachView in
        // onStart.
        bindTab(ScorePresenter.ScoreSort.COMMON, R.id.sort_common, R.id.badge_common);
        bindTab(ScorePresenter.ScoreSort.LIVES, R.id.sort_lives, R.id.badge_lives);
        bindTab(ScorePresenter.ScoreSort.TIMER, R.id.sort_timer, R.id.badge_timer);
        bindTab(ScorePresenter.ScoreSort.INFINITY, R.id.sort_infinity, R.id.badge_infinity);
    }

    private void bindTab(ScorePresenter.ScoreSort sort, int tabId, int badgeId) {
        TextView tab = findViewById(tabId);
        tab.setOnClickListener(v -> presenter.onModeClick(sort));
        tabs.put(sort, tab);
        badges.put(sort, findViewById(badgeId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attach comes before the presenter's onStart so the presenter can already reach the view
        // there.
        presenter.attachView(this);
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter stops while the view is still attached and is detached only afterwards.
        presenter.onStop();
        presenter.detachView();
    }

    @Override
    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInputName(boolean show) {
        inputNameContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // The name form and the score list are never visible together.
        scoresList.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int messageId) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(messageId);
    }

    /**
     * A badge without text (no place, or a place past 100) is hidden.
     */
    @Override
    public void updateBadges(Map<ScorePresenter.ScoreSort, ScoreBadge> scoreBadges) {
        // Only the sorts present in the map change; the other badges keep what they showed last.
        for (Map.Entry<ScorePresenter.ScoreSort, ScoreBadge> entry : scoreBadges.entrySet()) {
            TextView badge = badges.get(entry.getKey());
            ScoreBadge scoreBadge = entry.getValue();
            if (scoreBadge.getText().isEmpty()) {
                // INVISIBLE rather than GONE keeps the badge's space, so the tabs do not shift
                // when a badge hides.
                badge.setVisibility(View.INVISIBLE);
            } else {
                badge.setVisibility(View.VISIBLE);
                badge.setText(scoreBadge.getText());
                // A badge with text must carry a real colour resource id, because the id 0 that
                // stands for none cannot be resolved here.
                badge.setTextColor(ContextCompat.getColor(this, scoreBadge.getColorId()));
            }
        }
    }

    @Override
    public void updateScore(ScorePresenter.ScoreSort sortType, List<Score> scores, int selectPosition) {
        adapter.updateScoreList(sortType, scores);
        // A negative position leaves the list where it is scrolled.
        if (selectPosition >= 0) {
            scoresList.scrollToPosition(selectPosition);
        }
    }

    @Override
    public void updateTitle(int titleId) {
        title.setText(titleId);
    }

    @Override
    public void selectSortType(ScorePresenter.ScoreSort type) {
        for (Map.Entry<ScorePresenter.ScoreSort, TextView> tab : tabs.entrySet()) {
            // At most one tab is selected; a type with no bound tab leaves all of them unselected.
            tab.getValue().setSelected(tab.getKey() == type);
        }
    }
}
