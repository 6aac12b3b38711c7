/*
 * Opens the site's activity through its entry in HtmlUtils.tools and waits for the list's adapter.
 * It then checks the first page of three rows, a pull up that appends one row, the detail intent a
 * row sends, a pull down that brings the first page back, and tab switches that load other
 * categories, one of them empty. Waiting and row lookup reuse ZitvSearchTest's helpers, and the
 * pulls use VideoListsTest.pull.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mantou.app.R;
import com.media.app.ui.Page3FragmentTest;
import com.media.app.ui.VideoListsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 馒头宝影视②: the third video site's category lists; pull up loads more, a card opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class Mhys1ActivityTest {
    /**
     * Reads the name text of the row view that ZitvSearchTest.row finds at that position.
     */
    static String name(RecyclerView list, int row) {
        return ((TextView) ZitvSearchTest.row(list, row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void categoryListsLoadMoreAndACardOpensItsDetail() throws Exception {
        StandInServer.start();
        // The activity class comes from HtmlUtils.tools by its tool name, so this test needs that
        // name to be registered there.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("馒头宝影视②"));
        Mhys1Activity mhys = Robolectric.buildActivity(Mhys1Activity.class, intent).setup().get();
        RecyclerView list = mhys.recyclerView;
        ZitvSearchTest.await(() -> list.getAdapter() != null);
        // Once the rows are shown, HtmlUtils must no longer report a load in progress.
        assertFalse(HtmlUtils.isLoading());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("星海旅人", name(list, 0));
        assertEquals("雨夜来客", name(list, 2));

        StringBuilder inserted = new StringBuilder();
        // The observer writes each insert as "start+count". An append of one row after three gives
        // "3+1", while a full refresh reports through onChanged and leaves the text empty.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.append(start).append('+').append(count);
            }
        });
        // The pull from 300 to 50 adds the fourth row. The pull from 50 to 300 further down
        // returns the list to the first page's three rows.
        VideoListsTest.pull(mhys.refreshLayout, 300, 50);
        ZitvSearchTest.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("长河落日", name(list, 3));
        // The next page's row is reported as inserted after the three shown.
        assertEquals("3+1", inserted.toString());
        // The last row of the first page keeps its data after the next page joins.
        ZitvSearchTest.row(list, 2).performClick();
        Intent detail = shadowOf(mhys).getNextStartedActivity();
        assertEquals(Ysxq2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("雨夜来客", detail.getStringExtra("name"));
        assertEquals("https://www.chok8.com/voddetail/204.html", detail.getStringExtra("url"));
        assertEquals("https://www.chok8.com/img/204.png", detail.getStringExtra("img"));

        VideoListsTest.pull(mhys.refreshLayout, 50, 300);
        ZitvSearchTest.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("星海旅人", name(list, 0));

        TabLayout tabs = mhys.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Tab 1's category has a single row, and its second text line shows its episode note.
        ZitvSearchTest.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("星海旅人2", name(list, 0));
        assertEquals("更新至10集", ((TextView) ZitvSearchTest.row(list, 0).findViewById(R.id.name1)).getText().toString());
    }

    @Test
    public void aCategoryWithoutItemsShowsNoCard() throws Exception {
        // Page3FragmentTest.open is a second way in, by tool name and class. Tab 2's category is
        // empty, so the wait ends when loading stops rather than on a change in the count.
        Mhys1Activity mhys = Page3FragmentTest.open("馒头宝影视②", Mhys1Activity.class);
        RecyclerView list = mhys.recyclerView;
        ZitvSearchTest.await(() -> list.getAdapter() != null);
        ((TabLayout) mhys.findViewById(R.id.tabs)).getTabAt(2).select();
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
