/*
 * Opens the music tool through ToolScreens, taps a song row and follows what happens next. While
 * the song info loads, HtmlUtils.httpClient is a dialog that shows a LiquidCircleView. Once the
 * info has come, that dialog is hidden, the title is set, the player plays and the lyric is shown.
 * A song without a lyric gets a fixed notice instead, and a tap on the sheet bar expands the
 * bottom sheet.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.mantou.app.R;
import com.ralverel.tool.widget.LiquidCircleView;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * Polls the same way as the other tests, every 20 ms for up to 10 seconds, but idles through
     * ToolScreens.idle().
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ToolScreens.idle();
            Thread.sleep(20);
        }
        ToolScreens.idle();
    }

    @Test
    public void tapPlaysTheSongAndShowsItsLyric() throws Exception {
        StandInServer.start();
        // ShadowMediaPlayer plays only sources it has been given media info for; this entry is
        // 180000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.kuwo.cn/music/228908.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicActivity music = ToolScreens.open("音乐");
        ToolScreens.tapRow(music, 0);
        // The loading dialog shows the app's loading ring until the song info has come.
        assertTrue(HtmlUtils.httpClient.findViewById(android.R.id.content) instanceof ViewGroup);
        assertTrue(((ViewGroup) HtmlUtils.httpClient.findViewById(android.R.id.content)).getChildAt(0) instanceof LiquidCircleView);
        // Waits for both playback and the lyric, since the checks below need them together.
        await(() -> music.player.isPlaying() && music.lyricView.length() > 0);
        assertFalse(HtmlUtils.httpClient.isShowing());
        assertEquals("晴天小调 - 示例歌手", music.songTitle.getText().toString());
        assertTrue(music.player.isPlaying());
        assertEquals("清晨的风吹过窗台\n阳光落在你发梢\n我们走在小路上", music.lyricView.getText().toString());

        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(music.findViewById(R.id.sheet));
        // The expanded state is polled because the sheet may settle over several looper turns.
        music.findViewById(R.id.sheet_bar).performClick();
        await(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }

    @Test
    public void songWithoutLyricSaysSo() throws Exception {
        StandInServer.start();
        MusicActivity music = ToolScreens.open("音乐");
        // Row 1's song has no lyric. Its playback is never checked, so no media info is registered
        // for it.
        ToolScreens.tapRow(music, 1);
        await(() -> music.lyricView.length() > 0 && music.songTitle.length() > 0);
        assertEquals("夜航船 - 示例乐队", music.songTitle.getText().toString());
        assertEquals("暂无歌词", music.lyricView.getText().toString());
    }
}
