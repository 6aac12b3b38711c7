/*
 * Searches the sticker service and shows the results in a three-column grid. The search button
 * starts a query and a pull-up loads more through SearchResponseCallback, and both fill
 * ImageAdapter.items. Tapping a cell opens a choice dialog. Saving runs downloadFile, which writes
 * a cache file, and then saveSticker, which moves that file to its final path.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.listener.BqbSearchClickListener;
import app.ui.listener.SearchResponseCallback;
import app.ui.listener.ShowChoiceDialogListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;

/** 表情包搜索: searches the sticker API for a keyword, shows the stickers; a tap offers to save one. */
public class BqbActivity extends AppCompatActivity {
    /**
     * One shared client for all downloads, with the HostRedirect interceptor applied to every
     * request it sends.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();

    public TextInputEditText keywordInput;
    public TextInputLayout inputLayout;
    public int searchOffset;
    public String selectedOption = "";
    public String saveDirectory;
    public String savePath;
    public ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqb);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        keywordInput = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        saveDirectory = app.util.file.StorageUtils.getBaseDir() + "/馒头宝/表情包搜索/";
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(this);
        list.setAdapter(adapter);
        findViewById(R.id.search).setOnClickListener(new BqbSearchClickListener(this));
        ((SmartRefreshLayout) findViewById(R.id.refresh)).setOnLoadMoreListener(new SearchResponseCallback(this));
    }

    /** Downloads url (through the stand-in setting) into a cache file; returns its path, or null. */
    public static String downloadFile(BqbActivity activity, String url) {
        // execute blocks, so this method must be called off the main thread.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status returns null before any file is created.
            if (!response.isSuccessful()) return null;
            // Each call makes a new, uniquely named file in the cache folder, so parallel
            // downloads never write to the same file.
            File file = File.createTempFile("sticker", null, activity.getCacheDir());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            // A bad URL or an I/O error also gives null, and a cache file made before the error
            // stays in place.
            return null;
        }
    }

    /** Moves the downloaded file to path, making its folder. */
    public void saveSticker(String file, String path) {
        // A null path from a failed download is skipped without any message.
        if (file == null) return;
        try {
            new File(path).getParentFile().mkdirs();
            // REPLACE_EXISTING overwrites a sticker saved earlier under the same path, and the
            // cache copy is gone after the move.
            Files.move(new File(file).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Errors are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static class ImageAdapter extends ImageGridAdapter {
        public final BqbActivity activity;
        public final List<HashMap<String, Object>> items = new ArrayList<>();

        public ImageAdapter(BqbActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        Object image(int position) {
            // The cell image address is the image host plus the item's path value, so each item
            // must carry a path key.
            return "https://image.dbbqb.com/" + items.get(position).get("path");
        }

        @Override
        View.OnClickListener click(Holder holder, int position) {
            // Gives the dialog listener the cell's ImageView and position.
            return new ShowChoiceDialogListener(this, holder.image, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
