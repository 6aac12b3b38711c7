/*
 * Turns a downloaded list page into card data for a VideoListFragment and displays it. The page is
 * narrowed to its list block and split into one chunk per entry. Five fields are pulled from each
 * chunk into a map, and the maps are handed to a new card adapter. All state lives in the host's
 * shared fields, so each response replaces what an earlier load left there.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Parses a video list page and shows its entries in the host fragment's list. */
public class VodListTaskAlt extends ResultCallbackBase {

    public final VideoListFragment host;

    public VodListTaskAlt(VideoListFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(String result, Exception error) {
        try {
            // Rethrowing sends download errors to the parse-failure catch before any clearing, so
            // a failed download keeps the old list on screen.
            if (error != null) throw error;
            host.item.clear();
            host.items.clear();
            host.dataList.clear();
            host.items = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(result, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // ArrayList.remove(Object) drops only the first empty string, such as the leading
            // piece split yields when the text starts with the marker.
            host.items.remove("");
            host.index = 0;
            for (int i = 0; i < host.items.size(); i++) {
                // A fresh map per entry keeps the dataList entries distinct.
                host.item = new HashMap<>();
                host.item.put("img", HtmlUtils.extractBetween(host.items.get(host.index), "data-original=\"", "\""));
                host.item.put("name", HtmlUtils.extractBetween(host.items.get(host.index), "title=\"", "\""));
                host.item.put("episode", HtmlUtils.extractBetween(host.items.get(host.index), "<span class=\"pic-text text-right\">", "</span>"));
                host.item.put("other", HtmlUtils.extractBetween(host.items.get(host.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                host.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(host.items.get(host.index), "href=\"", "\"")));
                host.dataList.add(host.item);
                VideoListFragment.bindItem(host);
            }
            host.recyclerView.setAdapter(host.new VideoCardAdapter(host.dataList));
            host.recyclerView.getAdapter().notifyDataSetChanged();
            host.loadingView.setVisibility(View.GONE);
            host.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A parse failure after the clears leaves the list empty behind the toast.
            host.loadingView.setVisibility(View.GONE);
            host.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(host.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
