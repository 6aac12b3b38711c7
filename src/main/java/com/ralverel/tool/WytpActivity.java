package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.listener.WebImageLoader;
import okhttp3.HttpUrl;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** 网页图片提取: fetches a web page and lists the images its img tags name; a tap offers to save one. */
public class WytpActivity extends AppCompatActivity {
    static final Pattern IMG = Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public ImageList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wytp);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageList(this);
        list.setAdapter(adapter);
        findViewById(R.id.fetch).setOnClickListener(v -> fetch(String.valueOf(input.getText()).trim()));
    }

    void fetch(final String url) {
        final HttpUrl page = HttpUrl.parse(url);
        if (page == null) {
            inputLayout.setError("请输入网址");
            return;
        }
        inputLayout.setError(null);
        HtmlUtils.showLoading(this);
        TextBuilder request = TextBuilder.newInstance(this, url);
        request.callback = new ResultCallbackBase() {
            @Override
            public void onResponse(String content, Exception error) {
                HtmlUtils.httpClient.dismiss();
                adapter.images.clear();
                if (error != null) {
                    Toast.makeText(WytpActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    for (Matcher m = IMG.matcher(content); m.find(); ) {
                        HttpUrl image = page.resolve(m.group(1));
                        if (image != null) adapter.images.add(image.toString());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };
        request.retry();
    }

    public static class ImageList extends ImageGridAdapter {
        public final WytpActivity activity;
        public final List<String> images = new ArrayList<>();

        public ImageList(WytpActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        Object image(int position) {
            return images.get(position);
        }

        @Override
        View.OnClickListener click(Holder holder, int position) {
            return new WebImageLoader(this, position);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
