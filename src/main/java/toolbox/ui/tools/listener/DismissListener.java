/*
 * Dismisses the single edit bottom-sheet dialog supplied at construction each time the view it is
 * set on receives a click.
 */
package toolbox.ui.tools.listener;

import android.view.View;

import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

public final class DismissListener implements View.OnClickListener {
    public final EditBottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissListener(EditBottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
