/*
 * Handles the response of a load-more request for the video list. It stops the load-more
 * indicator, then cuts the HTML into one chunk per list entry. From each chunk it reads img, name,
 * episode, other and url into a new map. The batch is collected in tempItems, appended to items,
 * and reported to the adapter as an inserted range. Any network or parse failure shows a toast and
 * leaves items unchanged.
 */
package com.media.app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import android.widget.Toast;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class RefreshPageCallback extends ResultCallbackBase {

    public final VodListActivity outer;

    public RefreshPageCallback(VodListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The indicator is stopped before parsing so it ends on success and on failure alike.
        this.outer.refreshLayout.finishLoadMore(false);
// An exception ends in the catch below; dataList grows only after every entry has parsed.
try {
        // A network error is rethrown here so it reaches the same toast as a parse error.
        if (error != null) throw error;
        this.outer.item = new HashMap<>();
        this.outer.lines.clear();
        this.outer.tempItems.clear();
        // String.split keeps a leading empty piece when the text starts with the marker, for
        // example "<li..>A<li..>B" gives ["", "A", "B"].
        this.outer.lines = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
        // List.remove(Object) drops only the first empty string.
        this.outer.lines.remove("");
        // Entries are read at outer.position, not at i. Inside the loop nothing but onItemAdded
        // can move it.
        this.outer.position = 0;
        // 循环添加
        for (int i = 0; i < this.outer.lines.size(); i++) {
            // A fresh map per entry keeps earlier entries from being overwritten.
            this.outer.item = new HashMap<>();
            this.outer.item.put("img", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "data-original=\"", "\""));
            this.outer.item.put("name", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "title=\"", "\""));
            this.outer.item.put("episode", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "<span class=\"pic-text text-right\">", "</span>"));
            this.outer.item.put("other", HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            // A relative href such as /v/1.html is prefixed with the fixed site origin to make an
            // absolute URL.
            this.outer.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(this.outer.lines.get(this.outer.position), "href=\"", "\"")));
            this.outer.tempItems.add(this.outer.item);
            VodListActivity.onItemAdded(this.outer);
        }
        this.outer.items.addAll(this.outer.tempItems);
        // With 20 items before and 10 new ones, this notifies 10 insertions starting at index 20.
        this.outer.recyclerView.getAdapter().notifyItemRangeInserted(this.outer.items.size() - this.outer.tempItems.size(), this.outer.tempItems.size());
		}catch(Exception e){
		Toast.makeText(this.outer.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
		}
    }
}
