package toolbox.ui.tools.listener;

import android.view.View;

import app.widget.dialog.common.base.AppDialog;

/**
 * Dismisses the dialog on click, the same way DismissDialogListener does.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final AppDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public CancelDialogListener(AppDialog dialog) {
        this.dialog = dialog;
    }
}
