/*
 * Handles a load-more response for the video list by parsing the next page with the same markup
 * rules as the first-page loader and appending the entries to page.items. New entries are
 * collected in page.newItems first, so the adapter can be told exactly which range was inserted.
 * On failure only a toast is shown, and the items already shown are kept.
 */
package com.media.app.ui;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

// 请求回调
public class RefreshListLoader extends ResultCallbackBase {
    public final app.ui.main.video.VideoListFragment page;

    public RefreshListLoader(app.ui.main.video.VideoListFragment page) {
        this.page = page;
    }

    @Override
    public void onResponse(String string, Exception e) {
        // The load-more indicator is ended first, with false, whatever the outcome, so it is
        // stopped even when the request failed.
        page.refreshLayout.finishLoadMore(false);
        try{
            if (e != null) throw e;
            page.currentItem = new HashMap<>();
            page.lines.clear();
            page.newItems.clear();
            page.lines =new ArrayList<>( Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(string,
                    "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            page.lines.remove("");
            page.index = 0;
            for (int index = 0; index < page.lines.size(); index += 1) {
                page.currentItem = new HashMap<>();
                page.currentItem.put("img", HtmlUtils.extractBetween(page.lines.get(page.index), "data-original=\"", "\""));
                page.currentItem.put("name", HtmlUtils.extractBetween(page.lines.get(page.index), "title=\"", "\""));
                page.currentItem.put("episode", HtmlUtils.extractBetween(page.lines.get(page.index), "<span class=\"pic-text text-right\">", "</span>"));
                page.currentItem.put("other", HtmlUtils.extractBetween(page.lines.get(page.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                page.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(page.lines.get(page.index), "href=\"", "\"")));
                page.newItems.add(page.currentItem);
                app.ui.main.video.VideoListFragment.addCardItem(page);
            }
            page.items.addAll(page.newItems);
            // The inserted range starts at the old list size: with 20 items shown and 10 new,
            // items grows to 30 and the range is 20 to 29, count 10.
            page.recyclerView.getAdapter().notifyItemRangeInserted(page.items.size() - page.newItems.size(), page.newItems.size());

        } catch (Exception v) {
            Toast.makeText(page.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

}
