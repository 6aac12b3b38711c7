/*
 * Handles the response of a list-page request for Mhys1Activity. It dismisses the shared loading
 * dialog and cuts the list block of the HTML into item fragments. From each fragment it extracts a
 * name, link, image and two caption fields into a map, then rebuilds the activity's RecyclerView
 * adapter over the resulting list. A request error or any parsing exception ends in a short
 * failure toast.
 */
package app.ui.listener;

import android.widget.Toast;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class ListParseCallback extends ResultCallbackBase {
    public final Mhys1Activity activity;

    public ListParseCallback(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, Exception error) {
        HtmlUtils.httpClient.dismiss();
        try {
            // Rethrowing the transport error sends it to the same catch as parse failures, so both
            // show the toast.
            if (error != null) throw error;
            activity.itemMap.clear();
            activity.htmlItems.clear();
            activity.dataList.clear();
            activity.htmlItems = new ArrayList<String>(Arrays.asList(HtmlUtils.extractBetween(result, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));

            for (int i = 0; i < activity.htmlItems.size(); i++) {
                // A fresh map per item is needed, because reusing one map would make every list
                // entry refer to the same last item.
                activity.itemMap = new HashMap<>();
                activity.itemMap.put("name", HtmlUtils.extractBetween(activity.htmlItems.get(i), "title=\"", "\""));
                // The href value gets the fixed site host prepended to form the stored url.
                activity.itemMap.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(activity.htmlItems.get(i), "<a href=\"", "\""));
                activity.itemMap.put("img", HtmlUtils.extractBetween(activity.htmlItems.get(i), "data-original=\"", "\""));
                activity.itemMap.put("name1", HtmlUtils.extractBetween(activity.htmlItems.get(i), "<span class=\"pic-text text-right\">", "</span>"));
                activity.itemMap.put("name2", HtmlUtils.extractBetween(activity.htmlItems.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.dataList.add(activity.itemMap);
            }
            // The adapter is replaced on each response, so the list holds only this page's items.
            activity.recyclerView.setAdapter(activity. new ItemAdapter(activity.dataList));
            activity.recyclerView.getAdapter().notifyDataSetChanged();


        } catch (Exception e) {
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
