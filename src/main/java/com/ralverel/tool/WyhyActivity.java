package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.Base64Codec;

/** 网页编辑器: recommends an outside editor app; the button opens its page in the browser screen. */
public class WyhyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyhy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("网页编辑器");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.wyhy_open).setOnClickListener(new Base64Codec(this));
    }
}
