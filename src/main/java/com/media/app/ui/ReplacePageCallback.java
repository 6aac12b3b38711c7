/*
 * Handles the response of a pull-to-refresh or first-load request for the video list. It stops the
 * refresh indicator, empties the shared item list, and parses the HTML entries with the same
 * chunking and field extraction as the load-more path. It then installs a new VodAdapter over the
 * rebuilt items. On success and on failure it hides the progress bar and shows the list, adding a
 * toast when something failed.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class ReplacePageCallback extends ResultCallbackBase {

    public final VodListActivity outer;

    public ReplacePageCallback(VodListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // Called first so the refresh indicator stops whatever the outcome.
        this.outer.refreshLayout.finishRefresh(false);
try {
        // A network error is rethrown so it lands in the catch below.
        if (error != null) throw error;
        this.outer.item.clear();
        this.outer.lines.clear();
        // items is emptied before parsing, so a parse failure leaves the list data empty.
        this.outer.items.clear();
        this.outer.lines = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
        // Removes only the first empty piece, the one split leaves before a leading marker.
        this.outer.lines.remove("");
        this.outer.position = 0;
        // 循环添加
        for (int i = 0; i < this.outer.lines.size(); i++) {
            // Each entry gets its own map because items keeps a reference to every one.
            this.outer.item = new HashMap<>();
            this.outer.item.put("img", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "data-original=\"", "\""));
            this.outer.item.put("name", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "title=\"", "\""));
            this.outer.item.put("episode", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "<span class=\"pic-text text-right\">", "</span>"));
            this.outer.item.put("other", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            this.outer.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "href=\"", "\"")));
            this.outer.items.add(this.outer.item);
            VodListActivity.onItemAdded(this.outer);
        }
        // A new adapter is built over items on every refresh, replacing the old one entirely.
        this.outer.recyclerView.setAdapter(this.outer.new VodAdapter(this.outer.items));
        this.outer.recyclerView.getAdapter().notifyDataSetChanged();
		// Reached only when parsing succeeds. On any exception the catch hides the loading view
		// and shows the list as well.
		this.outer.progressBar.setVisibility(View.GONE);
		this.outer.recyclerView.setVisibility(View.VISIBLE);
		}catch(Exception e){
		// Also runs on failure, so the loading view never stays on screen after a failed response.
		this.outer.progressBar.setVisibility(View.GONE);
		this.outer.recyclerView.setVisibility(View.VISIBLE);
		Toast.makeText(this.outer.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
		}
    }
}
