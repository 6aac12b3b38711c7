/*
 * Handles the response to a pull-to-refresh of the video list. It parses the returned HTML page
 * into card entries and binds them again. Each video's chunk of HTML becomes a map with img, name,
 * episode, other and url keys. The maps go into the fragment's shared dataList, which then backs a
 * new VideoCardAdapter. The fragment's item, items, dataList and index fields are reset here
 * before parsing. A transport error or any parse failure goes to the catch, which shows a short
 * toast.
 */
package com.media.app.ui;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class RefreshVideoListCallback extends ResultCallbackBase {
    public final VideoListFragment fragment;

    public RefreshVideoListCallback(VideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(String body, Exception e) {
        // Stops the refresh indicator before anything else, so it ends whether the request failed
        // or parsing throws later.
        fragment.refreshLayout.finishRefresh(false);
        try {
            // Rethrowing the transport error sends it to the same catch as parse failures.
            if (e != null) throw e;
            fragment.item.clear();
            fragment.items.clear();
            fragment.dataList.clear();
            //使用Arrays.asList()快速转换数组
            fragment.items = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(body, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // The page's video list block is cut out, narrowed to the items before the pager, and
            // split on the item marker to give one HTML chunk per video; List.remove(Object) then
            // drops only the first empty string, if any, that the split left.
            fragment.items.remove("");
            // Each loop pass reads the chunk at fragment.index rather than at i, so index has to
            // start at 0 here; bindItem runs after each entry is added.
            fragment.index = 0;
            for (int i = 0; i < fragment.items.size(); i++) {
                // A new map for each entry keeps the dataList entries from sharing one map.
                fragment.item = new HashMap<>();
                fragment.item.put("img", HtmlUtils.extractBetween(fragment.items.get(fragment.index), "data-original=\"", "\""));
                fragment.item.put("name", HtmlUtils.extractBetween(fragment.items.get(fragment.index), "title=\"", "\""));
                fragment.item.put("episode", HtmlUtils.extractBetween(fragment.items.get(fragment.index), "<span class=\"pic-text text-right\">", "</span>"));
                fragment.item.put("other", HtmlUtils.extractBetween(fragment.items.get(fragment.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                // detail links in the page are relative to the site root
                fragment.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(fragment.items.get(fragment.index), "href=\"", "\"")));
                fragment.dataList.add(fragment.item);
                VideoListFragment.bindItem(fragment);
            }
            fragment.recyclerView.setAdapter(fragment.new VideoCardAdapter(fragment.dataList));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception ignored) {
            Toast.makeText(fragment.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
