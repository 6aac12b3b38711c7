/*
 * Closes the held dialog when the view it is set on is clicked; until then the dialog stays open.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener for dismissing dialog
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
