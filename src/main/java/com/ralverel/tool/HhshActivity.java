/*
 * Opens the abbreviation lookup sheet. Each tap on the open button builds a fresh bottom sheet
 * from dialog_hhsh and wires its go button to GuessClickListener. That listener gets the input,
 * its layout, the sheet and this activity, and does the lookup.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import core.ui.widget.sheet.bottom.EditBottomSheetDialog;
import toolbox.ui.tools.listener.GuessClickListener;

/** Abbreviation translator: the sheet takes the letters, the guess service names their meanings. */
public class HhshActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhsh);
        // A new sheet and view are made on every tap, so no text or error from an earlier lookup
        // carries over.
        findViewById(R.id.hhsh_open).setOnClickListener(v -> {
            EditBottomSheetDialog sheet = new EditBottomSheetDialog(this, R.style.BottomSheetEdit);
            View view = View.inflate(this, R.layout.dialog_hhsh, null);
            sheet.setContentView(view);
            // The listener receives the sheet itself, so it is the listener's job to close or keep
            // it.
            view.findViewById(R.id.hhsh_go).setOnClickListener(new GuessClickListener(view.findViewById(R.id.hhsh_input),
                    view.findViewById(R.id.hhsh_layout), sheet, this));
            sheet.show();
        });
    }
}
