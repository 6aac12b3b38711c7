/*
 * Runs once the download dialog is shown. It gives the positive button a
 * Browser1DownloadClickListener and the negative button a Browser1CopyLinkClickListener, and
 * passes this object to each. Through it they reach the dialog, the URL and, via this$1, the
 * activity.
 */
package com.ralverel.tool;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Attaches the button handlers in onShow because AlertDialog.getButton returns the buttons only
 * once the dialog has been shown. The handlers reach the dialog and URL through these fields.
 */
public class Browser1DownloadShowListener implements DialogInterface.OnShowListener {

    public final Browser1DownloadListener this$1;

    public final String val$url;

    public final AlertDialog val$dialog;

    /**
     * Stored alongside mimetype for the button handlers, though neither handler shown reads them.
     */
    public final String val$contentDisposition;

    public final String val$mimetype;

    public Browser1DownloadShowListener(Browser1DownloadListener this$1, AlertDialog val$dialog, String val$url, String val$contentDisposition, String val$mimetype) {
        this.this$1 = this$1;
        this.val$dialog = val$dialog;
        this.val$url = val$url;
        this.val$contentDisposition = val$contentDisposition;
        this.val$mimetype = val$mimetype;
    }

    /**
     * Setting a View click listener on a button replaces the dialog's own button handling, so the
     * dialog closes only when a handler calls dismiss.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // 积极按钮点击事件
        val$dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new Browser1DownloadClickListener(this));

        // 消极按钮点击事件
        val$dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new Browser1CopyLinkClickListener(this));

    }
}
