/*
 * Checks tool search. Typing a tool's name filters the result list, and a tap on a result opens
 * that tool's activity and records the name in SearchHistory. A query with no hit hides the
 * results and shows the history tags, which open their tools too. SearchHistory is a shared
 * instance whose items outlive an activity, so each test clears it first.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tool.core.search.SearchHistory;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Idles the looper so posted updates land, then measures and lays the view out at 1000×1000.
     * The list makes its child rows only during layout, so getChildAt would find nothing without
     * this.
     */
    static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 1000);
    }

    @Test
    public void typingFiltersTheToolsAndATapOpensOneAndKeepsItInTheHistory() {
        SearchHistory.getInstance().getItems().clear();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("工具搜索"))).setup().get();
        assertEquals(View.GONE, search.historyView.getVisibility());

        search.input.setText("工具搜索");
        assertEquals(View.VISIBLE, search.resultView.getVisibility());
        assertEquals(1, search.adapter.getItemCount());
        layout(search.resultView);
        TextView row = search.resultView.getChildAt(0).findViewById(com.mantou.app.R.id.tv_name);
        assertEquals("工具搜索", row.getText().toString());
        row.performClick();
        // The search tool found itself, so the tap opens another SearchActivity.
        assertEquals(SearchActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The name just opened is at index 0 of the history.
        assertEquals("工具搜索", SearchHistory.getInstance().getItems().get(0));

        // No hit: the history shows, and a tap on it opens the tool again.
        search.input.setText("没有这个");
        assertEquals(View.VISIBLE, search.historyView.getVisibility());
        assertEquals(View.GONE, search.resultView.getVisibility());
        layout(search.historyView);
        search.historyView.getChildAt(0).findViewById(com.mantou.app.R.id.tv_tag_name).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHistoryRowOpensTheToolItShows() {
        SearchHistory.getInstance().getItems().clear();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("工具搜索"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        for (String name : new String[]{"URL编解码", "图片压缩"}) {
            search.input.setText(name);
            layout(search.resultView);
            search.resultView.getChildAt(0).findViewById(com.mantou.app.R.id.tv_name).performClick();
        }
        // A new activity reads the history kept by the first. Position 1 shows URL编解码, the first
        // of the two tools opened, which puts the later one in front.
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        layout(search.historyView);
        TextView second = search.historyView.getChildAt(1).findViewById(com.mantou.app.R.id.tv_tag_name);
        assertEquals("URL编解码", second.getText().toString());
        second.performClick();
        // The history row opens the tool by the name it shows, here Utf8Activity.
        assertEquals(Utf8Activity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
