/*
 * Progress callback that mirrors a download's byte counts onto a button label and a progress bar,
 * switching the bar from indeterminate to a percentage once a total is known.
 */
package app.ui.listener;

import android.widget.Button;
import android.widget.ProgressBar;

import com.ralverel.tool.MainActivity$3;

import common.download.ProgressCallback;
import common.download.ProgressInfo;
import app.common.utils.misc.MiscUtils;

/** Класс для отображения прогресса скачивания */
public class DownloadProgressListener implements ProgressCallback {
    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressListener(MainActivity$3 owner, Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(ProgressInfo progress) {
        long total = progress.total;
        long current = progress.current;
        // An unknown or zero total returns early, which also avoids dividing by zero.
        if (total <= 0) return;
        // Integer percentage, truncated toward zero: 512 of 2048 bytes gives 25.
        long progressValue = (current * 100 / total);
        button.setText(MiscUtils.newStringBuilder("下载中-").append(String.valueOf(progressValue)).append("％").toString());
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) progressValue);
    }
}
