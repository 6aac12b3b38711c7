/*
 * Parses the first page of a video list from an HTML response and rebuilds the fragment's list
 * with it. The callback clears the page's shared lists and cuts the list markup into one chunk per
 * entry. It turns each chunk into a map of img, name, episode, other and url, then installs a new
 * adapter over page.items. On any failure, network or parse, the loading view is hidden and a
 * toast is shown.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class PageListLoader extends ResultCallbackBase {
    public final app.ui.main.video.VideoListFragment page;

    public PageListLoader(app.ui.main.video.VideoListFragment page) {
        this.page = page;
    }

    @Override
    public void onResponse(String string, Exception e) {
        try {
            // A failed request arrives as e and is rethrown, so the one catch handles it the same
            // way as a parse error.
            if (e != null) throw e;
            page.currentItem.clear();
            page.lines.clear();
            page.items.clear();
            page.lines = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(string,
                    "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // List.remove(Object) drops only the first empty string; any other empty pieces stay
            // in the list.
            page.lines.remove("");
            page.index = 0;
            // Reads use page.index, set to 0 above, not the local counter.
            for (int index = 0; index < page.lines.size(); index += 1) {
                page.currentItem = new HashMap<>();
                page.currentItem.put("img", HtmlUtils.extractBetween(page.lines.get(page.index), "data-original=\"", "\""));
                page.currentItem.put("name", HtmlUtils.extractBetween(page.lines.get(page.index), "title=\"", "\""));
                page.currentItem.put("episode", HtmlUtils.extractBetween(page.lines.get(page.index), "<span class=\"pic-text text-right\">", "</span>"));
                page.currentItem.put("other", HtmlUtils.extractBetween(page.lines.get(page.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                // The href value is appended to a fixed site origin to form the url.
                page.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(page.lines.get(page.index), "href=\"", "\"")));
                page.items.add(page.currentItem);
                app.ui.main.video.VideoListFragment.addCardItem(page);
            }
            page.recyclerView.setAdapter(page.new VideoAdapter(page.items));
            page.recyclerView.getAdapter().notifyDataSetChanged();
            // Reached only if parsing succeeds; on an exception the catch hides the loading view
            // and shows the list as well.
            page.progressBar.setVisibility(View.GONE);
            page.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception v) {
            page.progressBar.setVisibility(View.GONE);
            page.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(page.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
