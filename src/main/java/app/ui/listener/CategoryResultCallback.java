/*
 * Turns a fetched list-page HTML response into rows for the activity's list. It splits the page
 * into item blocks, copies a name, link, image and two captions from each into a map, then
 * installs a new adapter over the results. A request error or any parsing exception ends in a
 * short failure toast.
 */
package app.ui.listener;

import android.widget.Toast;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** 结果回调：解析列表页 HTML 并填充列表适配器 */
public class CategoryResultCallback extends ResultCallbackBase {
    public final Mhys1Activity activity;

    public CategoryResultCallback(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String html, Exception e) {
        // The shared progress indicator is dismissed first, so it closes whether parsing succeeds
        // or fails.
        HtmlUtils.httpClient.dismiss();
        try {
            // Rethrowing sends a request error into the same catch as parsing errors.
            if (e != null) throw e;
            activity.itemMap.clear();
            activity.htmlItems.clear();
            activity.dataList.clear();
            String bodyHtml = HtmlUtils.extractBetween(html, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>");
            // Splitting on each item's opening tag gives one chunk per item; remove("") then drops
            // the first empty chunk, if there is one.
            activity.htmlItems = new ArrayList<>(Arrays.asList(bodyHtml.split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
            activity.htmlItems.remove("");
            for (int index = 0; index < activity.htmlItems.size(); ++index) {
                // Each item needs its own map because dataList keeps the map by reference; reusing
                // one map would make every row show the last item.
                activity.itemMap = new HashMap<>();
                activity.itemMap.put("name", HtmlUtils.extractBetween(activity.htmlItems.get(index), "title=\"", "\""));
                // The href is treated as a site-relative path and given a fixed origin to form an
                // absolute URL.
                activity.itemMap.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(activity.htmlItems.get(index), "<a href=\"", "\""));
                activity.itemMap.put("img", HtmlUtils.extractBetween(activity.htmlItems.get(index), "data-original=\"", "\""));
                activity.itemMap.put("name1", HtmlUtils.extractBetween(activity.htmlItems.get(index), "<span class=\"pic-text text-right\">", "</span>"));
                activity.itemMap.put("name2", HtmlUtils.extractBetween(activity.htmlItems.get(index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.dataList.add(activity.itemMap);
            }
            // A new adapter over dataList replaces any earlier one, so the list shows only this
            // response's items.
            activity.recyclerView.setAdapter(activity.new ItemAdapter(activity.dataList));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception runtime) {
            // The activity's lists may already be cleared when this runs.
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
