/*
 * Parses a fetched HTML listing page into video cards shown in the owning fragment's RecyclerView.
 * The response callback resets the fragment's shared item, items and dataList, cuts out the list
 * block, splits it into per-entry chunks and maps each chunk's fields. Any exception falls into
 * one catch that reveals the list and shows a toast.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodPageParser extends ResultCallbackBase {

    public final VideoListFragment owner;

    public VodPageParser(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s, Exception e) {
        try {
            if (e != null) throw e;
            // Clearing dataList first means the list shows only this page's entries, or none if
            // parsing then fails.
            owner.item.clear(); owner.items.clear(); owner.dataList.clear();

            // Cut the video list block out of the page and split it into one chunk per entry
            String t1 = HtmlUtils.extractBetween(
                    s, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">");
            String t2 = HtmlUtils.extractBetween(
                    t1, "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page");
            // Each element holds the HTML after one entry marker, up to the next marker.
            owner.items = new ArrayList<>(Arrays.asList(t2.split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            owner.items.remove("");

            owner.index = 0;
            for (int i = 0; i < owner.items.size(); i++) {
                // A new map per entry, since dataList stores references and a shared map would
                // repeat the last entry.
                owner.item = new HashMap<>();
                owner.item.put("img", HtmlUtils.extractBetween(owner.items.get(owner.index), "data-original=\"", "\""));
                owner.item.put("name", HtmlUtils.extractBetween(owner.items.get(owner.index), "title=\"", "\""));
                owner.item.put("episode", HtmlUtils.extractBetween(owner.items.get(owner.index), "<span class=\"pic-text text-right\">", "</span>"));
                owner.item.put("other",   HtmlUtils.extractBetween(owner.items.get(owner.index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                // The href is relative, so the fixed site prefix is joined onto it.
                owner.item.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(owner.items.get(owner.index), "href=\"", "\"")));

                owner.dataList.add(owner.item);
                VideoListFragment.bindItem(owner);
            }
            owner.recyclerView.setAdapter(owner.new VideoCardAdapter(owner.dataList));
            owner.recyclerView.getAdapter().notifyDataSetChanged();
            // Skipped on any exception; the catch then hides the loading view and shows the list
            // as well.
            owner.loadingView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            // The same visibility switch as the success path, so the spinner never stays up after
            // an error.
            owner.loadingView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(owner.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
