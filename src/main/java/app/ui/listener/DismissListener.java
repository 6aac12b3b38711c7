/*
 * Closes the one dialog given at construction whenever the attached view is clicked.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** 关闭弹窗监听器 */
public final class DismissListener implements View.OnClickListener {
    /**
     * Set once and never replaced, so every click acts on this same dialog.
     */
    public final AlertDialog dialog;

    public DismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
