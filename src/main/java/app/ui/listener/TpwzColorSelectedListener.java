package app.ui.listener;

import android.content.DialogInterface;
import android.content.res.ColorStateList;

import com.ralverel.tool.TpwzActivity;

import base.picker.listener.dialog.OnColorSelectedListener;

public class TpwzColorSelectedListener implements OnColorSelectedListener {

    public final TpwzActivity activity;

    public TpwzColorSelectedListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // The choice is kept on the activity (extras is what the next dialog and the drawing read),
        // and the chip icon is tinted so the current colour shows. allColors is not used.
        activity.extras = activity.selectedColor = selectedColor;
        activity.chip.setChipIconTint(ColorStateList.valueOf(selectedColor));
    }
}
