/*
 * Turns a search reply's HTML into rows for the activity's grid. It cuts the list markup out of
 * the page, splits it into one piece per entry, and maps each piece to its name, two extra fields
 * and a url. The maps are shown in a two-column staggered grid. The activity's shared lists and
 * index are cleared and refilled on each response.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.widget.dialog.MessageDialog;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.Sou1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodSearchCallback
extends ResultCallbackBase {

    public final Sou1Activity activity;

    public VodSearchCallback(final Sou1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, Exception error) {
        HtmlUtils.httpClient.dismiss();
        try {
            // Clearing first keeps an earlier search's rows from mixing with this one's.
            activity.item.clear();
            activity.listItems.clear();
            activity.results.clear();
            this.activity.listItems = new ArrayList<String>(
                Arrays.asList(HtmlUtils.extractBetween(
                HtmlUtils.extractBetween(result,
                "<ul class=\"stui-vodlist clearfix\">",
                "</div>"),
                "<li class=\"clearfix\">",
                "</ul>")
                .split("<li class=\"clearfix\">")));
            // A page without results splits into one empty piece, which is no row.
            this.activity.listItems.remove("");
            {int index=0;activity.index = index;}
            // The counter only bounds the loop; entries are read through activity.index, which
            // starts at 0 and rises once per pass, so the two stay equal.
            for (int my=0; my<activity.listItems.size(); my++)
            {
                // A fresh map per entry is needed because results keeps a reference to each one;
                // reusing a single map would make every row show the last entry.
                this.activity.item = new HashMap<String, Object>();
                activity.item.put("name", HtmlUtils.extractBetween(activity.listItems.get(activity.index), "title=\"", "\""));
                activity.item.put("name1", HtmlUtils.extractBetween(activity.listItems.get(activity.index), "<em class=\"text-red\">", "</em>"));
                activity.item.put("name2", HtmlUtils.extractBetween(activity.listItems.get(activity.index), "<span class=\"type\">", "</span>"));
                activity.item.put("url", "http://www.zitv.cc".concat(HtmlUtils.extractBetween(activity.listItems.get(activity.index), "<a href=\"", "\"")));
                activity.results.add(activity.item);
                activity.index++;
            }

            // StaggeredGridLayoutManager.VERTICAL is 1, so this gives two vertical columns.
            this.activity.recyclerView.setLayoutManager(new StaggeredGridLayoutManager((int)2,
                (int)1));
            this.activity.recyclerView.setAdapter(this.activity.new ResultAdapter(this.activity.results));
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
            // When no entry was parsed, the grid is hidden and a fixed message dialog is shown;
            // otherwise the grid is made visible again, undoing an earlier hide.
            if (this.activity.results.size() == 0) {
                this.activity.recyclerView.setVisibility(View.GONE);
                final MessageDialog m = MessageDialog.create(this.activity);
                m.setTitle("\u641c\u7d22\u5931\u8d25");
                m.setMessage("\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u8d44\u6e90");
                m.setColor(-769226);
                m.show();
            } else {
                this.activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

}
