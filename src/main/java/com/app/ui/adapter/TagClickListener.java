/*
 * Forwards a click on a search history tag to SearchHistoryAdapter's callback, with the row's root
 * view and its bound position.
 */
package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final SearchHistoryAdapter.TagViewHolder holder;
    public final int position;

    public TagClickListener(SearchHistoryAdapter searchHistoryAdapter, SearchHistoryAdapter.TagViewHolder holder, int i) {
        this.adapter = searchHistoryAdapter;
        this.holder = holder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched on each click rather than at construction. If the callback is
        // null, the click does nothing.
        ItemClickCallback callback = adapter.callback;
        if (callback != null) {
            callback.onItemClick(holder.itemView, position);
        }
    }
}
