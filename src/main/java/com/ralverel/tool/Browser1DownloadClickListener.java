/*
 * Download button of the dialog Browser1DownloadListener builds, reaching the dialog, the URL and
 * the activity through the show listener's fields.
 */
package com.ralverel.tool;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Positive button of the download dialog (下载文件): closes the dialog and opens the download sheet
 * for the URL.
 */
public class Browser1DownloadClickListener implements View.OnClickListener {

    public final Browser1DownloadShowListener this$2;

    public Browser1DownloadClickListener(Browser1DownloadShowListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View v) {
        this$2.val$dialog.dismiss();
        // Only the URL is passed on; the content disposition and MIME type held by the show
        // listener are not used here.
        HtmlUtils.openDownloadSheet(this$2.this$1.this$0, this$2.val$url);
    }
}
