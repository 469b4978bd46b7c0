/*
 * Feeds the achievements grid: position 0 is always the statistics header, and later positions map
 * to achievements at index position minus one. updateAchievements copies the given list into its
 * own, and updateHeader replaces the header model; both refresh the whole list. Unlocked
 * achievements show their upper-cased title and description at full opacity, locked ones a generic
 * locked title, no description and half opacity.
 */
package com.garmemex.guesscinema.ui.achievement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.base.adapters.BaseAdapter;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.AchievementModel;

import java.util.ArrayList;
import java.util.List;

public class AchievementRVAdapter extends BaseAdapter {

    /**
     * Owned copy; clearing and refilling it leaves the caller's list untouched.
     */
    private ArrayList<AchievementModel> achievements = new ArrayList<>();
    /**
     * This default header shows until the presenter supplies real statistics.
     */
    private AwardsHeaderViewModel header = new AwardsHeaderViewModel();

    public void updateAchievements(List<AchievementModel> models) {
        achievements.clear();
        achievements.addAll(models);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any type other than 1 gets the header layout; getItemViewType produces only 0 and 1.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_achievement, viewGroup, false);
            return new AchievementView(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_achievement_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty achievement list still shows the header alone.
        return achievements.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Branches on holder class rather than position; achievement holders are only made for
        // positions 1 and up, so i - 1 is never negative.
        if (viewHolder instanceof AchievementView) {
            AchievementView holder = (AchievementView) viewHolder;
            AchievementModel achievementModel = achievements.get(i - 1);

            // Every field is set on each bind, including text that is then hidden, because
            // recycled holders keep values from their previous item.
            holder.text.setVisibility(achievementModel.isUnlock() ? View.VISIBLE : View.GONE);
            holder.achievementBackground.setAlpha(achievementModel.isUnlock() ? 1f : 0.5f);
            holder.title.setText(achievementModel.isUnlock() ? achievementModel.getTitle().toUpperCase() :
                    holder.itemView.getContext().getString(R.string.achievement_title_locked));
            holder.text.setText(achievementModel.getDescription());
            holder.icon.setImageResource(achievementModel.getImageId());
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.mTVStatLevels.setText(String.valueOf(this.header.getLevels()));
            holder.mTVStatGuessedValue.setText(String.valueOf(this.header.getGuessed()));
            holder.mTVStatAwardsCount.setText(String.valueOf(this.header.getAwards()));
            // Both percentages are formatted through the same string resource.
            holder.mTVStatPercentValue.setText(holder.itemView.getContext().getString(R.string.awards_statistics_percent_value, this.header.getPercentGuessed()));
            holder.mTVStatAwardsPercent.setText(holder.itemView.getContext().getString(R.string.awards_statistics_percent_value, this.header.getPercentAwards()));
        }
    }

    public void updateHeader(AwardsHeaderViewModel awardsHeaderViewModel) {
        this.header = awardsHeaderViewModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // first row is the statistics header
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Inside this adapter this name refers to the holder class, which shadows the package-level
     * AchievementView interface.
     */
    class AchievementView extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        TextView title;
        ViewGroup achievementBackground;

        public AchievementView(@NonNull View itemView) {
            super(itemView);
            achievementBackground = itemView.findViewById(R.id.achievement_background);
            icon = itemView.findViewById(R.id.iv_image);
            text = itemView.findViewById(R.id.tv_description);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTVStatGuessedValue;
        TextView mTVStatLevels;
        TextView mTVStatAwardsCount;
        TextView mTVStatPercentValue;
        TextView mTVStatAwardsPercent;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            mTVStatGuessedValue = view.findViewById(R.id.tv_statistics_guessed_value);
            mTVStatLevels = view.findViewById(R.id.tv_statistics_levels_count_value);
            mTVStatAwardsCount = view.findViewById(R.id.tv_statistics_awards_count_value);
            mTVStatPercentValue = view.findViewById(R.id.tv_statistics_percent_value);
            mTVStatAwardsPercent = view.findViewById(R.id.tv_statistics_awards_percent_value);
        }
    }
}
