/*
 * Supplies the main view pager with three pages. getItem builds a new fragment for each position
 * from 0 to 2, and getPageTitle returns the matching fixed Chinese tab label.
 */
package com.app.ui.adapter;

import com.app.ui.fragment.HomeFragment;
import com.media.app.ui.FavoritesFragment;
import com.media.app.ui.Page3Fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned by getCount. Values above 3 make getItem and getPageTitle return null for the
     * surplus positions.
     */
    public int pageCount = 0;

    public MainPagerAdapter(Context context, FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions here match getPageTitle one to one, so reordering these branches needs the
        // same change there.
        if (position == 0) {
            return new HomeFragment();
        } else if (position == 1) {
            return new FavoritesFragment();
        } else if (position == 2) {
            return new Page3Fragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "首页";
        } else if (position == 1) {
            return "功能";
        } else if (position == 2) {
            return "发现";
        }
        return null;
    }
}
