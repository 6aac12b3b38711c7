package app.ui.listener;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Parses the fetched list page into item maps and shows them in resultList.
 */
public class ListParseCallback extends ResultCallbackBase {
    public final Mhys1Activity activity;

    public ListParseCallback(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, Exception error) {
        // Progress closes first, so it also closes when parsing throws.
        HtmlUtils.httpClient.dismiss();
        try {
            // The lists are emptied before refilling, so a reload does not keep earlier results.
            activity.currentItem.clear();
            activity.parts.clear();
            activity.items.clear();
            // The page section from the first item marker to "</ul>" is split on that marker. Each
            // piece becomes one item.
            activity.parts = new ArrayList<String>(Arrays.asList(HtmlUtils.extractBetween(result, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));

            for (int i = 0; i < activity.parts.size(); i++) {
                activity.currentItem = new HashMap<>();
                activity.currentItem.put("name", HtmlUtils.extractBetween(activity.parts.get(i), "title=\"", "\""));
                // Item links in the page are relative, so the site host is put in front.
                activity.currentItem.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(activity.parts.get(i), "<a href=\"", "\""));
                activity.currentItem.put("img", HtmlUtils.extractBetween(activity.parts.get(i), "data-original=\"", "\""));
                activity.currentItem.put("name1", HtmlUtils.extractBetween(activity.parts.get(i), "<span class=\"pic-text text-right\">", "</span>"));
                activity.currentItem.put("name2", HtmlUtils.extractBetween(activity.parts.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.items.add(activity.currentItem);
            }
            // A new adapter is built on every load.
            activity.resultList.setAdapter(activity. new ResultAdapter(activity.items));
            activity.resultList.getAdapter().notifyDataSetChanged();


        } catch (Exception e) {

        }
    }
}
