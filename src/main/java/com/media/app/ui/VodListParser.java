/*
 * Turns an HTML video-list page from an HTTP callback into maps of image, name, episode, other
 * text and link, stores them in the host screen's shared fields, and shows them through a new
 * VodAdapter. It writes screen's parts, items, currentItem and index directly.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodListParser extends ResultCallbackBase {

    public final ResourceHost screen;

    public VodListParser(ResourceHost screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(final String response, Exception error) {
        try {
            // Rethrowing a transport error sends it into the same catch as a parse failure, so
            // both end with the list shown and a failure toast.
            if (error != null) throw error;
            screen.currentItem.clear();
            screen.parts.clear();
            screen.items.clear();
            // The page is narrowed to the list block, then to the list items, and split on the
            // item marker; split keeps a leading empty entry, so "<li…>a<li…>b" gives ["", "a",
            // "b"].
            screen.parts = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(response, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // Drops only the first empty entry, leaving ["a", "b"] in that example.
            screen.parts.remove("");
            screen.index = 0;
            for (int i = 0; i < screen.parts.size(); i++) {
                screen.currentItem = new HashMap<>();
                // Each pass reads parts at screen.index, not i, so the entry read depends on what
                // ResourceHost.processItem does to index.
                screen.currentItem.put("img", HtmlUtils.extractBetween(screen.parts.get(screen.index), "data-original=\"", "\""));
                screen.currentItem.put("name", HtmlUtils.extractBetween(screen.parts.get(screen.index), "title=\"", "\""));
                screen.currentItem.put("episode", HtmlUtils.extractBetween(screen.parts.get(screen.index), "<span class=\"pic-text text-right\">", "</span>"));
                screen.currentItem.put("other", HtmlUtils.extractBetween(screen.parts.get(screen.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                // A fixed host prefix turns the relative href into a full link.
                screen.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(screen.parts.get(screen.index), "href=\"", "\"")));
                screen.items.add(screen.currentItem);
                ResourceHost.processItem(screen);
            }
            screen.recyclerView.setAdapter(screen.new VodAdapter(screen.items));
            screen.recyclerView.getAdapter().notifyDataSetChanged();
            // Reached only if parsing succeeds; on any exception the catch hides the loading view
            // and shows the list as well.
            screen.emptyView.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            screen.emptyView.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(screen.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
