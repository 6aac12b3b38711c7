/*
 * Builds a tabbed video screen: the ViewPager gets an ArgbPixelWriter adapter made from this
 * activity, its fragment manager and a count of 4, and the TabLayout then takes its tabs and
 * titles from that pager.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.adapter.ArgbPixelWriter;
import com.google.android.material.tabs.TabLayout;
import com.mantou.app.R;

/** The video lists of the site in four tabs: 动漫, 电影, 电视剧, 综艺. */
public class MhysActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mhys);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ArgbPixelWriter(this, getSupportFragmentManager(), 4));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
