/*
 * Click handler that turns the text in TswbActivity's input into a styled version and shows it in
 * resultText. The text of styleInput is compared in turn against a fixed list of labels, and each
 * match writes its transformation of the input into resultText.
 */
package app.ui.listener;

import android.view.View;

import app.common.utils.misc.MiscUtils;

import com.ralverel.tool.TswbActivity;

public final class TswbSaveClickListener implements View.OnClickListener {
    public final TswbActivity activity;

    @Override
    public final void onClick(View view) {
        TswbActivity tswbActivity = this.activity;
        // An empty input shows an error on inputLayout and returns before any styling, so
        // resultText keeps its previous value.
        if (MiscUtils.isTextEmpty(tswbActivity.input)) {
            tswbActivity.inputLayout.setError("");
            tswbActivity.inputLayout.setErrorEnabled(true);
            return;
        }
        // Apply the selected text style to the input
        try {
            // These are separate ifs, not else-if, so every check runs and the last matching
            // setText wins; any exception is swallowed, leaving resultText as last set.
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                // String.replace with an empty target inserts the replacement before every
                // character and at the end, so "ab" with "-" becomes "-a-b-".
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                tswbActivity.resultText.setText("" + tswbActivity.input.getText().toString());
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                // Every gap between characters receives the same run of eight copies of one
                // escaped character.
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", "\u0336\u0336\u0336\u0336\u0336\u0336\u0336\u0336"));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                // The second replace then removes the plain spaces left after the first pass.
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", "").replace(" ", ""));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                // Same insertion pattern, this time with four copies of a different escaped
                // character.
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", "\u0489\u0489\u0489\u0489"));
            }
            if (tswbActivity.styleInput.getText().toString().equals("")) {
                // After the replacements, concat appends a suffix to the end of the text.
                tswbActivity.resultText.setText(tswbActivity.input.getText().toString().replace("", "").replace(" ", "").concat(""));
            }
        } catch (Exception ignored) {
        }
    }

    public TswbSaveClickListener(TswbActivity tswbActivity) {
        this.activity = tswbActivity;
    }
}
