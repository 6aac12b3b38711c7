/*
 * Runs once the download dialog is shown. It gives the positive button a
 * BrowserDownloadClickListener and the negative button a BrowserCopyLinkClickListener, and passes
 * this object to each. Through it they reach the dialog, the URL and, via downloadListener, the
 * activity.
 */
package com.ralverel.tool;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Attaches the button handlers in onShow because AlertDialog.getButton returns the buttons only
 * once the dialog has been shown. The handlers reach the dialog and URL through these fields.
 */
public class BrowserDownloadShowListener implements DialogInterface.OnShowListener {

    public final BrowserDownloadListener downloadListener;

    public final String url;

    public final AlertDialog dialog;

    /**
     * Stored alongside mimetype for the button handlers, though neither handler shown reads them.
     */
    public final String contentDisposition;

    public final String mimetype;

    public BrowserDownloadShowListener(BrowserDownloadListener downloadListener, AlertDialog dialog, String url, String contentDisposition, String mimetype) {
        this.downloadListener = downloadListener;
        this.dialog = dialog;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
    }

    /**
     * Setting a View click listener on a button replaces the dialog's own button handling, so the
     * dialog closes only when a handler calls dismiss.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // 积极按钮点击事件
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new BrowserDownloadClickListener(this));

        // 消极按钮点击事件
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new BrowserCopyLinkClickListener(this));

    }
}
