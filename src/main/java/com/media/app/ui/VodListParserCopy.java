/*
 * Parses a video-list HTML response into per-item maps held in the host screen's parts and items
 * fields, then binds them to its RecyclerView with a new VodAdapter. Every step mutates the shared
 * screen fields, and any failure falls through to the same catch, which shows the list and a
 * failure toast.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodListParserCopy extends ResultCallbackBase {

    public final ResourceHost screen;

    public VodListParserCopy(ResourceHost screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(final String response, Exception error) {
        try {
            // A non-null error is rethrown so that network failures and parse failures share one
            // handler.
            if (error != null) throw error;
            screen.currentItem.clear();
            screen.parts.clear();
            screen.items.clear();
            // Two narrowing passes isolate the item markup, and the split on the list-item marker
            // yields one string per item plus a possible leading empty string.
            screen.parts = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // List.remove("") removes a single match, so only the first empty entry goes.
            screen.parts.remove("");
            screen.index = 0;
            // i only counts the passes; the part read is chosen by screen.index, which starts at 0
            // and is left to ResourceHost.processItem.
            for (int i = 0; i < screen.parts.size(); i++) {
                screen.currentItem = new HashMap<>();
                screen.currentItem.put("img", HtmlUtils.extractBetween(screen.parts.get(screen.index), "data-original=\"", "\""));
                screen.currentItem.put("name", HtmlUtils.extractBetween(screen.parts.get(screen.index), "title=\"", "\""));
                screen.currentItem.put("episode", HtmlUtils.extractBetween(screen.parts.get(screen.index), "<span class=\"pic-text text-right\">", "</span>"));
                screen.currentItem.put("other", HtmlUtils.extractBetween(screen.parts.get(screen.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                screen.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(screen.parts.get(screen.index), "href=\"", "\"")));
                screen.items.add(screen.currentItem);
                ResourceHost.processItem(screen);
            }
            // Each response installs a fresh adapter over screen.items.
            screen.recyclerView.setAdapter(screen.new VodAdapter(screen.items));
            screen.recyclerView.getAdapter().notifyDataSetChanged();
            // Any exception above skips this step; the catch hides the loading view instead.
            screen.emptyView.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            screen.emptyView.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(screen.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
