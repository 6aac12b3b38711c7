/*
 * Resolves the voice folder inside the document tree VoiceActivity.TREE and copies the row's file
 * into the app cache. That copy goes to activity.helper.uploadFile to overwrite the newest file in
 * the folder, and a toast then reports the outcome on the UI thread.
 */
package app.ui.listener;

import android.net.Uri;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.ralverel.tool.VoiceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * From API 30: takes the chosen voice out of the QQ folder (through the granted Android/data
 * tree) into the cache, then writes it over the folder's newest voice.
 */
public final class QqPttDownloadTask implements Runnable {
    public final VoiceActivity.VoiceAdapterHolder holder;
    public final int position;

    public QqPttDownloadTask(VoiceActivity.VoiceAdapterHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        VoiceActivity activity = holder.activity;
        String dir = activity.pttPath();
        String name = holder.data.get(position).get("name").toString();
        boolean done = false;
        try {
            // listNames gives the oldest first, so the newest voice is the last.
            String[] names = activity.helper.listNames(dir);
            // An empty folder makes this index -1, and the exception ends in the 替换失败 toast.
            String newest = names[names.length - 1];
            DocumentFile folder = DocumentFile.fromTreeUri(activity, Uri.parse(VoiceActivity.TREE));
            // The path is walked one segment at a time from the tree root, skipping empty
            // segments, so /a/b/ descends into a, then b.
            for (String part : dir.split("/")) {
                if (!part.isEmpty()) folder = activity.helper.findDirectory(folder, part);
            }
            File local = new File(activity.getCacheDir(), name);
            // A row name missing from the folder makes findFile return null, and the exception
            // that follows again ends as a failure toast.
            try (InputStream in = activity.getContentResolver().openInputStream(folder.findFile(name).getUri());
                 OutputStream out = new FileOutputStream(local)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            // done becomes true only when uploadFile reports success; every exception leaves it
            // false.
            done = activity.helper.uploadFile(local.getPath(), dir + newest, newest, "audio/amr");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // done is reassigned, so the lambda needs this effectively final copy.
        final boolean ok = done;
        activity.runOnUiThread(() -> Toast.makeText(activity, ok ? "替换成功" : "替换失败", Toast.LENGTH_SHORT).show());
    }
}
