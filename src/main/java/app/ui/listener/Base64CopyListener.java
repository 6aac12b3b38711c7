/*
 * Click handler that copies the Base64 screen's output view into the system clipboard through
 * MiscUtils and then shows a confirmation dialog; it holds only the activity whose output view
 * supplies the text.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.Base64Activity;

import java.util.Objects;

import app.common.utils.misc.MiscUtils;

public final class Base64CopyListener implements View.OnClickListener {
    public final Base64Activity activity;
    public Base64CopyListener(Base64Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View e) {
        Base64Activity activity = this.activity;
        // Fails fast with a NullPointerException when the listener was built without an activity.
        Objects.requireNonNull(activity);
        ClipboardManager clipboard = (ClipboardManager)
            e.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // 复制输出内容到剪贴板并提示
        MiscUtils.showAlertDialog((Activity) MiscUtils.copyTextToClipboard(activity.outputView, Context.CLIPBOARD_SERVICE, clipboard, e), "复制成功", "已将内容复制到剪切板", -11751600);
    }
}
