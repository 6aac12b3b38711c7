/*
 * Handles the response for a load-more request by parsing the HTML listing into one map per video
 * card, appending those maps to the host's items list and telling the adapter which range was
 * inserted. All state lives on the ResourceHost passed in. The fields parts, newItems, currentItem
 * and index are rewritten on each response, while items keeps growing. A network error and a parse
 * error both end in the same failure toast.
 */
package com.media.app.ui;

import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodLoadMoreCallback extends ResultCallbackBase {
    public final ResourceHost owner;

    public VodLoadMoreCallback(ResourceHost owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result, Exception error) {
        // Called before the try, so the load-more footer is finished after success, a network
        // error or a parse error alike.
        owner.refreshLayout.finishLoadMore(false);
        try {
            // Rethrowing sends a transport error into the same catch as a parse failure.
            if (error != null) throw error;
            // the previous map is still referenced by the last shown item, so start a fresh one instead of clearing it
            owner.currentItem = new HashMap<>();
            owner.parts.clear();
            owner.newItems.clear();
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
                owner.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(owner.parts.get(owner.index), "href=\"", "\"")));
                owner.newItems.add(owner.currentItem);
                ResourceHost.processItem(owner);
            }
            owner.items.addAll(owner.newItems);
            // The start is the old size: with 20 items before and 10 new ones, items holds 30, so
            // positions 20 to 29 are announced.
            owner.recyclerView.getAdapter().notifyItemRangeInserted(owner.items.size() - owner.newItems.size(), owner.newItems.size());
        } catch (Exception ignored) {
            Toast.makeText(owner.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

        }

    }
}
