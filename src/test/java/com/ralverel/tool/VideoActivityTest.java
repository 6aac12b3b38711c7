package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.web.core.WebHolder;
import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 视频解析: the shown page's video is found by the parse service and played. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Test
    public void parseFindsThePagesStreamAndPlaysIt() throws Exception {
        StandInServer.start();
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("视频解析"))
                .putExtra("网址", "https://video.mantou.example/play/1.html");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        video.findViewById(R.id.parse).performClick();
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://video.mantou.example/stream/1.m3u8", play.getStringExtra("url"));
        assertEquals(((WebHolder) video.httpClient.creator).attempt.getTitle(), play.getStringExtra("title"));
    }
}
