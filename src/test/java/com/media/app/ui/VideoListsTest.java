package com.media.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mantou.app.R;
import com.ralverel.tool.MhysActivity;
import com.ralverel.tool.YsxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** The four video tabs on the stand-in site: lists, pull to refresh, load more, open a card, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    /**
     * open sets these fresh before each test, and aMovieCardOpensItsDetail replaces both with a
     * screen reached from the main tab.
     */
    MhysActivity activity;
    ViewPager pager;

    @Before
    public void open() throws Exception {
        StandInServer.start();
        // The intent's target class is looked up in HtmlUtils.tools under the tool's chip label.
        Intent intent = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("馒头宝影视①"));
        activity = Robolectric.buildActivity(MhysActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper so that callbacks posted by
     * background loads run. It never fails on timeout and idles once more at the end; the caller's
     * assertions catch a wait that ran out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the tab now shown. */
    RecyclerView list() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays its pages side by side and scrolls across them, so the page whose
            // left edge equals the scroll offset is the one shown.
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.rv);
        }
        throw new AssertionError("no page shown");
    }

    static String name(RecyclerView list, int row) {
        // A fixed 480×2000 layout binds the visible rows; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.textview1)).getText().toString();
    }

    static int rows(RecyclerView list) {
        // The adapter is set only once a page arrives, so a missing adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Sends a down, two moves and an up, 50 ms apart, at x=100. Dragging from 300 to 50 is an
     * upward pull that loads more, and dragging from 50 to 300 is a downward pull that refreshes.
     */
    public static void pull(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void eachTabListsItsPagesRefreshesAndLoadsMore() throws Exception {
        assertEquals(4, pager.getAdapter().getCount());
        String[][] tabs = {{"动漫", "星河少年", "云端小镇", "风之旅人"}, {"电影", "长夜行动", "雪山来信", "城市边缘"},
                {"电视剧", "山海之间", "南方车站", null}, {"综艺", "欢乐周末", "歌声嘹亮", "厨房大作战"}};
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[tab][0], pager.getAdapter().getPageTitle(tab));
            RecyclerView list = list();
            // Each tab's first page holds two cards.
            await(() -> rows(list) == 2);
            assertEquals(tabs[tab][1], name(list, 0));
            assertEquals(tabs[tab][2], name(list, 1));
            View refresh = (View) list.getParent();
            // A null fourth entry marks the tab that is not pulled up for more.
            if (tabs[tab][3] != null) {
                pull(refresh, 300, 50);
                // Loading more appends a second page, giving four rows whose third is the tab's
                // fourth entry.
                await(() -> rows(list) == 4);
                assertEquals(tabs[tab][3], name(list, 2));
            }
            // Refreshing replaces the list with the first page again.
            pull(refresh, 50, 300);
            await(() -> rows(list) == 2);
            assertEquals(tabs[tab][1], name(list, 0));
        }
    }

    @Test
    public void tappingACardOpensItsDetail() throws Exception {
        RecyclerView list = list();
        await(() -> rows(list) == 2);
        // Called only for its layout, so that the holder at row 1 exists.
        name(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YsxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("云端小镇", next.getStringExtra("name"));
        // The detail screen receives the card's name plus its detail and image addresses as
        // extras.
        assertEquals("http://www.97kpz.com/detail/2.html", next.getStringExtra("url"));
        assertEquals("http://www.97kpz.com/img/2.png", next.getStringExtra("img"));
    }

    @Test
    public void aMovieCardOpensItsDetail() throws Exception {
        // Reaches the screen through the main tab's chip instead of a direct intent, then checks
        // the second tab.
        activity = Page3FragmentTest.open("馒头宝影视①", MhysActivity.class);
        pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list();
        await(() -> rows(list) == 2);
        assertEquals("雪山来信", name(list, 1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YsxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("雪山来信", next.getStringExtra("name"));
        assertEquals("http://www.97kpz.com/detail/8.html", next.getStringExtra("url"));
        assertEquals("http://www.97kpz.com/img/8.png", next.getStringExtra("img"));
    }

    /** The lists of the four tabs, all kept open, each with its first page shown. */
    List<RecyclerView> lists() throws InterruptedException {
        // A limit of 3 keeps all four tab pages alive, so each one loads its first page.
        pager.setOffscreenPageLimit(3);
        shadowOf(Looper.getMainLooper()).idle();
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, and exactly four lists must remain.
            if (tab.getView() == null) continue;
            RecyclerView list = tab.getView().findViewById(R.id.rv);
            await(() -> rows(list) == 2);
            lists.add(list);
        }
        assertEquals(4, lists.size());
        return lists;
    }

    @Test
    public void loadingMoreKeepsTheLastCardOfThePageBefore() throws Exception {
        for (RecyclerView list : lists()) {
            // Lists using VideoCardAdapter are treated as not loading more and are skipped.
            if (list.getAdapter() instanceof VideoListFragment.VideoCardAdapter) continue;
            String last = name(list, 1);
            pull((View) list.getParent(), 300, 50);
            await(() -> rows(list) == 4);
            // Lays the list out again after the append so that row 1's holder is bound.
            name(list, 1);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview1).performClick();
            // Row 1 still opens the card that was last before the append.
            assertEquals(last, shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        }
    }

    @Test
    public void aFailedLoadSaysSoAndKeepsTheList() throws Exception {
        List<RecyclerView> lists = lists();
        // Keeps the real handler so that finally can put it back, since HOSTS is static and shared
        // by every test.
        StandInServer.Host site = StandInServer.HOSTS.get("www.97kpz.com");
        // Every request to the site now fails with an IOException.
        StandInServer.HOSTS.put("www.97kpz.com", (exchange, dir) -> {
            throw new IOException("down");
        });
        try {
            for (RecyclerView list : lists) {
                boolean loadsMore = !(list.getAdapter() instanceof VideoListFragment.VideoCardAdapter);
                int toasts = ShadowToast.shownToastCount();
                // A failed refresh must show one toast, and a list that loads more then gets a
                // second toast from the failed pull up.
                pull((View) list.getParent(), 50, 300);
                await(() -> ShadowToast.shownToastCount() == toasts + 1);
                if (loadsMore) pull((View) list.getParent(), 300, 50);
                await(() -> ShadowToast.shownToastCount() == toasts + (loadsMore ? 2 : 1));
                assertEquals(toasts + (loadsMore ? 2 : 1), ShadowToast.shownToastCount());
                assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
                // The two cards already shown remain after both failures.
                assertEquals(2, rows(list));
            }
            ShadowToast.reset();
            // A new screen with all tabs kept alive fails four first loads, showing one toast for
            // each.
            Robolectric.buildActivity(MhysActivity.class).setup().get().<ViewPager>findViewById(R.id.pager).setOffscreenPageLimit(3);
            await(() -> ShadowToast.shownToastCount() == 4);
            assertEquals(4, ShadowToast.shownToastCount());
        } finally {
            StandInServer.HOSTS.put("www.97kpz.com", site);
        }
    }

    @Test
    public void throughAProxyNoPageLoads() throws Exception {
        // Sets a JVM-wide proxy pointing at loopback. The test expects no page to load through it
        // and clears the property in finally so other tests are unaffected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            MhysActivity other = Robolectric.buildActivity(MhysActivity.class).setup().get();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = ((View) other.findViewById(R.id.pager)).findViewById(R.id.rv);
            // No adapter means no page arrived, even after 300 ms.
            assertEquals(null, list.getAdapter());
            pull((View) list.getParent(), 50, 300);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, list.getAdapter());
            // The progress bar is still visible while no page has loaded.
            assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.progressbar).getVisibility());
        } finally {
            System.clearProperty("http.proxyHost");
        }
    }
}
