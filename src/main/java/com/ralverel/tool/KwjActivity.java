/*
 * Removes empty folders. A tap lists the folder names directly under the storage root, sorted, in
 * a single-choice dialog whose picks FolderChoiceListener records in AppInfo.selected. On 清理 the
 * activity shows a non-cancellable progress dialog, stores it in AppInfo.progressDialog and starts
 * ClearEmptyFolderRunnable on a new thread. The runnable works from that shared static state.
 */
package com.ralverel.tool;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.file.util.StorageUtils;
import toolbox.ui.tools.listener.AppInfo;
import toolbox.ui.tools.listener.ClearEmptyFolderRunnable;
import toolbox.ui.tools.listener.FolderChoiceListener;

/** Empty-folder cleaner: pick a folder under the storage root (or none for all), then clean. */
public class KwjActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kwj);
        findViewById(R.id.kwj_go).setOnClickListener(v -> {
            List<String> folders = new ArrayList<>();
            // listFiles returns null if the root cannot be listed, which leaves the choice list
            // empty rather than failing.
            File[] files = new File(StorageUtils.getBasePath()).listFiles();
            if (files != null) for (File f : files) if (f.isDirectory()) folders.add(f.getName());
            // Natural String order is case-sensitive, so "DCIM", "Music" and "alarms" sort as
            // "DCIM", "Music", "alarms".
            Collections.sort(folders);
            String[] items = folders.toArray(new String[0]);
            // Cleared on every open and shown with no item checked (-1). A choice from an earlier
            // open cannot carry over, and 清理 with no pick leaves it null.
            AppInfo.selected = null;
            new AlertDialog.Builder(this)
                    .setTitle("清理空文件夹")
                    .setSingleChoiceItems(items, -1, new FolderChoiceListener(items))
                    .setPositiveButton("清理", (d, w) -> {
                        ProgressDialog progress = new ProgressDialog(this);
                        progress.setMessage("清理中…");
                        // Not cancellable, so the dialog stays until code holding
                        // AppInfo.progressDialog closes it.
                        progress.setCancelable(false);
                        progress.show();
                        AppInfo.progressDialog = progress;
                        // The scan runs off the main thread so the UI stays responsive while it
                        // walks folders.
                        new Thread(new ClearEmptyFolderRunnable(this)).start();
                    })
                    .setNegativeButton("取消", null)
                    .show();
        });
    }
}
