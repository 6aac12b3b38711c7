/*
 * Handles a WebView download request for BrowserActivity by building a two-button dialog that
 * shows the URL. Button handlers can only be attached once the dialog is shown. So the dialog gets
 * a BrowserDownloadShowListener that carries this listener, the dialog and the request details on
 * to them.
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
public class BrowserDownloadListener implements DownloadListener {

    public final BrowserActivity activity;

    public BrowserDownloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // 创建自定义对话框
        final AlertDialog dialog = MiscUtils.buildConfirmationDialog(new AlertDialog.Builder(activity), "下载文件", null, "复制链接", null);

        // The buttons are built with null listeners, and onShow later gives them their real
        // handlers.
        dialog.setTitle("下载");
        dialog.setMessage(url);
        // 设置按钮点击事件
        dialog.setOnShowListener(new BrowserDownloadShowListener(this, dialog, url, contentDisposition, mimetype));

        // Must come before show(), because window features can be requested only before the
        // dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
