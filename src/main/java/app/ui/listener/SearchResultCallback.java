/*
 * Parses a search results page into SouActivity's lists and shows them. The loading indicator
 * closes first, and the page is cut into one chunk per item. Each chunk becomes a map of img,
 * name, episode, other and url strings, and the list is handed to a new SouAdapter. A zero match
 * count or any exception shows a failure dialog instead.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SouActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.dialog.MessageDialog;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

public class SearchResultCallback extends ResultCallbackBase {

	public final SouActivity activity;

	public SearchResultCallback(SouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String html, Exception e) {
		// Dismissed before parsing, so the loading indicator closes even when parsing throws and
		// the catch shows 搜索失败.
		HtmlUtils.httpClient.dismiss();
		try {
			// Rethrowing a transport error sends it to the same failure dialog as a parse error.
			if (e != null) throw e;
			activity.itemMap.clear();
			activity.splitList.clear();
			activity.resultList.clear();
			// Cut the result list out of the page and split it into one chunk per item
			activity.splitList = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(html, "<ul class=\"stui-vodlist__media col-pd clearfix\">", "text-center clearfix\">"), "<li class=\"activeclearfix\">", "<ul class=\"stui-page").split("<li class=\"active top-line-dot clearfix\">")));
			// Only the first empty chunk is removed, such as the leading one that split leaves
			// when the text begins with the item marker.
			activity.splitList.remove("");
			// index is a field kept between responses, so it must restart at zero; it moves
			// through the chunks in step with i.
			activity.index = 0;
			for (int i = 0; i < activity.splitList.size(); i++) {
				// A fresh map for each item keeps every list entry separate, because reusing one
				// map would leave every row pointing at the same data.
				activity.itemMap = new HashMap<>();
				activity.itemMap.put("img", HtmlUtils.extractBetween(activity.splitList.get(activity.index), "data-original=\"", "\""));
				activity.itemMap.put("name", HtmlUtils.extractBetween(activity.splitList.get(activity.index), "title=\"", "\""));
				activity.itemMap.put("episode", HtmlUtils.extractBetween(activity.splitList.get(activity.index), "<span class=\"pic-text text-right\">", "</span>"));
				// The other field joins type, region and year with slashes, so Drama, US and 2020
				// give Drama/US/2020.
				activity.itemMap.put("other", HtmlUtils.extractBetween(activity.splitList.get(activity.index), "类型：</span>", "<span").concat("/".concat(HtmlUtils.extractBetween(activity.splitList.get(activity.index), "地区：</span>", "<span").concat("/".concat(HtmlUtils.extractBetween(activity.splitList.get(activity.index), "年份：</span>", "</span>"))))));
				// The extracted href is appended to a fixed site origin to form the item URL.
				activity.itemMap.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(activity.splitList.get(activity.index), "href=\"", "\"")));
				activity.resultList.add(activity.itemMap);
				activity.index++;
			}
			// The adapter is set before the count check, so a zero count still replaces the old
			// results before the list is hidden.
			activity.recyclerView.setAdapter(activity.new SouAdapter(activity.resultList));
			activity.recyclerView.getAdapter().notifyDataSetChanged();
			// The page reports the total number of matches; zero means nothing was found
			if ((int) Double.parseDouble(HtmlUtils.extractBetween(html, "共有“", "”部影片")) == 0) {
				activity.recyclerView.setVisibility(View.GONE);
				MessageDialog builder = MessageDialog.create(activity);
				builder.title("搜索失败");
				builder.message("抱歉，没有找到相关资源");
				builder.color(0xFFF44336);
				builder.show();
			} else {
				activity.recyclerView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ignored) {
			// Reached on a transport error, a count that is missing or not numeric, or any other
			// exception thrown while parsing.
			MessageDialog.create(activity).title("搜索失败").message("加载失败").color(0xFFF44336).show();
		}
	}
}
