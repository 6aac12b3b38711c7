package app.colorpicker.widget.builder;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.colorpicker.widget.ColorWheelView;

/**
 * Replacement for the colour-picker library's dialog builder (renamed copy, not on Maven Central):
 * an AlertDialog holding the colour wheel and, when colorEditEnabled, an edit where a colour is
 * typed as #RRGGBB or #AARRGGBB. The caller sets title and buttons on builder.
 */
public class ThemedDialog {
    public final AlertDialog.Builder builder;
    public final ColorWheelView colorPicker;
    public boolean colorEditEnabled;

    public ThemedDialog(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
        colorPicker = new ColorWheelView(builder.getContext());
        colorPicker.colorEdit = new EditText(builder.getContext());
        colorPicker.colorEdit.setSingleLine();
        colorPicker.colorEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    int color = Color.parseColor(s.toString().trim());
                    if (color != colorPicker.getSelectedColor()) colorPicker.setSelectedColor(color, true);
                } catch (IllegalArgumentException e) {
                    // not (yet) a colour: the wheel keeps its choice
                }
            }
        });
    }

    /** The initial colour. */
    public ThemedDialog setItems(int initialColor) {
        colorPicker.setSelectedColor(initialColor, false);
        colorPicker.colorEdit.setText(String.format("#%08X", initialColor));
        return this;
    }

    public ThemedDialog setStyle(ColorWheelView.WheelStyle style) {
        colorPicker.setStyle(style);
        return this;
    }

    public AlertDialog create() {
        LinearLayout layout = new LinearLayout(builder.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPicker);
        if (colorEditEnabled) layout.addView(colorPicker.colorEdit);
        builder.setView(layout);
        return builder.create();
    }
}
