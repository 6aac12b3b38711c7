/*
 * Checks the live TV screen with StandInServer running. The screen lists two channels, and a tap
 * on the second fetches that channel's stream address. Once loading ends, PlayerActivity is
 * started with that address as "url" and the channel name as "title".
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 电视直播: a channel tap fetches its stream address and plays it. */
@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {
    @Test
    public void channelTapPlaysTheFetchedStreamAddress() throws Exception {
        StandInServer.start();
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("电视直播"));
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        assertEquals(2, tv.recyclerView.getAdapter().getItemCount());
        // Row 1 is the second channel; its stream address and name are what the player intent must
        // carry.
        ZitvSearchTest.row(tv.recyclerView, 1).performClick();
        // The fetch finishes after the click returns, so the test waits until HtmlUtils reports
        // loading has ended.
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        Intent play = shadowOf(tv).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://tv.mantou.example/stream/2.m3u8", play.getStringExtra("url"));
        assertEquals("体育频道", play.getStringExtra("title"));
        // The loading flag is still clear after the player has been started.
        assertFalse(HtmlUtils.isLoading());
    }
}
