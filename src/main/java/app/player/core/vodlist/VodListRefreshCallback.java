/*
 * Rebuilds a ResourceHost's list from a downloaded page with the same cut, split and per-entry
 * extraction as VodListCallback. Unlike that class, it never touches the refresh layout. It swaps
 * the empty view for the RecyclerView on both success and failure. After any response the user
 * sees the list, whether fresh, stale or partial, and a short toast if loading failed.
 */
package app.player.core.vodlist;

import android.view.View;
import android.widget.Toast;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Same parsing as VodListCallback, for com.media.app.ui.ResourceHost; on success it also swaps the empty view for
 * the list.
 */
public class VodListRefreshCallback extends ResultCallbackBase {
    public final com.media.app.ui.ResourceHost fragment;

    public VodListRefreshCallback(com.media.app.ui.ResourceHost fragment) {
        this.fragment = fragment;
    }

    /**
     *
     * @param response 网页源代码
     * @param error 请求异常
     */
    @Override
    public void onResponse(final String response, Exception error) {
        try {
            // A request error is rethrown before anything is cleared, so the host's previous lists
            // survive a failed download.
            if (error != null) throw error;
            fragment.currentItem.clear();
            fragment.parts.clear();
            fragment.items.clear();

            // 截取列表区域，再按列表项切分
            String listHtml = HtmlUtils.extractBetween(response,
                    "<ul class=\"stui-vodlist clearfix\">",
                    "text-center clearfix\">");
            String[] htmlPartsArr = HtmlUtils.extractBetween(listHtml,
                            "<li class=\"col-md-6 col-sm-4 col-xs-3\">",
                            "<ul class=\"stui-page")
                    .split("<li class=\"col-md-6 col-sm-4 col-xs-3\">");
            fragment.parts = new ArrayList<>(Arrays.asList(htmlPartsArr));
            // remove(Object) strips one empty string only, for instance the leading "" that
            // String.split returns when the text begins with the delimiter.
            fragment.parts.remove("");

            fragment.index = 0;
            // The body indexes parts by fragment.index, which this loop sets to 0 once and never
            // advances; any movement has to come from processItem.
            for (int i = 0; i < fragment.parts.size(); i++) {
                // A new map per pass means items holds distinct entries rather than one map
                // repeated.
                fragment.currentItem = new HashMap<>();
                fragment.currentItem.put("img",
                        HtmlUtils.extractBetween(fragment.parts.get(fragment.index),
                                "data-original=\"",
                                "\""));
                fragment.currentItem.put("name",
                        HtmlUtils.extractBetween(fragment.parts.get(fragment.index),
                                "title=\"",
                                "\""));
                fragment.currentItem.put("episode",
                        HtmlUtils.extractBetween(fragment.parts.get(fragment.index),
                                "<span class=\"pic-text text-right\">",
                                "</span>"));
                fragment.currentItem.put("other",
                        HtmlUtils.extractBetween(fragment.parts.get(fragment.index),
                                "<p class=\"text text-overflow text-muted hidden-xs\">",
                                "</p>"));

                // Relative href values become absolute by prefixing the fixed site root.
                fragment.currentItem.put("url",
                        "http://www.97kpz.com"
                                .concat(HtmlUtils.extractBetween(fragment.parts.get(fragment.index),
                                "href=\"",
                                "\"")));
                fragment.items.add(fragment.currentItem);
                com.media.app.ui.ResourceHost.processItem(fragment);
            }
            fragment.recyclerView.setAdapter(fragment.new VodAdapter(fragment.items));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            // Reached only if parsing and the rebind succeed; on any exception the empty view
            // is hidden in the catch as well.
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            // This is the same swap as the success path, so even a failed load replaces the empty
            // view with a list that may be empty, stale or partly rebuilt.
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
