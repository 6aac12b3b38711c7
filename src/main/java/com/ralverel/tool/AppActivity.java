/*
 * Lists the installed non-system apps and lets a row's menu copy one app's package file to shared
 * storage. onCreate builds AppItem rows from the PackageManager and hands them to AppAdapter,
 * whose rows each get an AppItemMenuListener carrying the row's position. ExtractApkTask reads the
 * row at selectedPosition when it is constructed, so that field must be set first. The copy runs
 * off the main thread, and its result comes back to onPostExecute on the main thread.
 */
package com.ralverel.tool;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.listener.AppItemMenuListener;
import app.widget.dialog.MessageDialog;

/** 软件管理: the installed (non-system) apps; a tap opens AppItemMenuListener's menu. */
public class AppActivity extends AppCompatActivity {
    /**
     * ExtractApkTask reads this index when it is constructed, so a later change does not affect a
     * task already created.
     */
    public int selectedPosition;
    public AppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("软件管理");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        PackageManager pm = getPackageManager();
        List<AppItem> items = new ArrayList<>();
        // Flag 0 asks for no extra metadata, and the rows keep the package manager's order without
        // sorting.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Skips system apps and any entry without a package file path, because the extract
            // task copies from that path.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && info.sourceDir != null) {
                items.add(new AppItem(info.loadLabel(pm).toString(), info.packageName, info.sourceDir));
            }
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because ExtractApkTask looks its item up through
        // adapter.items.
        list.setAdapter(adapter = new AppAdapter(this, items));
    }

    /** One app: its name, package name and the path of its installed package file. */
    public static class AppItem {
        public final String title, packageName, params;

        public AppItem(String title, String packageName, String params) {
            this.title = title;
            this.packageName = packageName;
            this.params = params;
        }
    }

    /** Copies the package file of the row at selectedPosition to 馒头宝/安装包/ on the storage. */
    public class ExtractApkTask extends AsyncTask<Void, Void, File> {
        /**
         * Captured when the task is created, so doInBackground copies the row chosen at that
         * moment even if selectedPosition changes later.
         */
        final AppItem item = adapter.items.get(selectedPosition);

        @Override
        protected File doInBackground(Void... voids) {
            File dir = new File(Environment.getExternalStorageDirectory(), "馒头宝/安装包");
            // Joins the label and the package name, so a label Notes with package
            // com.example.notes gives Notes_com.example.notes.apk; an existing file of that name
            // is overwritten.
            File out = new File(dir, item.title + "_" + item.packageName + ".apk");
            // The mkdirs result is not checked; if the folder is missing, opening the output
            // stream throws and the catch below reports failure.
            dir.mkdirs();
            try (InputStream in = new FileInputStream(item.params); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the file.
                for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
                return out;
            } catch (IOException e) {
                // Deletes the partial copy so a failed extract leaves no truncated file, and null
                // makes onPostExecute show the failure toast.
                out.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Null comes only from the IOException branch.
            if (file == null) {
                Toast.makeText(AppActivity.this, "提取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            MessageDialog.create(AppActivity.this).setTitle("提取成功").setText("已保存到：" + file.getPath()).setColor(0xFF4CAF50).show();
        }
    }

    public static class AppAdapter extends RecyclerView.Adapter<RowHolder> {
        public final AppActivity activity;
        public final List<AppItem> items;

        public AppAdapter(AppActivity activity, List<AppItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Each bind creates a new AppItemMenuListener with the current position, so a recycled
            // holder never keeps an earlier row's position.
            holder.bind(items.get(position).title, items.get(position).packageName, new AppItemMenuListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
