/*
 * Supplies a view pager with six category pages. getItem maps each position from 0 to 5 to a new
 * fragment instance, and getPageTitle maps it to a fixed Chinese tab label. The caller decides how
 * many of these pages appear through the count given at construction.
 */
package com.app.ui.adapter;

import com.media.app.ui.CardListFragment1;
import com.media.app.ui.CardListFragment2;
import com.media.app.ui.CardListFragment3;
import com.media.app.ui.CardListFragment4;
import com.media.app.ui.ItemListFragment;
import com.media.app.ui.ItemFeedFragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read by getCount. Any value above 6 makes getItem return null for the extra positions.
     */
    public int pageCount = 0;

    public CategoryPagerAdapter(Context context, FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The state pager adapter calls this only when it holds no fragment for the position, so
        // each call returns a new instance rather than reusing one.
        if (position == 0) {
            return new CardListFragment1();
        } else if (position == 1) {
            return new CardListFragment2();
        } else if (position == 2) {
            return new CardListFragment3();
        } else if (position == 3) {
            return new CardListFragment4();
        } else if (position == 4) {
            return new ItemListFragment();
        } else if (position == 5) {
            return new ItemFeedFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "情侣";
        } else if (position == 1) {
            return "男生";
        } else if (position == 2) {
            return "女生";
        } else if (position == 3) {
            return "卡通动漫";
        } else if (position == 4) {
            return "风景静物";
        } else if (position == 5) {
            return "微信";
        }
        return null;
    }
}
