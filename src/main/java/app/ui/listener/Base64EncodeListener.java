/*
 * Encodes the activity's input text as Base64 when the button is clicked and writes the result
 * into the output view; an empty input shows an error on the input layout instead.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralverel.tool.Base64Activity;

import java.io.UnsupportedEncodingException;

import app.common.utils.misc.MiscUtils;

// Click listener for Base64Activity encode button
public final class Base64EncodeListener implements View.OnClickListener {

    public final Base64Activity activity;

    public Base64EncodeListener(Base64Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Empty input leaves the output untouched; the message is set first, then made visible
        // with setErrorEnabled(true).
        if (MiscUtils.isTextEmpty(activity.inputEdit)) {
            activity.inputLayout.setError("\u8bf7\u8f93\u5165\u5185\u5bb9");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            // Any other exception is swallowed, leaving the output view as it was.
            try {
                AutoCompleteTextView outputView = activity.outputView;
                String text = activity.inputEdit.getText().toString();
                TextUtils.isEmpty("UTF-8");
                String encoded;
                try {
                    // DEFAULT wraps lines and ends with a newline, so input "hi" (bytes 0x68 0x69)
                    // gives "aGk=\n"; the catch falls back to an empty output.
                    encoded = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encoded = "";
                }
                outputView.setText(encoded);
            } catch (Exception e) {}
        }
    }
}
