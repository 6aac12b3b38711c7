package app.ui.listener;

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
    public void onResponse(String pHtml, Exception e) {
        // Dismissed before parsing, so the progress dialog closes even if parsing throws.
        HtmlUtils.progressDialog.dismiss();
        // Any exception ends the pass: the lists stay as filled so far and the adapter is not
        // replaced.
        try {
            activity.mMap.clear();
            activity.matchList.clear();
            activity.mParams.clear();
            String bodyHtml = HtmlUtils.extractBetween(pHtml, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>");
            activity.matchList = new ArrayList<>(Arrays.asList(bodyHtml.split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
            for (int index = 0; index < activity.matchList.size(); ++index) {
                // A fresh map for each item, since mParams keeps every map by reference.
                activity.mMap = new HashMap<>();
                activity.mMap.put("name", HtmlUtils.extractBetween(activity.matchList.get(index), "title=\"", "\""));
                // The extracted href is appended to the site origin to form the full URL.
                activity.mMap.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(activity.matchList.get(index), "<a href=\"", "\""));
                activity.mMap.put("img", HtmlUtils.extractBetween(activity.matchList.get(index), "data-original=\"", "\""));
                activity.mMap.put("name1", HtmlUtils.extractBetween(activity.matchList.get(index), "<span class=\"pic-text text-right\">", "</span>"));
                activity.mMap.put("name2", HtmlUtils.extractBetween(activity.matchList.get(index), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
                activity.mParams.add(activity.mMap);
            }
            // A new adapter over mParams replaces any previous one.
            activity.recyclerView.setAdapter(activity.new ItemAdapter(activity.mParams));
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception runtime) {
            // 忽略异常
        }
    }
}
