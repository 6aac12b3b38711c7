package com.media.app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

// 请求回调
public class RefreshListLoader extends ResultCallbackBase {
    public final RefreshListFragment page;

    /**
     * Callback for a refresh request; parsed cards are appended to page.items.
     */
    public RefreshListLoader(RefreshListFragment page) {
        this.page = page;
    }

    @Override
    public void onResponse(String string, Exception e) {
        // Runs before parsing, so the refresh indicator stops even when parsing throws.
        page.refreshLayout.O0OooūO0Oooېū(false);
        try{
            page.currentMap.clear();
            page.htmlItems.clear();
            // Holds only this response's batch, which is what gets appended.
            page.newItems.clear();
            // String.split takes a regex; this marker has no special characters, so it matches
            // literally.
            page.htmlItems =new ArrayList<>( Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(string,
                    "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            page.index = 0;
            for (int index = 0; index < page.htmlItems.size(); index += 1) {
                page.currentMap = new HashMap<>();
                page.currentMap.put("img", HtmlUtils.extractBetween(page.htmlItems.get(page.index), "data-original=\"", "\""));
                page.currentMap.put("name", HtmlUtils.extractBetween(page.htmlItems.get(page.index), "title=\"", "\""));
                page.currentMap.put("episode", HtmlUtils.extractBetween(page.htmlItems.get(page.index), "<span class=\"pic-text text-right\">", "</span>"));
                page.currentMap.put("other", HtmlUtils.extractBetween(page.htmlItems.get(page.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                page.currentMap.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(page.htmlItems.get(page.index), "href=\"", "\"")));
                page.newItems.add(page.currentMap);
                RefreshListFragment.addCardItem(page);
            }
            page.items.addAll(page.newItems);
            // The range starts at the old size, e.g. 20 existing plus 10 new gives start 20, count
            // 10.
            page.recyclerView.getAdapter().notifyItemRangeChanged(page.items.size() - page.newItems.size(), page.newItems.size());

        } catch (Exception v) {
        }
    }

}
