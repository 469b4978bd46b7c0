/*
 * Shows a vertical list of level cards, each with a title and a preview image, from
 * MenuLevelViewModel items. The caller replaces the whole list through updateList, which redraws
 * every row. Each row is inflated from one layout and filled by its holder's bind.
 */
package com.garmemex.guesscinema.ui.main_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmemex.guesscinema.R;

import java.util.ArrayList;
import java.util.List;

public class LevelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the adapter's own list. Item references are copied in, so later changes to the
     * caller's list don't reach the adapter.
     */
    private final List<MenuLevelViewModel> levelsList = new ArrayList<>();

    public void updateList(List<MenuLevelViewModel> items) {
        // Clearing and then adding replaces the old contents, and an empty list leaves no rows.
        levelsList.clear();
        levelsList.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are resolved.
        return new LevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_level_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LevelViewHolder) {
            ((LevelViewHolder) holder).bind(levelsList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return levelsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private static class LevelViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView preview;

        public LevelViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.level_title);
            preview = v.findViewById(R.id.level_frame_preview);
        }

        public void bind(MenuLevelViewModel item) {
            title.setText(item.getTitle());
            preview.setImageResource(item.getDrawableId());
        }
    }
}
