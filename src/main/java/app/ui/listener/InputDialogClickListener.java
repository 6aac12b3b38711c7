/*
 * Opens a bottom sheet for text entry over the activity and wires up its controls. The sheet is
 * built from a layout, given a background and shown, and then its system bars are styled. Cancel
 * only dismisses the sheet. Confirm gets the text field, its layout and the dialog, so it can read
 * the input, report problems on the layout and close the sheet.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;
import com.ralverel.tool.ZjdActivity;

import app.bar.core.SystemBars;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;
import toolbox.ui.tools.listener.DismissListener;

/**
 * 输入对话框点击监听器
 * 打开输入对话框，并设置取消和确定按钮的点击事件
 */
public final class InputDialogClickListener implements View.OnClickListener {

    public final ZjdActivity activity;

    public InputDialogClickListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditBottomSheetDialog dialog = new EditBottomSheetDialog(activity, R.style.BottomSheetEdit);
        View contentView = View.inflate(activity, R.layout.dialog_zjd, null);
        dialog.setContentView(contentView);
        // This runs after setContentView, which places the content inside the sheet container
        // whose background is replaced here.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
        dialog.show();
        // Bar styling is built on a helper bound to both the activity and the dialog, after
        // show(), and init() comes last once every setting is in place.
        SystemBars bars = SystemBars.with(activity, dialog);
        bars.keyboardEnable(true);
        bars.navigationBarColor(R.color.backgroundColor);
        bars.statusBarDarkFont(true, 0.2F);
        bars.init();
        TextInputLayout layout = (TextInputLayout) contentView.findViewById(R.id.textInputLayout);
        TextInputEditText text = (TextInputEditText) contentView.findViewById(R.id.textInputEditText);
        Button cancelButton = (MaterialButton) contentView.findViewById(R.id.button1);
        Button confirmButton = (MaterialButton) contentView.findViewById(R.id.button2);
        // The watcher gets the same layout that confirm reports on, so typing can act on what
        // confirm set.
        text.addTextChangedListener(new ZjdErrorClearingWatcher(activity, layout));
        cancelButton.setOnClickListener(new DismissListener(dialog));
        confirmButton.setOnClickListener(new ZjdInputClickListener(activity, text, layout, dialog));
    }
}
