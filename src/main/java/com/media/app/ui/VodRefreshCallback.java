/*
 * Handles the response for a pull-to-refresh by parsing the same HTML listing as the load-more
 * path into one map per video card, replacing the host's items with them and installing a new
 * adapter. It writes the same ResourceHost fields as the load-more callback (parts, currentItem,
 * index, items), so the two share that state. On any error, the list is still made visible and a
 * failure toast is shown.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodRefreshCallback extends ResultCallbackBase {

    public final ResourceHost owner;

    public VodRefreshCallback(ResourceHost owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result, Exception error) {
        try {
            // Rethrowing sends a transport error into the same catch as a parse failure, so both
            // show the toast.
            if (error != null) throw error;
            owner.currentItem.clear();
            owner.parts.clear();
            // Cleared after the request succeeded, so a parse failure below leaves the list empty
            // and keeps the old adapter.
            owner.items.clear();
            String videoList = HtmlUtils.extractBetween(result, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">");
            owner.parts = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(videoList, "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // List.remove(Object) drops only the first empty string, such as one that split yields
            // before a leading separator.
            owner.parts.remove("");
            owner.index = 0;
            // Each pass reads the part at owner.index, which is reset to 0 above; i only limits
            // the pass count to parts.size().
            for (int i = 0; i < owner.parts.size(); i++) {
                owner.currentItem = new HashMap<>();
                owner.currentItem.put("img", HtmlUtils.extractBetween(owner.parts.get(owner.index), "data-original=\"", "\""));
                owner.currentItem.put("name", HtmlUtils.extractBetween(owner.parts.get(owner.index), "title=\"", "\""));
                owner.currentItem.put("episode", HtmlUtils.extractBetween(owner.parts.get(owner.index), "<span class=\"pic-text text-right\">", "</span>"));
                owner.currentItem.put("other", HtmlUtils.extractBetween(owner.parts.get(owner.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                // The href in each card is relative, so the fixed site origin is prepended to
                // build the item's url.
                owner.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(owner.parts.get(owner.index), "href=\"", "\"")));
                // Maps go straight into items, with no newItems staging as in load-more, because
                // the whole list is rebuilt and shown through a new adapter.
                owner.items.add(owner.currentItem);
                ResourceHost.processItem(owner);
            }
            // Each refresh builds a new adapter over owner.items and replaces the previous one.
            // The empty view is hidden after that, or in the catch when it fails.
            owner.recyclerView.setAdapter(owner.new VodAdapter(owner.items));
            owner.recyclerView.getAdapter().notifyDataSetChanged();
            owner.emptyView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            owner.emptyView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
            // The toast takes its context from the RecyclerView, so it needs the view that the
            // callback's owner holds.
            Toast.makeText(owner.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

        }
    }
}
