/*
 * Runs a two-step update driven by the button's own label. While it reads "更新", a click downloads
 * the package into the app folder under the storage root, wiring the button and progress bar into
 * the progress listener and the InstallCallback. While it reads "安装", a click opens the system
 * installer on that same file.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralverel.tool.MainActivity$3;

import java.io.File;

import app.download.request.DownloadRequest;
import app.download.request.DownloadRequestBuilder;
import app.util.storage.StorageUtils;
import toolbox.ui.tools.listener.DownloadProgressListener;
import toolbox.ui.tools.listener.EmptyActionListener;
import toolbox.ui.tools.listener.EmptyPauseListener;

public final class UpdateButtonListener implements View.OnClickListener {
    public final MainActivity$3 listener;
    public final Button button;
    public final ProgressBar progressBar;

    @Override
    public final void onClick(View view) {
        MainActivity$3 listener = this.listener;
        Button button = this.button;
        ProgressBar progressBar = this.progressBar;
        // First click downloads the update package
        if (button.getText().toString().equals("更新")) {
            // The label doubles as state: relabelling at once means further clicks during the
            // download match neither branch while it keeps this text.
            button.setText("请稍等");
            progressBar.setVisibility(View.VISIBLE);
            String url = listener.this$0.infoMap.get("更新地址").toString();
            // The folder and file name here must match the path the install branch rebuilds below,
            // or the installer will point at a file that was never written.
            String dirPath = StorageUtils.getRootPath().concat("/馒头宝/");
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, dirPath, "馒头宝.apk");
            DownloadRequest request = new DownloadRequest(requestBuilder);
            request.onStartOrResumeListener = new EmptyActionListener();
            request.onPauseListener = new EmptyPauseListener();
            request.onProgressListener = new DownloadProgressListener(button, progressBar);
            request.start(new InstallCallback(listener, button, progressBar));
        }
        // After the download the button offers to install the package
        if (button.getText().toString().equals("安装")) {
            try {
                // Both checks run on every click, but the first branch has already relabelled the
                // button, so a single click never downloads and installs together.
                Intent intent = new Intent("android.intent.action.VIEW");
                // From API 24 on, file URIs cannot be handed to other apps, so the file is exposed
                // through a FileProvider whose authority is the package name plus ".provider", and
                // the installer is granted read access.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(listener.this$0,
                            listener.this$0.getPackageName() + ".provider",
                            new File(StorageUtils.getRootPath().concat("/馒头宝/馒头宝.apk"))),
                            "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(StorageUtils.getRootPath()
                            .concat("/馒头宝/馒头宝.apk"))),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                listener.this$0.startActivity(intent);
            } catch (Exception e) {
                // Any failure, such as a provider that does not cover the path or no app able to
                // handle the intent, ends in a short toast instead of a crash.
                Toast.makeText(listener.this$0, "安装失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public UpdateButtonListener(MainActivity$3 listener, Button button, ProgressBar progressBar) {
        this.listener = listener;
        this.button = button;
        this.progressBar = progressBar;
    }

}
