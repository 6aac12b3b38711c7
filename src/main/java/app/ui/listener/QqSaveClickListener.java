/*
 * Click handler for one row of the voice list that saves a recorded audio file under that row's
 * name. The constructor captures the adapter holder and the row index. On click, API 30 and later
 * hand the work to a QqPttDownloadTask on a new background thread. Older versions search a dated
 * folder inside another app's external data directory and copy the first match.
 */
package app.ui.listener;

import android.os.Build;
import android.view.View;

import app.util.storage.StorageUtils;

import com.ralverel.tool.VoiceActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class QqSaveClickListener implements View.OnClickListener {
    public final VoiceActivity.VoiceAdapterHolder context;
    public final int p;

    @Override
    public final void onClick(View view) {
        VoiceActivity.VoiceAdapterHolder holder = this.context;
        int i = this.p;
        Objects.requireNonNull(holder);
        if (Build.VERSION.SDK_INT >= 30) {
            new Thread(new QqPttDownloadTask(holder, i)).start();
        } else {
            // The folder path joins the stored "qq" preference, the current year and month (yyyy
            // then MM), then the day with leading zeros stripped by ^0*, so day 07 becomes 7 while
            // 10 stays 10.
            List<File> searchFile = VoiceActivity.searchFiles("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/" + holder.activity.preferences.getString("qq", "") + "" + new SimpleDateFormat("yyyy").format(new Date()) + new SimpleDateFormat("MM").format(new Date()) + "/" + new SimpleDateFormat("dd").format(new Date()).replaceAll("^0*", "") + "/");
            // No matching file means there is nothing to save, so the click does nothing.
            if (searchFile.isEmpty()) return;
            // Only the first search result is saved, under the "name" entry of row i in the
            // holder's data.
            StorageUtils.saveFile(holder.data.get(i).get("name").toString(), searchFile.get(0).toString());
        }
    }

    public QqSaveClickListener(VoiceActivity.VoiceAdapterHolder viewHolder, int p1) {
        this.context = viewHolder;
        this.p = p1;
    }
}
