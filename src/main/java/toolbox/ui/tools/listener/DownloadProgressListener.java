/*
 * Turns download progress callbacks into a whole-number percentage, shown both as button text and
 * on a progress bar switched to determinate mode.
 */
package toolbox.ui.tools.listener;

import android.widget.Button;
import android.widget.ProgressBar;

import common.download.ProgressCallback;
import common.download.ProgressInfo;
import app.common.utils.misc.MiscUtils;

public final class DownloadProgressListener implements ProgressCallback {

    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressListener(Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        // An unknown or zero total keeps the indeterminate bar and "请稍等".
        if (progressInfo.total <= 0) return;
        // Integer division truncates: 512 of 2048 gives 51200 / 2048 = 25, and 2047 of 2048 still
        // shows 99 until the count reaches the total.
        long number = progressInfo.current * 100L / progressInfo.total;
        button.setText(MiscUtils.newStringBuilder("下载中-").append(String.valueOf(number)).append("％").toString());
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) number);
    }
}
