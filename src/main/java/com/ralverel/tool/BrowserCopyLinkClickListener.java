/*
 * Copy-link button of the download dialog that BrowserDownloadListener builds. It reads the dialog
 * and URL from the BrowserDownloadShowListener that created it, and reaches the activity through
 * downloadListener.
 */
package com.ralverel.tool;

import app.widget.dialog.MessageDialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Negative button of the download dialog: closes the dialog, copies the download URL to the
 * clipboard as plain text, then shows a confirmation notice.
 */
public class BrowserCopyLinkClickListener implements View.OnClickListener {

    public final BrowserDownloadShowListener showListener;

    public BrowserCopyLinkClickListener(BrowserDownloadShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog must be closed here, because replacing the button's click listener stops it
        // from closing by itself.
        showListener.dialog.dismiss();
        Activity activity = showListener.downloadListener.activity;
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = showListener.url;
        // "clipboard" is only the clip's label; the copied text is the URL.
        myClip = ClipData.newPlainText("clipboard", text);
        // Overwrites the previous clipboard content.
        myClipboard.setPrimaryClip(myClip);
        //提示
        MessageDialog.source(showListener.downloadListener.activity).setTitle("复制成功").setText("链接已成功复制到剪切板").setBackgroundColor(-11751600).show();
    }
}
