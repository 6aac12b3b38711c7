package app.ui.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.TswbActivity;

import app.common.utils.misc.MiscUtils;

public final class TswbCopyListener implements View.OnClickListener {

    public final TswbActivity activity;

    @Override
    public final void onClick(View v) {
        TswbActivity host = this.activity;
        // The clipboard comes from the clicked view's context.
        ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The result text, clip label and clipboard go to MiscUtils.copyTextToClipboard. Its result is
        // cast to Activity and shows the green success dialog.
        MiscUtils.showAlertDialog((Activity) MiscUtils.copyTextToClipboard(host.resultText, "clipboard", clipboardManager, v), "复制成功", "已将内容复制到剪切板", 0xFF4CAF50);
    }

    public TswbCopyListener(TswbActivity activity) {
        this.activity = activity;
    }
}
