package com.media.app.ui;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.ui.fragment.HomeFragment;
import com.mantou.app.R;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.common.FileUtils;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    static <T extends Fragment> T tab(MainActivity main, int page, Class<T> type) {
        main.pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    static View chip(View flow, String text) {
        ViewGroup group = (ViewGroup) flow;
        for (int i = 0; i < group.getChildCount(); i++) {
            View chip = group.getChildAt(i).findViewById(R.id.chip);
            if (text.equals(((TextView) chip).getText().toString())) return chip;
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void chipOpensItsToolAndLongPressAddsItToFavourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoritesFragment tools = tab(main, 1, FavoritesFragment.class);
        tools.getView().findViewById(R.id.favorites).performClick();
        assertEquals("暂无收藏", ShadowToast.getTextOfLatestToast());
        View chip = chip(tools.getView().findViewById(R.id.flow8), "工具搜索");

        chip.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        chip.performLongClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtils.readText(HtmlUtils.favoritesPath()).contains("\"name\":\"工具搜索\""));
        chip.performLongClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HtmlUtils.readFavorites().size());
    }

    @Test
    public void favouritesOpenOnceAndRemoveUntilTheDialogCloses() {
        FileUtils.writeText(HtmlUtils.favoritesPath(), "[{\"name\":\"工具搜索\"},{\"name\":\"没有的工具\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoritesFragment tools = tab(main, 1, FavoritesFragment.class);
        tools.getView().findViewById(R.id.favorites).performClick();
        AlertDialog list = tools.favoritesDialog;
        assertTrue(list.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        tools.favoriteList.measure(0, 0);
        tools.favoriteList.layout(0, 0, 1000, 1000);

        // The row goes through all eight group dispatchers; only one opens the tool.
        tools.favoriteList.getChildAt(0).findViewById(R.id.tv_name).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A name without a screen opens nothing.
        tools.favoriteList.getChildAt(1).findViewById(R.id.tv_name).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        for (int left = 1; left >= 0; left--) {
            tools.favoriteList.measure(0, 0);
            tools.favoriteList.layout(0, 0, 1000, 1000);
            tools.favoriteList.getChildAt(0).findViewById(R.id.tv_name).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("取消收藏", shadowOf(confirm).getTitle().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(left, HtmlUtils.readFavorites().size());
            assertEquals(left > 0, list.isShowing());
        }
    }

    @Test
    public void sectionsFoldAndKeepTheirState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = tab(main, 0, HomeFragment.class);
        home.getView().findViewById(R.id.header1).performClick();
        assertEquals(View.GONE, home.panel1.getVisibility());
        assertFalse(home.preferences.getBoolean("1", true));
        FavoritesFragment tools = tab(main, 1, FavoritesFragment.class);
        tools.getView().findViewById(R.id.header8).performClick();
        assertEquals(View.GONE, tools.panelThree.getVisibility());
        tools.getView().findViewById(R.id.header8).performClick();
        assertEquals(View.VISIBLE, tools.panelThree.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home2 = tab(again, 0, HomeFragment.class);
        assertEquals(View.GONE, home2.getView().findViewById(R.id.flow1).getVisibility());
        assertEquals(0f, home2.getView().findViewById(R.id.arrow1).getRotation(), 0f);
        assertEquals(View.VISIBLE, tab(again, 1, FavoritesFragment.class).getView().findViewById(R.id.flow8).getVisibility());
    }
}
