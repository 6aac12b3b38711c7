/*
 * Supplies a view pager with four fixed pages. getItem builds a fresh fragment for each position
 * from 0 to 3, and getPageTitle returns the matching fixed Chinese tab label. getCount reports the
 * page count that the caller passed in.
 */
package com.app.ui.adapter;

import app.ui.main.video.VideoListFragment;
import com.media.app.ui.ResourceHost;
import com.media.app.ui.VodListActivity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ArgbPixelWriter extends FragmentStatePagerAdapter {

    /**
     * How many pages the pager shows. Positions past 3 map to null in both getItem and
     * getPageTitle, so this must stay at 4 or below.
     */
    public int pageCount = 0;

    public ArgbPixelWriter(Context context, FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideoListFragment();
        } else if (position == 1) {
            return new ResourceHost();
        } else if (position == 2) {
            return new com.media.app.ui.VideoListFragment();
        } else if (position == 3) {
            return new VodListActivity();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "动漫";
        } else if (position == 1) {
            return "电影";
        } else if (position == 2) {
            return "电视剧";
        } else if (position == 3) {
            return "综艺";
        }
        return null;
    }
}
