package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.web.core.WebHolder;
import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** What a tap on a video's episode plays: a direct link, a link the parse API resolves, else the full-screen browser. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailPlayTest {
    @Before
    public void start() throws Exception {
        StandInServer.start();
    }

    /** Taps the episode row and waits for the screen it starts. */
    static Intent tap(YsxqActivity ysxq, int position) throws Exception {
        VideoSearchPlayTest.row(ysxq.findViewById(R.id.rv), position).performClick();
        Intent[] next = new Intent[1];
        VideoSearchPlayTest.await(() -> (next[0] = shadowOf(ysxq).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aDirectLinkPlaysInThePlayer() throws Exception {
        YsxqActivity ysxq = VideoDetailTest.detail(1, "星河少年");
        Intent play = tap(ysxq, 1);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://www.97kpz.com/v/1-2.mp4", play.getStringExtra("url"));
        assertEquals("星河少年-第2集", play.getStringExtra("title"));
        assertFalse(HtmlUtils.httpClient.isShowing());
        assertEquals("http://www.97kpz.com/v/1-2.mp4", ysxq.getSharedPreferences("data", Context.MODE_PRIVATE).getString("播放地址", ""));
    }

    @Test
    public void aSiteLinkGoesThroughTheParseApiOrFallsBackToTheBrowser() throws Exception {
        YsxqActivity ysxq = VideoDetailTest.detail(3, "风之旅人");
        Intent play = tap(ysxq, 0);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://www.97kpz.com/v/3-1.m3u8", play.getStringExtra("url"));
        assertEquals("风之旅人-第1集", play.getStringExtra("title"));

        Intent browser = tap(ysxq, 1);
        assertEquals(Browser1Activity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.97kpz.com/share/3-2", browser.getStringExtra("网址"));
        assertFalse(HtmlUtils.httpClient.isShowing());

        // The full-screen browser opens the address; back walks its history, then closes it.
        Browser1Activity full = Robolectric.buildActivity(Browser1Activity.class, browser).setup().get();
        WebView web = ((WebHolder) full.webTab.creator).attempt;
        assertEquals("http://www.97kpz.com/share/3-2", web.getUrl());
        shadowOf(web).pushEntryToHistory("http://www.97kpz.com/share/3-1");
        shadowOf(web).pushEntryToHistory("http://www.97kpz.com/share/3-2");
        full.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(full.isFinishing());
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void aFailedEpisodePageClosesTheRingAndSaysSo() throws Exception {
        YsxqActivity ysxq = VideoDetailTest.detail(3, "风之旅人");
        StandInServer.Host site = StandInServer.HOSTS.get("www.97kpz.com");
        StandInServer.HOSTS.put("www.97kpz.com", (exchange, dir) -> {
            throw new IOException("down");
        });
        try {
            VideoSearchPlayTest.row(ysxq.findViewById(R.id.rv), 0).performClick();
            VideoSearchPlayTest.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(HtmlUtils.httpClient.isShowing());
            assertEquals(null, shadowOf(ysxq).getNextStartedActivity());
        } finally {
            StandInServer.HOSTS.put("www.97kpz.com", site);
        }
    }
}
