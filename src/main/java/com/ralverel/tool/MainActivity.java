package com.ralverel.tool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.adapter.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.mantou.app.R;

import app.ui.listener.HomeRefreshListener;
import app.ui.listener.Tab1ClickListener;
import app.ui.listener.Tab2ClickListener;

/** Main screen: toolbar, drawer and the 首页, 功能 and 发现 pages. */
public class MainActivity extends AppCompatActivity {
    public DrawerLayout drawer;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        pager = findViewById(R.id.viewPager);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), 3));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        LinearLayout home = findViewById(R.id.tab_home), category = findViewById(R.id.tab_category), settings = findViewById(R.id.tab_settings);
        ImageView homeIcon = findViewById(R.id.tab_home_icon), categoryIcon = findViewById(R.id.tab_category_icon), settingsIcon = findViewById(R.id.tab_settings_icon);
        TextView homeText = findViewById(R.id.tab_home_text), categoryText = findViewById(R.id.tab_category_text), settingsText = findViewById(R.id.tab_settings_text);
        // Each listener restyles the tab it is given first as the selected one.
        home.setOnClickListener(new HomeRefreshListener(this, drawer, pager, home, category, settings, homeIcon, categoryIcon, settingsIcon, homeText, categoryText, settingsText));
        category.setOnClickListener(new Tab1ClickListener(this, drawer, pager, category, home, settings, categoryIcon, homeIcon, settingsIcon, categoryText, homeText, settingsText));
        settings.setOnClickListener(new Tab2ClickListener(this, drawer, pager, settings, home, category, settingsIcon, homeIcon, categoryIcon, settingsText, homeText, categoryText));
    }
}
