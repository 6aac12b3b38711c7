package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mantou.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** 影视搜索: search on the second video site, its detail and a source played. */
@RunWith(RobolectricTestRunner.class)
public class ZitvSearchTest {
    @Before
    public void start() throws Exception {
        StandInServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    Sou1Activity search(String keyword) throws Exception {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("影视搜索"));
        Sou1Activity sou = Robolectric.buildActivity(Sou1Activity.class, intent).setup().get();
        sou.input.setText(keyword);
        sou.findViewById(R.id.search).performClick();
        await(() -> sou.recyclerView.getAdapter() != null);
        return sou;
    }

    @Test
    public void keywordListsMatchesInTwoColumnsAndASourcePlays() throws Exception {
        Sou1Activity sou = search("海边");
        assertEquals(2, sou.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) sou.recyclerView.getLayoutManager()).getSpanCount());
        View first = row(sou.recyclerView, 0);
        assertEquals("海边来信", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("更新至08集", ((TextView) first.findViewById(R.id.name1)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(sou).getNextStartedActivity();
        assertEquals("http://www.zitv.cc/voddetail/101.html", detail.getStringExtra("url"));

        Ysxq1Activity ysxq = Robolectric.buildActivity(Ysxq1Activity.class, detail).setup().get();
        await(() -> ysxq.recyclerView.getAdapter() != null);
        assertEquals(2, ysxq.recyclerView.getAdapter().getItemCount());
        row(ysxq.recyclerView, 1).performClick();
        Intent play = shadowOf(ysxq).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media.zitv.example/101/b.m3u8", play.getStringExtra("url"));
        assertEquals("海边来信-线路二", play.getStringExtra("title"));
    }

    @Test
    public void noMatchShowsTheFailureBannerAndEmptyInputSendsNothing() throws Exception {
        Sou1Activity sou = search("不存在的片名");
        assertEquals(0, sou.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, sou.recyclerView.getVisibility());
        assertTrue(shows(sou.getWindow().getDecorView(), "搜索失败"));

        Sou1Activity empty = Robolectric.buildActivity(Sou1Activity.class).setup().get();
        empty.findViewById(R.id.search).performClick();
        assertEquals("请输入影片关键字", empty.inputLayout.getError().toString());
        assertFalse(HtmlUtils.isLoading());
    }
}
