package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.adapter.CategoryPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.mantou.app.R;

/** 头像大全: the avatar gallery, six tabs of CategoryPagerAdapter. */
public class TxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new CategoryPagerAdapter(this, getSupportFragmentManager(), 6));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
