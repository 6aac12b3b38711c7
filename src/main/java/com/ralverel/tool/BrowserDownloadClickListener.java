/*
 * Download button of the dialog BrowserDownloadListener builds, reaching the dialog, the URL and
 * the activity through the show listener's fields.
 */
package com.ralverel.tool;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Positive button of the download dialog (下载文件): closes the dialog and opens the download sheet
 * for the URL.
 */
public class BrowserDownloadClickListener implements View.OnClickListener {

    public final BrowserDownloadShowListener showListener;

    public BrowserDownloadClickListener(BrowserDownloadShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {
        showListener.dialog.dismiss();
        // Only the URL is passed on; the content disposition and MIME type kept by the show
        // listener go unused here.
        HtmlUtils.openDownloadSheet(showListener.downloadListener.activity, showListener.url);
    }
}
