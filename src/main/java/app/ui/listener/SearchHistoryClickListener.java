/*
 * Item-click handler for the history list: it reads the clicked entry from historyAdapter.items,
 * records it again in the SearchHistory singleton and then opens a search for that name through
 * SearchData.open.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SearchActivity;

import toolkit.imaging.TextBuilder.ImageProcessTask.SearchData;
import app.tool.core.search.SearchHistory;
import toolbox.ui.tools.listener.ItemClickCallback;

public final class SearchHistoryClickListener implements ItemClickCallback {
    public final SearchActivity activity;
    @Override
    public final void onItemClick(View view, int position) {
        SearchActivity activity = this.activity;
        String name = activity.historyAdapter.items.get(position);
        // The entry is added to history before the search screen is opened.
        SearchHistory.getInstance().add(name);
        SearchData.open(activity, name);
    }

    public SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
