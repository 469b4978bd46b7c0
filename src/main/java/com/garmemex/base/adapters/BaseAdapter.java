package com.garmemex.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows may use several holder types.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
