package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ZdActivityTest {

    @Test
    public void tapPlaysTheRowsVoice() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://voice.example/zd/shoudao.mp3"), new ShadowMediaPlayer.MediaInfo(800, 0));
        ZdActivity zd = ToolScreens.open("语音包");
        assertEquals(4, ToolScreens.list(zd).getAdapter().getItemCount());
        assertTrue(ToolScreens.shows(zd, "收到"));

        ToolScreens.tapRow(zd, 1);
        assertTrue(zd.player.isPlaying());
        assertEquals(DataSource.toDataSource("http://voice.example/zd/shoudao.mp3"), shadowOf(zd.player).getDataSource());

        // A voice the player can't open leaves the click silent and the player idle.
        ToolScreens.tapRow(zd, 0);
        assertFalse(zd.player.isPlaying());
    }
}
