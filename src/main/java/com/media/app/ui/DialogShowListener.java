/*
 * Sets up the confirmation dialog's buttons when the dialog is shown. The positive button gets a
 * ConfirmRemoveListener for the stored adapter and position, and the negative button gets a
 * DismissDialogListener.
 */
package com.media.app.ui;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final FavoritesFragment.FavoriteAdapter adapter;
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // -1 and -2 are AlertDialog's positive and negative button ids, and the buttons exist once
        // the dialog is shown, so this runs in onShow.
        Button positiveButton = dialog.getButton(-1);
        Button negativeButton = dialog.getButton(-2);
        positiveButton.setOnClickListener(new ConfirmRemoveListener(adapter, dialog, position));
        negativeButton.setOnClickListener(new DismissDialogListener(dialog));
    }

    public DialogShowListener(FavoritesFragment.FavoriteAdapter favoriteAdapter, AlertDialog alertDialog, int i) {
        this.adapter = favoriteAdapter;
        this.dialog = alertDialog;
        this.position = i;
    }
}
