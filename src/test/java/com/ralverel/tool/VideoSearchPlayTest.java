package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

/** Search, detail and play on the stand-in video site. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchPlayTest {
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

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    SouActivity search(String keyword) throws Exception {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("影视搜索①"));
        SouActivity sou = Robolectric.buildActivity(SouActivity.class, intent).setup().get();
        ((TextInputEditText) sou.findViewById(R.id.input)).setText(keyword);
        sou.findViewById(R.id.search).performClick();
        return sou;
    }

    @Test
    public void keywordListsTheMatchesAndATapOpensTheDetail() throws Exception {
        SouActivity sou = search("星河");
        RecyclerView list = sou.findViewById(R.id.rv);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = row(list, 0);
        assertEquals("星河少年", text(first, R.id.textview1));
        assertEquals("更新至12集", text(first, R.id.textview2));
        assertEquals("动画/日本/2021", text(first, R.id.textview3));
        assertEquals("星河夜谈", text(row(list, 2), R.id.textview1));
        row(list, 1).findViewById(R.id.cardview1).performClick();
        Intent next = shadowOf(sou).getNextStartedActivity();
        assertEquals(YsxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("星河漫游", next.getStringExtra("name"));
        assertEquals("http://www.97kpz.com/detail/10.html", next.getStringExtra("url"));
    }

    @Test
    public void emptyKeywordAndNoMatch() throws Exception {
        SouActivity sou = search("");
        assertEquals("请输入关键字", ((TextInputLayout) sou.findViewById(R.id.input_layout)).getError().toString());
        assertNull(shadowOf(sou).getNextStartedActivity());

        SouActivity none = search("不存在的片名");
        View decor = none.getWindow().getDecorView();
        await(() -> shows(decor, "搜索失败"));
        assertTrue(shows(decor, "抱歉，没有找到相关资源"));
        assertEquals(View.GONE, ((View) none.findViewById(R.id.rv)).getVisibility());
        assertFalse(HtmlUtils.httpClient.isShowing());
    }
}
