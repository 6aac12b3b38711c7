/*
 * search opens Sou2Activity through the class HtmlUtils.tools maps to 影视搜索②, types the keyword,
 * taps search and waits until an adapter is set. The first test follows a result card to
 * Ysxq2Activity by building it from the intent the card started, then clicks a source and checks
 * the PlayerActivity intent. The second test checks that an empty result shows the failure banner.
 * Polling, row lookup and text search come from ZitvSearchTest.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 影视搜索②: search on the third video site; a card opens its detail, a source plays. */
@RunWith(RobolectricTestRunner.class)
public class Chok8SearchTest {
    Sou2Activity search(String keyword) throws Exception {
        StandInServer.start();
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("影视搜索②"));
        Sou2Activity sou = Robolectric.buildActivity(Sou2Activity.class, intent).setup().get();
        sou.input.setText(keyword);
        sou.findViewById(R.id.search).performClick();
        // An adapter is set whether or not anything was found, so this wait ends in both tests.
        ZitvSearchTest.await(() -> sou.recyclerView.getAdapter() != null);
        return sou;
    }

    @Test
    public void keywordListsCardsAndASourceOfTheDetailPlays() throws Exception {
        Sou2Activity sou = search("星海");
        assertEquals(2, sou.recyclerView.getAdapter().getItemCount());
        // Row 1 is the second card, and its name, url and img travel as extras.
        ZitvSearchTest.row(sou.recyclerView, 1).performClick();
        Intent detail = shadowOf(sou).getNextStartedActivity();
        assertEquals(Ysxq2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("星海旅人2", detail.getStringExtra("name"));
        assertEquals("https://www.chok8.com/voddetail/202.html", detail.getStringExtra("url"));
        assertEquals("https://www.chok8.com/img/202.png", detail.getStringExtra("img"));

        // Building from the captured intent gives the detail screen the same extras it would
        // receive on a device.
        Ysxq2Activity ysxq = Robolectric.buildActivity(Ysxq2Activity.class, detail).setup().get();
        ZitvSearchTest.await(() -> ysxq.recyclerView.getAdapter() != null);
        assertEquals(2, ysxq.recyclerView.getAdapter().getItemCount());
        ZitvSearchTest.row(ysxq.recyclerView, 1).performClick();
        // The play address is resolved in the background, so this waits for HtmlUtils to stop
        // loading before reading the started intent.
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        Intent play = shadowOf(ysxq).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.chok8.example/202/b.m3u8", play.getStringExtra("url"));
        // The title is the name and the source label joined by a dash.
        assertEquals("星海旅人2-线路B", play.getStringExtra("title"));
    }

    @Test
    public void noMatchShowsTheFailureBanner() throws Exception {
        Sou2Activity sou = search("无此片");
        assertEquals(0, sou.recyclerView.getAdapter().getItemCount());
        assertTrue(ZitvSearchTest.shows(sou.getWindow().getDecorView(), "搜索失败"));
    }
}
