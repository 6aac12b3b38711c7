/*
 * Stores a dialog list choice by copying items[which] into the shared AppInfo.selected field, so
 * the array must match the dialog's entries.
 */
package toolbox.ui.tools.listener;

import android.content.DialogInterface;

public final class FolderChoiceListener implements DialogInterface.OnClickListener {
    public final String[] items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppInfo.selected = items[which];
    }

    public FolderChoiceListener(String[] items) {
        this.items = items;
    }
}
