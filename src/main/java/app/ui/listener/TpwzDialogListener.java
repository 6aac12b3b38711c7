/*
 * Dialog button listener that keeps no reference to the activity it is given, and whose onClick
 * does nothing.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.ralverel.tool.TpwzActivity;

public class TpwzDialogListener implements DialogInterface.OnClickListener {
    public TpwzDialogListener(TpwzActivity tpwzActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
