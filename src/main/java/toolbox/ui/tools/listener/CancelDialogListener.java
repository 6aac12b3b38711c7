/*
 * Click handler bound to one edit bottom-sheet dialog; any click on the attached view only
 * dismisses that dialog and does nothing else.
 */
package toolbox.ui.tools.listener;

import android.view.View;

import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final EditBottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public CancelDialogListener(EditBottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
