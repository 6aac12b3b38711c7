/*
 * Checks the video parse screen in two ways. Opened with a page address in the "网址" extra,
 * pressing parse sends the page to the parse service and starts PlayerActivity with the found
 * stream and the WebView's title. Opened the way a user opens it, the WebView shows the start page
 * from R.string.解析首页. The test then fetches that page, follows its first link and parses it to the
 * same stream.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mantou.app.R;
import com.media.app.ui.Page3FragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.web.core.WebHolder;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;
import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 视频解析: the shown page's video is found by the parse service and played. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Test
    public void parseFindsThePagesStreamAndPlaysIt() throws Exception {
        StandInServer.start();
        // The page address travels in the "网址" extra of the catalogue intent.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("视频解析"))
                .putExtra("网址", "https://video.mantou.example/play/1.html");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        video.findViewById(R.id.parse).performClick();
        // Parsing finishes after the click returns; waiting for HtmlUtils' loading flag to clear
        // means the player intent is in place before it is read.
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://video.mantou.example/stream/1.m3u8", play.getStringExtra("url"));
        // The title is read from the WebView inside video.httpClient.creator, which must be a
        // WebHolder for the cast to pass.
        assertEquals(((WebHolder) video.httpClient.creator).attempt.getTitle(), play.getStringExtra("title"));
    }

    @Test
    public void theChipOpensTheStartPageAndALinkOfItParsesAndPlays() throws Exception {
        VideoActivity video = Page3FragmentTest.open("视频解析", VideoActivity.class);
        WebView web = ((WebHolder) video.httpClient.creator).attempt;
        String start = video.getString(R.string.解析首页);
        assertEquals(start, web.getUrl());
        // The start page is fetched separately, through a client with HostRedirect, only to find a
        // link in it.
        String page = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build()
                .newCall(new Request.Builder().url(start).build()).execute().body().string();
        // Takes the first double-quoted href; a relative link is resolved against the start page
        // below.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // A tap on the link loads its address in the screen's WebView.
        web.loadUrl(HttpUrl.get(start).resolve(link.group(1)).toString());
        // Parse now works on the page the WebView loaded from that link.
        video.findViewById(R.id.parse).performClick();
        ZitvSearchTest.await(() -> !HtmlUtils.isLoading());
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://video.mantou.example/stream/1.m3u8", play.getStringExtra("url"));
    }
}
