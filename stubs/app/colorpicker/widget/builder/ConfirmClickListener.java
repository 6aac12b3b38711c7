package app.colorpicker.widget.builder;

import android.content.DialogInterface;

import base.picker.listener.dialog.OnColorSelectedListener;

/** Part of the colour-picker replacement: the confirm button hands the wheel's colour to the listener. */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ThemedDialog dialog;
    private final OnColorSelectedListener listener;

    public ConfirmClickListener(ThemedDialog dialog, OnColorSelectedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        int color = dialog.colorPicker.getSelectedColor();
        listener.onColorSelected(d, color, new Integer[]{color});
    }
}
