package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sends a tap on a history tag to the adapter's callback along with the position captured at bind
 * time.
 */
public final class TagClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter httpClient;
    public final SearchHistoryAdapter.TagViewHolder holder;
    public final int params;

    public TagClickListener(SearchHistoryAdapter searchHistoryAdapter, SearchHistoryAdapter.TagViewHolder holder, int i) {
        this.httpClient = searchHistoryAdapter;
        this.holder = holder;
        this.params = i;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryAdapter httpClient = this.httpClient;
        RecyclerView.ViewHolder holder = this.holder;
        int params = this.params;
        // Read at tap time, so a callback set after binding still works, and taps are ignored
        // while it is null.
        ItemClickCallback callback = httpClient.callback;
        if (callback != null) {
            callback.onItemClick(holder.itemView, params);
        }
    }
}
