package app.ui.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.ralverel.tool.SxbActivity;

import app.common.utils.misc.MiscUtils;

/**
 * Copies the activity's output text to the clipboard and confirms with an alert.
 */
public final class ClipboardClickListener implements View.OnClickListener {
    public final SxbActivity activity;

    public ClipboardClickListener(SxbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clipboard service comes from the clicked view's context. The value returned by
        // copyTextToClipboard is cast to Activity for the alert.
        ClipboardManager systemService = (ClipboardManager) view.getContext().getSystemService("clipboard");
        MiscUtils.showAlertDialog((Activity) MiscUtils.copyTextToClipboard(activity.output,
                "clipboard", systemService, view), "复制成功",
                "已将内容复制到剪切板", -11751600);
    }
}
