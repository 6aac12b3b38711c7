package com.ralverel.tool;

import android.view.View;

/**
 * Positive button of the download dialog (下载文件): closes the dialog. The download itself is the
 * browser-downloads job's.
 */
public class BrowserActivity$3$1$1 implements View.OnClickListener {

    public final BrowserActivity$3$1 this$2;

    public BrowserActivity$3$1$1(BrowserActivity$3$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View v) {
        this$2.val$dialog.dismiss();
    }
}
