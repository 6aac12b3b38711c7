/*
 * Wires the alert dialog's buttons once it is shown: the positive button opens the stored address
 * and the negative button closes the app's task.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivity$3;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity$3 listener;
    public final AlertDialog alertDialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The buttons can only be fetched after the dialog is shown, which is why this runs in
        // onShow; setting listeners directly also replaces the handler that would auto-dismiss the
        // dialog.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new OpenUrlListener(listener));
        button2.setOnClickListener(new ExitClickListener(listener));
    }

    public DialogShowListener(MainActivity$3 listener, AlertDialog alertDialog) {
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

}
