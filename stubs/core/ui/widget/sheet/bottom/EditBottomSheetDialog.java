package core.ui.widget.sheet.bottom;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Renamed bottom-sheet dialog; hands on to Material's BottomSheetDialog. */
public class EditBottomSheetDialog extends BottomSheetDialog {
    public EditBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
