/*
 * On each click, passes outputView, the label "clipboard" and the ClipboardManager to
 * MiscUtils.copyTextToClipboard, then shows a confirmation dialog with a fixed colour on the
 * Activity that call returns.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralverel.tool.MnywActivity;

import app.common.utils.misc.MiscUtils;

public final class MnywCopyListener
  implements View.OnClickListener {

  public final MnywActivity activity;

  @Override
  public final void onClick(final View view) {
    final MnywActivity activity = this.activity;
    // The manager is looked up through the clicked view's context rather than through the held
    // activity.
    ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // copyTextToClipboard receives outputView and the manager, and its result must be an Activity or
    // the cast fails.
    MiscUtils.showAlertDialog(
      (Activity) MiscUtils.copyTextToClipboard(activity.outputView, "clipboard", manager, view),
      "复制成功",
      "已将内容复制到剪切板",
      0xFF4CAF50);
  }

  public MnywCopyListener(final MnywActivity activity) {
    this.activity = activity;
  }
}
