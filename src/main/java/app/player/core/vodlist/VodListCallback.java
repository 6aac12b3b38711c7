package app.player.core.vodlist;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import app.player.core.util.BasicFunctions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Parses a list page into itemList, one map per item, and rebinds the fragment's recycler view.
 */
public class VodListCallback extends ResultCallbackBase {
    public final VodListFragment fragment;

    public VodListCallback(VodListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     *
     * @param response 网页源代码
     * @param error 请求异常
     */
    @Override
    public void onResponse(final String response, Exception error) {
        // Called before the try block, so it runs even when parsing fails.
        fragment.refreshLayout.O0o0oůO0o0oͻů(false);

        try {
            fragment.item.clear();
            fragment.htmlParts.clear();
            fragment.itemList.clear();

            // 截取列表区域，再按列表项切分
            String listHtml = BasicFunctions.between(response,
                    "<ul class=\"stui-vodlist clearfix\">",
                    "text-center clearfix\">");
            // String.split keeps a leading empty part but drops trailing empty ones.
            String[] htmlPartsArr = BasicFunctions.between(listHtml,
                    "<li class=\"col-md-6 col-sm-4 col-xs-3\">",
                    "<ul class=\"stui-page")
                    .split("<li class=\"col-md-6 col-sm-4 col-xs-3\">");
            fragment.htmlParts = new ArrayList<>(Arrays.asList(htmlPartsArr));

            // The fields below read htmlParts at fragment.index, not i, so index must start at 0.
            fragment.index = 0;
            for (int i = 0; i < fragment.htmlParts.size(); i++) {
                // A new map per item, since itemList keeps each map by reference.
                fragment.item = new HashMap<>();
                fragment.item.put("img",
                        BasicFunctions.between(fragment.htmlParts.get(fragment.index),
                                "data-original=\"",
                                "\""));
                fragment.item.put("name",
                        BasicFunctions.between(fragment.htmlParts.get(fragment.index),
                                "title=\"",
                        "\""));
                fragment.item.put("episode",
                        BasicFunctions.between(fragment.htmlParts.get(fragment.index),
                        "<span class=\"pic-text text-right\">",
                        "</span>"));
                fragment.item.put("other",
                        BasicFunctions.between(fragment.htmlParts.get(fragment.index),
                        "<p class=\"text text-overflow text-muted hidden-xs\">",
                        "</p>"));

                fragment.item.put("url",
                        "http://www.97kpz.com"
                                .concat(BasicFunctions.between(fragment.htmlParts.get(fragment.index),
                                "href=\"",
                                "\"")));
                fragment.itemList.add(fragment.item);
                VodListFragment.onItemAdded(fragment);
            }
            // An exception earlier skips this rebind, leaving the lists cleared or partly filled.
            fragment.recyclerView.setAdapter(fragment.new VodAdapter(fragment.itemList));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception ignored) {}
    }
}
