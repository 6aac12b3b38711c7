package com.ralverel.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import app.ui.listener.VideoParseClickListener;
import app.web.core.WebAgent;

/** 视频解析: shows the "网址" page (without one, the start page 解析首页) in the web wrapper; 解析 asks the parse service for its video. */
public class VideoActivity extends AppCompatActivity {
    public WebAgent httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        String url = getIntent().getStringExtra("网址");
        httpClient = new WebAgent.Builder(this)
                .setParent(findViewById(R.id.lin), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useIndicator(Color.parseColor("#5187f4"))
                .create().ready().go(url == null ? getString(R.string.解析首页) : url);
        findViewById(R.id.parse).setOnClickListener(new VideoParseClickListener(this));
    }
}
