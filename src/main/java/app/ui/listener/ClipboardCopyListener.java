/*
 * On click, copies the held ChaiActivity's outputText to the system clipboard, then shows a
 * success dialog.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.ralverel.tool.ChaiActivity;

import java.util.Objects;

import app.common.utils.misc.MiscUtils;

public final class ClipboardCopyListener implements View.OnClickListener {
   public final ChaiActivity activity;

   @Override
   public final void onClick(View v) {
      ChaiActivity activity = this.activity;

      // Throws NullPointerException at click time if the listener was built with a null activity.
      Objects.requireNonNull(activity);

      ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService("clipboard");
      // The dialog's owner is the value returned by copyTextToClipboard, cast to Activity, so that
      // call must return an Activity or this throws ClassCastException.
      MiscUtils.showAlertDialog((Activity) MiscUtils.copyTextToClipboard(activity.outputText, "clipboard", clipboard, v), "复制成功", "已将内容复制到剪切板", -11751600);
   }

   public ClipboardCopyListener(ChaiActivity activity) {
      this.activity = activity;
   }
}
