/*
 * Download callback for the update flow: on failure it restores the button, hides the progress bar
 * and shows a toast, and on success it relabels the button and launches the system package
 * installer on the downloaded APK under the storage root. Activities and toasts use owner.this$0
 * as their Context.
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

import common.download.DownloadCallback;
import common.download.HttpCallback;
import app.util.storage.StorageUtils;

/** Открывает установку скачанного APK после завершения загрузки */
public class InstallCallback implements DownloadCallback {
    public final MainActivity$3 owner;
    public final Button button;
    public final ProgressBar progressBar;

    public InstallCallback(MainActivity$3 owner, Button button, ProgressBar progressBar) {
        this.owner = owner;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onDownloadError(HttpCallback error) {
        button.setText("更新");
        progressBar.setVisibility(View.GONE);
        Toast.makeText(owner.this$0, "下载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadComplete() {
        button.setText("安装");
        progressBar.setVisibility(View.GONE);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 a plain file URI may not be handed to another app, so the APK is exposed
            // through a FileProvider whose authority is the package name plus ".provider", and the
            // installer is granted read access to that URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(
                        FileProvider.getUriForFile(owner.this$0, owner.this$0.getPackageName() + ".provider",
                                new File(StorageUtils.getRootPath().concat("/馒头宝/馒头宝.apk"))),
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(StorageUtils.getRootPath().concat("/馒头宝/馒头宝.apk"))),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            owner.this$0.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as getUriForFile rejecting a path outside the provider's
            // configured roots, is reported as an install failure.
            Toast.makeText(owner.this$0, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }
}
