package base.picker.listener.dialog;

import android.content.DialogInterface;

/** Part of the colour-picker replacement: the dialog's confirm callback with the chosen colour. */
public interface OnColorSelectedListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
