/*
 * Handles a WebView download request for Browser1Activity by building a two-button dialog that
 * shows the URL. Button handlers can only be attached once the dialog is shown. So the dialog gets
 * a Browser1DownloadShowListener that carries this listener, the dialog and the request details on
 * to those handlers.
 */
package com.ralverel.tool;

import app.common.utils.misc.MiscUtils;

import android.view.Window;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

/**
 * Download handler: shows a dialog with the URL, offering "下载文件" and "复制链接". The button actions
 * are attached once the dialog is shown.
 */
public class Browser1DownloadListener implements DownloadListener {

    public final Browser1Activity this$0;

    public Browser1DownloadListener(Browser1Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // 创建自定义对话框
        final AlertDialog dialog = MiscUtils.buildConfirmationDialog(new AlertDialog.Builder(this$0), "下载文件", null, "复制链接", null);

        // The buttons are built with null listeners, and onShow later gives them their real
        // handlers.
        dialog.setTitle("下载");
        dialog.setMessage(url);
        // 设置按钮点击事件
        dialog.setOnShowListener(new Browser1DownloadShowListener(this, dialog, url, contentDisposition, mimetype));

        // Must come before show(), because window features can be requested only before the
        // dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
