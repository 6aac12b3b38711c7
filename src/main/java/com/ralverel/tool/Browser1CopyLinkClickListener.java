/*
 * Copy-link button of the download dialog that Browser1DownloadListener builds. It reads the
 * dialog and URL from the Browser1DownloadShowListener that created it, and reaches the activity
 * through this$1.this$0.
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
public class Browser1CopyLinkClickListener implements View.OnClickListener {

    public final Browser1DownloadShowListener this$2;

    public Browser1CopyLinkClickListener(Browser1DownloadShowListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View v) {
        // The dialog must be closed here, because replacing the button's click listener stops it
        // from closing by itself.
        this$2.val$dialog.dismiss();
        Activity activity = this$2.this$1.this$0;
        // The returned context is thrown away, so this call has no effect on the steps that
        // follow.
        activity.getApplicationContext();
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = this$2.val$url;
        // "clipboard" is only the clip's label; the copied text is the URL.
        myClip = ClipData.newPlainText("clipboard", text);
        // Replaces whatever the clipboard held before.
        myClipboard.setPrimaryClip(myClip);
        //提示
        MessageDialog.source(this$2.this$1.this$0).setTitle("复制成功").setText("链接已成功复制到剪切板").setBackgroundColor(-11751600).show();
    }
}
