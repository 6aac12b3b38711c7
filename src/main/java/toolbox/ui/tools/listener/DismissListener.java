package toolbox.ui.tools.listener;

import android.view.View;

import app.widget.dialog.common.base.AppDialog;

/**
 * Ignores the clicked view and dismisses the dialog given at construction.
 */
public final class DismissListener implements View.OnClickListener {
    public final AppDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissListener(AppDialog dialog) {
        this.dialog = dialog;
    }
}
