package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A video's detail on the stand-in site (its sources and episodes) and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    @Before
    public void start() throws Exception {
        StandInServer.start();
    }

    /** The detail screen as a card of the list opens it. */
    static YsxqActivity detail(int id, String name) throws Exception {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), YsxqActivity.class)
                .putExtra("name", name).putExtra("img", "http://www.97kpz.com/img/" + id + ".png")
                .putExtra("url", "http://www.97kpz.com/detail/" + id + ".html");
        YsxqActivity ysxq = Robolectric.buildActivity(YsxqActivity.class, intent).setup().get();
        RecyclerView list = ysxq.findViewById(R.id.rv);
        VideoSearchPlayTest.await(() -> list.getAdapter() != null);
        return ysxq;
    }

    @Test
    public void detailListsEachSourcesEpisodes() throws Exception {
        YsxqActivity ysxq = detail(1, "星河少年");
        assertEquals("星河少年", ((TextView) ysxq.findViewById(R.id.title)).getText().toString());
        RecyclerView list = ysxq.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("高清线路 · 第1集", VideoSearchPlayTest.text(VideoSearchPlayTest.row(list, 0), R.id.textview1));
        assertEquals("高清线路 · 第2集", VideoSearchPlayTest.text(VideoSearchPlayTest.row(list, 1), R.id.textview1));
        assertEquals("备用线路 · 第1集", VideoSearchPlayTest.text(VideoSearchPlayTest.row(list, 2), R.id.textview1));
    }

    @Test
    public void playerPlaysTheAddressItIsGiven() throws Exception {
        Intent play = new Intent().setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("url", "http://www.97kpz.com/v/1-2.mp4").putExtra("title", "星河少年-第2集");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertEquals("星河少年-第2集", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.97kpz.com/v/1-2.mp4", shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());
    }
}
