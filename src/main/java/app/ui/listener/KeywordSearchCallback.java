/*
 * Parses a search result page for Sou2Activity. The text HtmlUtils.extractBetween returns for the
 * item marker and </ul> is split on that marker, each chunk gives one row through fixed start and
 * end markers, and the rows go into a new adapter.
 */
package app.ui.listener;

import com.ralverel.tool.Sou2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.widget.dialog.MessageDialog;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** The third video site's search page: one row (name, url, img, name1, name2) per list entry, a banner when none. */
public class KeywordSearchCallback extends ResultCallbackBase {
    public final Sou2Activity activity;

    public KeywordSearchCallback(Sou2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String html, Exception error) {
        // The dialog is dismissed before parsing, so it closes even if parsing throws.
        HtmlUtils.httpClient.dismiss();
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        String marker = "<li class=\"col-md-7 col-sm-4 col-xs-3\">";
        for (String part : new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(html, marker, "</ul>").split(marker)))) {
            // String.split yields a leading empty piece when the text starts with the marker; such
            // pieces are skipped so they do not become blank rows.
            if (part.isEmpty()) continue;
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", HtmlUtils.extractBetween(part, "title=\"", "\""));
            // The href is appended to a fixed site prefix to form the url column.
            item.put("url", "https://www.chok8.com" + HtmlUtils.extractBetween(part, "<a href=\"", "\""));
            item.put("img", HtmlUtils.extractBetween(part, "data-original=\"", "\""));
            item.put("name1", HtmlUtils.extractBetween(part, "<span class=\"pic-text text-right\">", "</span>"));
            item.put("name2", HtmlUtils.extractBetween(part, "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            items.add(item);
        }
        // A new adapter is set on every response, so earlier results are dropped rather than
        // merged.
        activity.recyclerView.setAdapter(activity.new Sou2ActivityRef(items));
        // An empty result still gets its empty adapter first, then the 没有找到相关资源 banner.
        if (items.isEmpty()) {
            MessageDialog dialog = MessageDialog.create(activity);
            dialog.setTitle("搜索失败");
            dialog.setMessage("没有找到相关资源");
            dialog.setColor(-769226);
            dialog.show();
        }
    }
}
