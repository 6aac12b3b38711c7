package app.ui.listener;

import android.view.View;

import com.ralverel.tool.ZjdActivity;

import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

/** The input sheet's cancel button: closes the sheet. */
public final class DismissSheetClickListener implements View.OnClickListener {
    public final ZjdActivity activity;
    public final EditBottomSheetDialog dialog;

    public DismissSheetClickListener(ZjdActivity activity, EditBottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
