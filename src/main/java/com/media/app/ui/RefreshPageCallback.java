package com.media.app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/**
 * Appends the next page of parsed list entries to the existing list instead of replacing it.
 */
public class RefreshPageCallback extends ResultCallbackBase {

    public final VodListActivity outer;

    public RefreshPageCallback(VodListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response, Exception error) {
        this.outer.refreshLayout.O0OooūO0Oooېū(false);
// Any exception is swallowed here; dataList grows only after every entry has parsed.
try {
        this.outer.currentItem.clear();
        this.outer.items.clear();
        this.outer.newItems.clear();
        // Cuts out the list block, starts after the first item marker and splits on that marker,
        // so each piece holds one entry's markup. Three entries give three pieces.
        this.outer.items = new ArrayList<>(Arrays.asList(HtmlUtils.extract(HtmlUtils.extract(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
        this.outer.position = 0;
        // 循环添加
        for (int _repeat1 = 0; _repeat1 < this.outer.items.size(); _repeat1++) {
            // A fresh map per entry, so the maps added to newItems are never shared.
            this.outer.currentItem = new HashMap<>();
            this.outer.currentItem.put("img", HtmlUtils.extract(this.outer.items.get(this.outer.position), "data-original=\"", "\""));
            this.outer.currentItem.put("name", HtmlUtils.extract(this.outer.items.get(this.outer.position), "title=\"", "\""));
            this.outer.currentItem.put("episode", HtmlUtils.extract(this.outer.items.get(this.outer.position), "<span class=\"pic-text text-right\">", "</span>"));
            this.outer.currentItem.put("other", HtmlUtils.extract(this.outer.items.get(this.outer.position), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            this.outer.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extract(this.outer.items.get(this.outer.position), "href=\"", "\"")));
            this.outer.newItems.add(this.outer.currentItem);
            VodListActivity.onItemAdded(this.outer);
        }
        this.outer.dataList.addAll(this.outer.newItems);
        // The range starts at the old size. With 20 existing and 10 new entries, size is 30 and
        // the range covers 20 to 29.
        this.outer.httpClient.getAdapter().notifyItemRangeChanged(this.outer.dataList.size() - this.outer.newItems.size(), this.outer.newItems.size());
		}catch(Exception e){}
    }
}
