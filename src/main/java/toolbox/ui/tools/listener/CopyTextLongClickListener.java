/*
 * On long press, copies the string at a fixed index of a shared array to the system clipboard,
 * then shows a confirmation dialog.
 */
package toolbox.ui.tools.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.common.utils.misc.MiscUtils;

public final class CopyTextLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final Context context;
    public final String[] texts;

    public CopyTextLongClickListener(Context context, String[] texts, int index) {
        this.context = context;
        this.texts = texts;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View v) {
        Context ctx = context;
        // Only the array reference is kept, so the entry is read when the press happens, not when
        // the listener is built.
        String content = texts[index];
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("clipboard", content));
        // The dialog needs an Activity, so the pressed view's context must be one for this cast to
        // succeed.
        MiscUtils.showAlertDialog((Activity) v.getContext(), "复制成功", "已将内容复制到剪切板", 0xFF4CAF50);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
