package app.ui.listener;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.MainActivityListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivityListener listener;
    public final AlertDialog alertDialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new PositiveClickListener(listener));
        button2.setOnClickListener(new ExitClickListener(listener));
    }

    public DialogShowListener(MainActivityListener listener, AlertDialog alertDialog) {
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

}
