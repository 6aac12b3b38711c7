/*
 * Shows one wallpaper chosen by the id extra, and 保存 saves it. It looks the id up in the list
 * BizhiActivity reads and loads the matching img into the view. Saving asks the loader for a
 * Bitmap and hands it to WallpaperPreview.
 */
package com.ralverel.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import java.util.HashMap;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.util.LoadPriority;
import app.ui.listener.WallpaperPreview;
import toolbox.ui.tools.listener.HtmlUtils;

/** One wallpaper (extras bt = name, id): shows it; 保存 saves it into 馒头宝/壁纸大全. */
public class BizhiaActivity extends AppCompatActivity {
    public String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizhia);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("bt"));
        toolbar.setNavigationOnClickListener(v -> finish());
        // The loop scans the whole list, so with duplicate ids the last match wins, and with no
        // match img stays null.
        for (HashMap<String, Object> item : BizhiActivity.readList(this)) {
            // Calls equals on each entry's id, so every entry must carry an id.
            if (item.get("id").equals(getIntent().getStringExtra("id"))) img = (String) item.get("img");
        }
        ImageLoader.with(this).load(img).into((ImageView) findViewById(R.id.image));
        findViewById(R.id.save).setOnClickListener(v -> {
            HtmlUtils.showLoading(this);
            ImageRequest<Bitmap> request = ImageLoader.with(this).asBitmap().load(img);
            // The Bitmap request is delivered to WallpaperPreview on the loader's default
            // executor.
            request.into(new WallpaperPreview(this), null, request, LoadPriority.defaultExecutor);
        });
    }
}
