/*
 * Turns a fetched HTML list page into maps for the activity's RecyclerView. The page section from
 * the first list-item marker to </ul> is split at that marker, and five fields are pulled from
 * each piece into a new map. This page's maps collect in activity.data and are then appended to
 * activity.dataList. Any error, passed in or thrown while parsing, ends in a failure toast.
 */
package app.ui.listener;

import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class ImageListLoader extends ResultCallbackBase {

	public final Mhys1Activity activity;

	public ImageListLoader(Mhys1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String html, Exception error) {
		SmartRefreshLayout refreshLayout = activity.refreshLayout;
		// Stopped first so the indicator ends on both the success and the failure path.
		refreshLayout.finishLoadMore(false);
		try {
			if (error != null) throw error;
			activity.htmlItems.clear();
			activity.data.clear();
			activity.htmlItems = new ArrayList<String>(Arrays.asList(HtmlUtils.extractBetween(html, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
			// Drops only the first empty piece, such as a leading one left by the split.
			activity.htmlItems.remove("");
			for (int i = 0; i < activity.htmlItems.size(); i++) {
				activity.itemMap = new HashMap<>();
				activity.itemMap.put("name", HtmlUtils.extractBetween(activity.htmlItems.get(i), "title=\"", "\""));
				activity.itemMap.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(activity.htmlItems.get(i), "<a href=\"", "\""));
				activity.itemMap.put("img", HtmlUtils.extractBetween(activity.htmlItems.get(i), "data-original=\"", "\""));
				activity.itemMap.put("name1", HtmlUtils.extractBetween(activity.htmlItems.get(i), "<span class=\"pic-text text-right\">", "</span>"));
				activity.itemMap.put("name2", HtmlUtils.extractBetween(activity.htmlItems.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
				activity.data.add(activity.itemMap);
			}
			activity.dataList.addAll(activity.data);
			// The start is the old length: with 20 existing rows and 10 new ones, the range starts
			// at 20 with a count of 10.
			activity.recyclerView.getAdapter().notifyItemRangeInserted(activity.dataList.size() - activity.data.size(), activity.data.size());
		} catch (final Exception ignored) {
			Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
