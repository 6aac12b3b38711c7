package com.media.app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/**
 * Replaces the whole list with the parsed page, unlike the appending refresh callback.
 */
public class ReplacePageCallback extends ResultCallbackBase {

    public final VodListActivity outer;

    public ReplacePageCallback(VodListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response, Exception error) {
        this.outer.refreshLayout.O0o0oůO0o0oͻů(false);
try {
        this.outer.currentItem.clear();
        this.outer.items.clear();
        // Emptied first so the new adapter shows only this page's entries.
        this.outer.dataList.clear();
        // Same parse as the refresh path, where each split piece is one entry's markup.
        this.outer.items = new ArrayList<>(Arrays.asList(HtmlUtils.extract(HtmlUtils.extract(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
        this.outer.position = 0;
        // 循环添加
        for (int _repeat1 = 0; _repeat1 < this.outer.items.size(); _repeat1++) {
            // A new map per entry keeps the list's rows from sharing one map.
            this.outer.currentItem = new HashMap<>();
            this.outer.currentItem.put("img", HtmlUtils.extract(this.outer.items.get(this.outer.position), "data-original=\"", "\""));
            this.outer.currentItem.put("name", HtmlUtils.extract(this.outer.items.get(this.outer.position), "title=\"", "\""));
            this.outer.currentItem.put("episode", HtmlUtils.extract(this.outer.items.get(this.outer.position), "<span class=\"pic-text text-right\">", "</span>"));
            this.outer.currentItem.put("other", HtmlUtils.extract(this.outer.items.get(this.outer.position), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            this.outer.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extract(this.outer.items.get(this.outer.position), "href=\"", "\"")));
            this.outer.dataList.add(this.outer.currentItem);
            VodListActivity.onItemAdded(this.outer);
        }
        // Installs a new adapter over dataList instead of notifying item ranges.
        this.outer.httpClient.setAdapter(this.outer.new VodAdapter(this.outer.dataList));
        this.outer.httpClient.getAdapter().notifyDataSetChanged();
		// Reached only when parsing succeeds. On any exception the loading view and the list keep
		// their earlier visibility.
		this.outer.loadingView.setVisibility(View.GONE);
		this.outer.httpClient.setVisibility(View.VISIBLE);
		}catch(Exception e){}
    }
}
