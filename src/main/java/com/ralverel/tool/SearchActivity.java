/*
 * Runs a search screen with two lists over one text field: a result list and a history list.
 * onCreate hands the back button, the text watcher and both adapters' click callbacks to listeners
 * that receive this activity. Its lists and adapters are public fields, so those listeners can
 * reach them. At start only the history list can show, and only when SearchHistory holds items.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.GrayscalePixelWriter;
import com.app.ui.adapter.SearchHistoryAdapter;
import com.mantou.app.R;

import java.util.ArrayList;

import app.tool.core.search.SearchHistory;
import app.ui.listener.SearchBackListener;
import app.ui.listener.SearchHistoryClickListener;
import app.ui.listener.SearchItemClickListener;
import app.ui.listener.SearchTextWatcher;

/** Tool search: the names filter as you type; without a hit the search history shows. */
public class SearchActivity extends AppCompatActivity {
    public EditText input;
    public RecyclerView historyView;
    public RecyclerView resultView;
    public GrayscalePixelWriter adapter;
    public SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        input = findViewById(R.id.input);
        historyView = findViewById(R.id.history);
        resultView = findViewById(R.id.result);
        findViewById(R.id.back).setOnClickListener(new SearchBackListener(this));
        // The result adapter starts with an empty list of its own.
        adapter = new GrayscalePixelWriter(new ArrayList<>());
        adapter.callback = new SearchItemClickListener(this);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.setAdapter(adapter);
        // The history adapter is built from SearchHistory's items as read here; refreshHistory
        // only notifies the adapter and fetches nothing anew.
        historyAdapter = new SearchHistoryAdapter(SearchHistory.getInstance().getItems());
        historyAdapter.callback = new SearchHistoryClickListener(this);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyView.setAdapter(historyAdapter);
        input.addTextChangedListener(new SearchTextWatcher(this));
        // With an empty history both lists start hidden, leaving only the field and back button.
        historyView.setVisibility(SearchHistory.getInstance().getItems().isEmpty() ? View.GONE : View.VISIBLE);
        resultView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the history rows are redrawn
        // each time.
        refreshHistory();
    }

    /**
     * Public so the listeners holding this activity can call it; every row is redrawn, with no
     * diffing.
     */
    public void refreshHistory() {
        historyAdapter.notifyDataSetChanged();
    }
}
