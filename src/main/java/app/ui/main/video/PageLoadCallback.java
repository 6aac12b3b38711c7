/*
 * Turns a fetched listing page into card data for a VideoListFragment and shows it. onResponse
 * cuts the list block out of the HTML and splits it into one chunk per entry. It builds a five-key
 * map for each chunk and writes the results into the fragment's public lists before binding a new
 * VideoAdapter. A fetch error and a parse exception end in the same path: the progress bar is
 * hidden, the list is shown and a short toast appears.
 */
package app.ui.main.video;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class PageLoadCallback extends ResultCallbackBase {

    /**
     * Every result list and view that onResponse reads or overwrites lives on this fragment.
     */
    public final VideoListFragment fragment;

    public PageLoadCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String html, Exception error) {
        // The refresh indicator is stopped first, so it ends whether the parse below succeeds or
        // fails.
        fragment.refreshLayout.finishRefresh(false);
        try {
            // A fetch error is rethrown so the catch handles it like a parse failure; the lists
            // are cleared only after this check, so a failed fetch keeps the previous items.
            if (error != null) throw error;
            fragment.currentItem.clear();
            fragment.lines.clear();
            fragment.items.clear();
            // Cut the video list out of the page and split it into one chunk per <li> entry
            fragment.lines = new ArrayList<>(Arrays.asList(HtmlUtils
                    .extractBetween(HtmlUtils.extractBetween(html,
                            "<ul class=\"stui-vodlist clearfix\">",
                            "text-center clearfix\">"),
                            "<li class=\"col-md-6 col-sm-4 col-xs-3\">",
                            "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
            // ArrayList.remove(Object) drops only the first empty string, which String.split
            // leaves as the leading chunk when the text starts with the delimiter; split already
            // drops trailing empty strings.
            fragment.lines.remove("");
            fragment.index = 0;
            // index starts at 0 and rises once per pass, so lines.get(index) reads the same chunk
            // that i would; with three chunks, index reads 0, 1 and 2 and ends at 3.
            for (int i = 0; i < fragment.lines.size(); i++) {
                // A fresh map per entry is needed because items keeps the reference; reusing one
                // map would leave every row showing the last entry.
                fragment.currentItem = new HashMap<>();
                fragment.currentItem.put("img", HtmlUtils
                        .extractBetween(fragment.lines.get(fragment.index),
                                "data-original=\"",
                                "\""));
                fragment.currentItem.put("name", HtmlUtils
                        .extractBetween(fragment.lines.get(fragment.index),
                                "title=\"",
                                "\""));
                fragment.currentItem.put("episode", HtmlUtils
                        .extractBetween(fragment.lines.get(fragment.index),
                                "<span class=\"pic-text text-right\">",
                                "</span>"));
                fragment.currentItem.put("other", HtmlUtils
                        .extractBetween(fragment.lines.get(fragment.index),
                                "<p class=\"text text-overflow text-muted hidden-xs\">",
                                "</p>"));
                // The href value is appended to a fixed host prefix to form the item's url.
                fragment.currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils
                        .extractBetween(fragment.lines.get(fragment.index),
                                "href=\"",
                                "\"")));
                fragment.items.add(fragment.currentItem);

                fragment.index++;
            }
            // fragment.new is required because VideoAdapter is an inner class bound to its
            // fragment.
            fragment.recyclerView.setAdapter(fragment.new VideoAdapter(fragment.items));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            // The progress bar is hidden here, or in the catch when the load fails.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

        }
    }
}
