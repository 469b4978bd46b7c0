/*
 * Shows the awards screen as a two-column grid: a statistics header across the full width,
 * followed by one cell per achievement. The presenter is attached when the window attaches and
 * detached when it detaches, and its view callbacks pass data straight to the adapter.
 */
package com.garmemex.guesscinema.ui.achievement;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.AchievementModel;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;

import java.util.List;

public class AchievementActivity extends BackgroundBaseActivity {

    /**
     * Created together with the activity; its constructor performs dependency injection.
     */
    private AchievementPresenter presenter = new AchievementPresenter();
    private AchievementRVAdapter adapter;
    /**
     * Relies on adapter being created in onCreate, which runs before the window attaches and the
     * presenter can call back.
     */
    private AchievementView achievementView = new AchievementView() {

        @Override
        public void updateAchievements(List<AchievementModel> achievementModels) {
            adapter.updateAchievements(achievementModels);
        }

        @Override
        public void updateHeader(AwardsHeaderViewModel awardsHeaderViewModel) {
            adapter.updateHeader(awardsHeaderViewModel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievment);
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        adapter = new AchievementRVAdapter();
        GridLayoutManager manager = new GridLayoutManager(this,2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header spans the full row, achievements take one column each
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(achievementView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }
}
