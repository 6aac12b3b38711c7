/*
 * Handles a list-page response the same way as ChokListCallback, filling the activity's dataList
 * from the HTML entries and rebinding its RecyclerView. Only the class name differs, so changes to
 * the scraping markers must be made in both classes to keep them in step.
 */
package app.ui.listener;

import android.widget.Toast;

import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class ChokListCallbackSecond extends ResultCallbackBase {
    
    public final Mhys1Activity activity;
    
    public ChokListCallbackSecond(Mhys1Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response, Exception error) {
        HtmlUtils.httpClient.dismiss();
        try {
            // Rethrowing routes a network error into the same catch as a parse error, so both end
            // in the failure toast.
            if (error != null) throw error;
            activity.itemMap.clear();
            activity.htmlItems.clear();
            activity.dataList.clear();
            // Each entry starts with the same li marker, so splitting on it gives one HTML chunk
            // per list item.
            activity.htmlItems = new ArrayList<>(Arrays.asList(
                HtmlUtils.extractBetween(response, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>")
                .split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")
            ));
            activity.htmlItems.remove("");
            
            // Parse each list entry of the page into a map
            for (int i = 0; i < activity.htmlItems.size(); i++) {
                // Each map is added to dataList below, so it must be new for every entry.
                activity.itemMap = new HashMap<>();
                activity.itemMap.put("name", HtmlUtils.extractBetween(
                    activity.htmlItems.get(i), "title=\"", "\""));
                // The href is joined to a fixed base address, so it is expected to be a path on
                // that site.
                activity.itemMap.put("url", "https://www.chok8.com" + 
                    HtmlUtils.extractBetween(activity.htmlItems.get(i), "<a href=\"", "\""));
                activity.itemMap.put("img", HtmlUtils.extractBetween(
                    activity.htmlItems.get(i), "data-original=\"", "\""));
                activity.itemMap.put("name1", HtmlUtils.extractBetween(
                    activity.htmlItems.get(i), "<span class=\"pic-text text-right\">", "</span>"));
                activity.itemMap.put("name2", HtmlUtils.extractBetween(
                    activity.htmlItems.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.dataList.add(activity.itemMap);
            }
            
            activity.recyclerView.setAdapter(activity.new ItemAdapter(activity.dataList));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception, from the request or from parsing, only shows a short failure toast
            // and leaves the lists as cleared so far.
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
