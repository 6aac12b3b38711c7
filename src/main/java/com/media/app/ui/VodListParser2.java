/*
 * Turns a downloaded HTML listing page into video card entries in the owning fragment's
 * RecyclerView. onResponse clears the fragment's shared item, items and dataList, slices out the
 * list block and splits it per entry. Each entry becomes one field map. The download error and any
 * parsing error both end in one catch.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodListParser2 extends ResultCallbackBase {

    public final VideoListFragment owner;

    public VodListParser2(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s, Exception e) {
        try {
            // Rethrowing the download error sends it down the same catch path as a parse failure.
            if (e != null) throw e;
            owner.item.clear(); owner.items.clear(); owner.dataList.clear();

            // Cut the video list block out of the page and split it into one chunk per entry
            String t1 = HtmlUtils.extractBetween(
                    s, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">");
            String t2 = HtmlUtils.extractBetween(
                    t1, "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page");
            owner.items = new ArrayList<>(Arrays.asList(t2.split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // Removes only the first empty chunk, e.g. "Xa" split on marker X gives ["", "a"],
            // leaving ["a"].
            owner.items.remove("");

            owner.index = 0;
            for (int i = 0; i < owner.items.size(); i++) {
                // A fresh map each pass keeps dataList entries distinct; reusing one map would
                // make every card show the last entry.
                owner.item = new HashMap<>();
                // Fields are read from the chunk at owner.index, not at i, and bindItem receives
                // the owner after each add.
                owner.item.put("img", HtmlUtils.extractBetween(owner.items.get(owner.index), "data-original=\"", "\""));
                owner.item.put("name", HtmlUtils.extractBetween(owner.items.get(owner.index), "title=\"", "\""));
                owner.item.put("episode", HtmlUtils.extractBetween(owner.items.get(owner.index), "<span class=\"pic-text text-right\">", "</span>"));
                owner.item.put("other",   HtmlUtils.extractBetween(owner.items.get(owner.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                owner.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(owner.items.get(owner.index), "href=\"", "\"")));

                owner.dataList.add(owner.item);
                VideoListFragment.bindItem(owner);
            }
            // The adapter wraps dataList itself, so later changes to that list show up on the next
            // notify.
            owner.recyclerView.setAdapter(owner.new VideoCardAdapter(owner.dataList));
            owner.recyclerView.getAdapter().notifyDataSetChanged();
            // Only reached when every step succeeds; on any exception the catch hides the loading
            // view and shows the list as well.
            owner.loadingView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            owner.loadingView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(owner.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
