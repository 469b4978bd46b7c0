/*
 * Shows a ranked list of scores in a RecyclerView, one row per Score, with the row's place, the
 * name and the score for the currently selected mode. updateScoreList replaces the list and the
 * mode together and redraws everything, so onBindViewHolder always reads a matching pair. Rows are
 * colored by place, with gold, silver and bronze for the top three, and the current user's row
 * gets a highlight background.
 */
package com.garmemex.guesscinema.ui.scores.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.base.adapters.BaseAdapter;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.ui.scores.models.Score;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;

import java.util.ArrayList;
import java.util.List;

public class ScoreRVAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and filled only through updateScoreList, which copies the given list's
     * elements in, so later adds or removes on the caller's list do not reach the adapter.
     */
    private final List<Score> scoreList = new ArrayList<>();

    /**
     * Decides which of the four score values each row shows; it stays COMMON until the first
     * updateScoreList call.
     */
    private ScorePresenter.ScoreSort sortType = ScorePresenter.ScoreSort.COMMON;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates a score row; any other value inflates a title row.
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_score_item, parent, false);
            return new ScoreViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_title_item, parent, false);
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only score rows are bound; a title holder keeps its layout as inflated.
        if (holder instanceof ScoreViewHolder) {
            final Score score = scoreList.get(position);
            final ScoreViewHolder vh = ((ScoreViewHolder) holder);
            // Places are 1-based, and one leading space pads places 1 to 9 so names line up with
            // two-digit places: position 0 gives " 1. NAME" and position 9 gives "10. NAME".
            final int place = position + 1;
            vh.tvName.setText(new StringBuilder(  place < 10 ? " " : "")
                    .append(place).append(". ")
                    .append(score.getName()));

            // INFINITY shows the levels-mode score; COMMON and any other value show the stored sum
            // score.
            switch (sortType) {
                case INFINITY:
                    vh.tvScore.setText(String.valueOf(score.getLevelsModeScore()));
                    break;
                case TIMER:
                    vh.tvScore.setText(String.valueOf(score.getTimerModeScore()));
                    break;
                case LIVES:
                    vh.tvScore.setText(String.valueOf(score.getLivesModeScore()));
                    break;
                case COMMON:
                default:
                    vh.tvScore.setText(String.valueOf(score.getSumScore()));
                    break;
            }

            // The background is set on every bind, not only for the user's row, because a recycled
            // holder would otherwise keep the highlight from an earlier row.
            vh.back.setBackgroundColor(score.isUser() ? vh.selectionColor : vh.transparentColor);

            // Name and score share the place color: place 2 gives silver, and place 4 or later
            // gives white.
            vh.tvName.setTextColor(vh.getColorForPlace(place));
            vh.tvScore.setTextColor(vh.getColorForPlace(place));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return scoreList.size();
    }

    /**
     * Sets the mode before swapping the data so that the full redraw from notifyDataSetChanged
     * binds every row with the new mode; newList must not be null.
     */
    public void updateScoreList(ScorePresenter.ScoreSort sortType, List<Score> newList) {
        this.sortType = sortType;
        scoreList.clear();
        scoreList.addAll(newList);
        notifyDataSetChanged();
    }

    private static class ScoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) has set itemView, so each color is resolved
         * once per holder from the item view's context and then reused for every bind.
         */
        private final int selectionColor = ContextCompat.getColor(itemView.getContext(), R.color.score_select);
        private final int transparentColor = ContextCompat.getColor(itemView.getContext(), R.color.transparent);
        private final int gold = ContextCompat.getColor(itemView.getContext(), R.color.gold);
        private final int silver = ContextCompat.getColor(itemView.getContext(), R.color.silver);
        private final int bronze = ContextCompat.getColor(itemView.getContext(), R.color.bronze);
        private final int white = ContextCompat.getColor(itemView.getContext(), R.color.white);

        private final TextView tvScore;
        private final TextView tvName;
        private final View back;

        ScoreViewHolder(View itemView) {
            super(itemView);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvName = itemView.findViewById(R.id.tv_name);
            back = itemView.findViewById(R.id.root);
        }

        /**
         * Places 1, 2 and 3 map to gold, silver and bronze; every other place, including zero or
         * negative values, gets white.
         */
        int getColorForPlace(int place) {
            if (place == 1) {
                return gold;
            } else if (place == 2) {
                return silver;
            } else if (place == 3) {
                return bronze;
            }

            return white;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
