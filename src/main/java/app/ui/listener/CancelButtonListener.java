/*
 * Dialog button listener built with the sticker screen's image adapter; whatever index arrives as
 * which, onClick only dismisses the dialog it was called for.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.ralverel.tool.BqbActivity;

/** The choice dialog's cancel button: closes it. */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final BqbActivity.ImageAdapter adapter;

    public CancelButtonListener(BqbActivity.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
