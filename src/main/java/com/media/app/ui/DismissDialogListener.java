/*
 * Click listener that only closes the dialog it was built with; it serves as the confirmation
 * dialog's negative button.
 */
package com.media.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener(AlertDialog alertDialog) {
        dialog = alertDialog;
    }
}
