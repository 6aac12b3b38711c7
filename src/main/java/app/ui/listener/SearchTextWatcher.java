/*
 * Filters a fixed keyword set as the user types and switches the activity between its history view
 * and its result view. Only afterTextChanged does any work. Empty input shows the history view if
 * any history exists, otherwise it hides both views, and then asks the activity to refresh the
 * history. Non-empty input rebuilds the shared Keywords.allKeywords list from nine arrays and
 * keeps the entries that contain the typed text. Those matches are handed to the activity's
 * adapter.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.ui.adapter.GrayscalePixelWriter;
import app.tool.core.search.Keywords;
import app.tool.core.search.SearchHistory;

import com.ralverel.tool.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; all handling happens in afterTextChanged, once the edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means input made only of spaces counts as empty and takes the history branch.
        String text = editable.toString().trim();
        if (text.isEmpty()) {
            // 显示搜索历史
            if (SearchHistory.getInstance().getItems().size() > 0) {
                activity.historyView.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.GONE);
            } else {
                activity.historyView.setVisibility(View.GONE);
                activity.resultView.setVisibility(View.GONE);
            }
            activity.refreshHistory();
            return;
        }
        // The shared list is cleared before it is refilled, so repeated keystrokes do not append
        // the nine arrays again and produce duplicate matches.
        Keywords.allKeywords.clear();
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords1));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords2));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords3));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords4));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords5));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords6));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords7));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords8));
        Keywords.allKeywords.addAll(Arrays.asList(Keywords.keywords9));
        List<String> keywords = Keywords.allKeywords;
        ArrayList<String> searchResult = new ArrayList<>();
        // Matching is a case-sensitive substring test in list order; typing ab keeps cab and abc
        // but not AB.
        for (String keyword : keywords) {
            if (keyword.contains(text)) {
                searchResult.add(keyword);
            }
        }
        if (searchResult.size() > 0) {
            activity.historyView.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.VISIBLE);
            GrayscalePixelWriter adapter = activity.adapter;
            // The adapter's list is replaced rather than merged, so the results show only the
            // matches for the current text.
            adapter.items = searchResult;
            adapter.notifyDataSetChanged();
        } else if (SearchHistory.getInstance().getItems().size() > 0) { // 显示搜索历史
            activity.historyView.setVisibility(View.VISIBLE);
            activity.resultView.setVisibility(View.GONE);
        } else {
            activity.historyView.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.GONE);
        }
    }
}
