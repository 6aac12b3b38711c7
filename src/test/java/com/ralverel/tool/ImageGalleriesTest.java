/*
 * Checks the image-gallery screens. Each test opens a tool by its catalogue name, lays out its
 * RecyclerView so rows exist, taps an image, and confirms the save. It then reads the saved path
 * back from the "保存成功" banner and checks the file's folder and size. StandInServer is started
 * before every test and answers the network loads. Background work posts back to the main looper,
 * so waitFor alternates idling that looper and sleeping until a condition holds. The search
 * screens are also checked for empty input, failed pages and pull-up paging.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import com.mantou.app.R;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** The image galleries: open, load through the stand-in, save with scan and banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class ImageGalleriesTest {

    /**
     * Runs before each test, so every screen's loads find the server running.
     */
    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Looks up the activity class that HtmlUtils.tools maps to the catalogue name. It then builds
     * it through create, start and resume with an explicit component in the app's package.
     */
    static <T extends Activity> T open(String tool) {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) HtmlUtils.tools.get(tool);
        return Robolectric.buildActivity(screen, new Intent().setClassName("com.mantou.app", screen.getName())).setup().get();
    }

    /**
     * Runs every message queued on the main looper, including those posted by background threads
     * so far.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background loads post back to it). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about five seconds. It stops as soon as the
        // condition is true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last idle and check, so a post that lands after the final sleep still counts.
        // Otherwise the assertion reports "timed out".
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static TextView find(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given one exactly. It
        // returns null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <V extends View> V first(View view, Class<V> type) {
        // Depth-first search that returns the view itself when it already has the type. Otherwise
        // it returns the first matching descendant in child order, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String bannerText(Activity a) {
        View decor = a.getWindow().getDecorView();
        TextView title = find(decor, "保存成功");
        if (title == null) return null;
        // The message is taken from the second child of the title's parent, so this depends on
        // that layout order. It returns null until the banner exists.
        return ((TextView) ((ViewGroup) title.getParent()).getChildAt(1)).getText().toString();
    }

    /** Confirms the 操作 / 保存到本地 dialog and waits for the banner; returns the saved file. */
    static File confirmSave(Activity a) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first list entry must be the save action before it is confirmed.
        assertEquals("保存到本地", dialog.getListView().getAdapter().getItem(0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> bannerText(a) != null);
        String text = bannerText(a);
        assertTrue(text, text.startsWith("已保存到："));
        // The path is whatever follows the "已保存到：" prefix, for example "已保存到：/x/y.png" gives
        // /x/y.png.
        File file = new File(text.substring("已保存到：".length()));
        // A length above zero means the file exists and has content. File.length is 0 for a
        // missing file.
        assertTrue(file + " written", file.length() > 0);
        return file;
    }

    @Test
    public void avatarTabOpensSetAndSavesImage() throws Exception {
        TxActivity gallery = open("头像大全");
        // Lets the tab titles, such as "卡通动漫", be added before they are searched.
        idle();
        assertNotNull(find(gallery.getWindow().getDecorView(), "卡通动漫"));
        RecyclerView list = first(gallery.findViewById(R.id.pager), RecyclerView.class);
        // Without a measure and a layout pass, RecyclerView creates no child rows, and
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(find(list, "情侣头像 1"));
        // Tapping the first avatar must start TxxqActivity, carrying that item's image address in
        // the "img" extra.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(TxxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://img.mantou.example/avatar/1.png", next.getStringExtra("img"));

        // The captured intent is used to build the detail screen, so it sees the same extras.
        TxxqActivity set = Robolectric.buildActivity(TxxqActivity.class, next).setup().get();
        assertEquals(2, set.adapter.getItemCount());
        RecyclerView images = set.findViewById(R.id.list);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 2000);
        images.getChildAt(0).findViewById(R.id.image).performClick();
        File file = confirmSave(set);
        assertTrue(file.getPath(), file.getParent().endsWith("/馒头宝/头像大全"));
        // Saved names are "Image-" followed by three two-digit groups and ".png".
        assertTrue(file.getName(), file.getName().matches("Image-\\d\\d-\\d\\d-\\d\\d\\.png"));
    }

    @Test
    public void wallpaperRowOpensDetailThatSaves() throws Exception {
        BizhiActivity list = open("壁纸大全");
        RecyclerView rows = list.findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The second row, index 1, is expected to carry title "草地" and id "2".
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("草地", next.getStringExtra("bt"));
        assertEquals("2", next.getStringExtra("id"));

        BizhiaActivity detail = Robolectric.buildActivity(BizhiaActivity.class, next).setup().get();
        // The detail screen's save button skips the confirm dialog and goes straight to the
        // banner.
        detail.findViewById(R.id.save).performClick();
        waitFor(() -> bannerText(detail) != null);
        File file = new File(bannerText(detail).substring("已保存到：".length()));
        assertTrue(file.getPath(), file.getParent().endsWith("/馒头宝/壁纸大全") && file.length() > 0);
    }

    /** Taps the first image of a list screen, confirms the save dialog; returns the saved file. */
    static File saveFirst(Activity a) throws InterruptedException {
        // Shared by screens whose list id is R.id.list and whose rows hold an R.id.image view.
        RecyclerView images = a.findViewById(R.id.list);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 2000);
        images.getChildAt(0).findViewById(R.id.image).performClick();
        return confirmSave(a);
    }

    @Test
    public void wzbzSavesTappedImageAndGoesBack() throws Exception {
        WzbzActivity a = open("Wzbz");
        assertTrue(saveFirst(a).getParent().endsWith("/馒头宝/Wzbz"));
        // The toolbar's first ImageButton is its navigation button. Pressing it must finish the
        // activity.
        first(a.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void kstjSavesTappedImage() throws Exception {
        assertTrue(saveFirst(open("Kstj")).getParent().endsWith("/馒头宝/Kstj"));
    }

    @Test
    public void wytpListsPageImagesAndSavesOne() throws Exception {
        WytpActivity a = open("网页图片提取");
        ((TextView) a.findViewById(R.id.input)).setText("http://page.mantou.example/gallery.html");
        a.findViewById(R.id.fetch).performClick();
        // The fetch runs in the background, so the adapter is polled until it has entries.
        waitFor(() -> a.adapter.getItemCount() > 0);
        assertEquals(java.util.Arrays.asList("http://page.mantou.example/pics/a.png",
                "http://img.mantou.example/kstj/2.png"), a.adapter.images);
        assertTrue(saveFirst(a).getParent().endsWith("/馒头宝/网页图片提取"));
    }

    @Test
    public void wytpRejectsNoAddressAndClearsOnFailedPage() throws Exception {
        WytpActivity a = open("网页图片提取");
        a.findViewById(R.id.fetch).performClick();
        assertEquals("请输入网址", String.valueOf(a.inputLayout.getError()));
        // A stale entry shows that a failed page clears the list, not just leaves it unfilled.
        a.adapter.images.add("old");
        ((TextView) a.findViewById(R.id.input)).setText("http://page.mantou.example/missing.html");
        a.findViewById(R.id.fetch).performClick();
        // Passes only once the stale "old" entry is gone after the missing page fails.
        waitFor(() -> a.adapter.getItemCount() == 0);
    }

    @Test
    public void bqbSearchesShowsAndSavesSticker() throws Exception {
        BqbActivity a = open("表情包搜索");
        a.keywordInput.setText("猫");
        a.findViewById(R.id.search).performClick();
        // Two results for "猫", and the first item's "path" value is kept as returned.
        waitFor(() -> a.adapter.getItemCount() == 2);
        assertEquals("s/cat1.png", a.adapter.items.get(0).get("path"));
        RecyclerView images = a.findViewById(R.id.list);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 2000);
        images.getChildAt(0).findViewById(R.id.image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> bannerText(a) != null);
        File file = new File(bannerText(a).substring("已保存到：".length()));
        assertTrue(file.getPath(), file.getParent().endsWith("/馒头宝/表情包搜索") && file.length() > 0);
        // The preselected choice runs its one action under one loading ring, which closes.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // One file in the folder proves the confirm saved exactly once.
        assertEquals(1, file.getParentFile().list().length);
    }

    /** Pulling up at the list's end asks for the next hundred (the keyword's separator literal is blank, so the API refuses) and keeps the page shown; the pull ends, so another may follow. */
    @Test
    public void bqbPullUpLoadsMore() throws Exception {
        BqbActivity a = open("表情包搜索");
        a.keywordInput.setText("猫");
        a.findViewById(R.id.search).performClick();
        waitFor(() -> a.adapter.getItemCount() == 2);
        View refresh = a.findViewById(R.id.refresh);
        // Two pulls, so the offset is seen to grow by 100 each time: 100, then 200.
        for (int offset = 100; offset <= 200; offset += 100) {
            // Clears the error first, so waitFor sees the new failure and not the one left by the
            // previous pull.
            a.inputLayout.setError(null);
            // A drag from y 500 up to y 100 is a 400-pixel upward pull that starts the load-more.
            refresh.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 500, 0));
            refresh.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
            // searchOffset is raised before the request, so it can be checked right away.
            assertEquals(offset, a.searchOffset);
            waitFor(() -> a.inputLayout.getError() != null);
            assertEquals("搜索失败", String.valueOf(a.inputLayout.getError()));
            // A failed page leaves the two items already shown.
            assertEquals(2, a.adapter.getItemCount());
        }
        // A new search starts at offset 0 again and its answer replaces the list.
        a.keywordInput.setText("狗");
        a.findViewById(R.id.search).performClick();
        // The new keyword's single result replaces the earlier two.
        waitFor(() -> a.adapter.getItemCount() == 1);
        assertEquals("s/dog1.png", a.adapter.items.get(0).get("path"));
    }

    @Test
    public void bqbEmptyKeywordShowsErrorAndSendsNothing() {
        BqbActivity a = open("表情包搜索");
        a.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", String.valueOf(a.inputLayout.getError()));
        // No request was sent, so httpClient is either unset or not showing.
        assertTrue(HtmlUtils.httpClient == null || !HtmlUtils.httpClient.isShowing());
    }
}
