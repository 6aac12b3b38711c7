/*
 * Decodes the text typed in the Base64 screen's input field and writes the UTF-8 result into its
 * output view, or sets an error on the input layout when the field is empty or decoding throws.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralverel.tool.Base64Activity;

import java.io.UnsupportedEncodingException;

import app.common.utils.misc.MiscUtils;

public final class Base64DecodeListener implements View.OnClickListener {
    public final Base64Activity activity;
    public Base64DecodeListener(Base64Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Base64Activity activity = this.activity;
        // An empty field stops here, so no decode is attempted and the output view keeps its
        // previous text.
        if (MiscUtils.isTextEmpty(activity.inputEdit)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                AutoCompleteTextView output = activity.outputView;
                String input = activity.inputEdit.getText().toString();
                TextUtils.isEmpty("UTF-8");
                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // outer catch turns into the decode-failure error on the input layout.
                byte[] decoded = Base64.decode(input, Base64.DEFAULT);
                String text;
                try {
                    text = new String(decoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    text = "";
                }
                output.setText(text);
            } catch (Exception ignored) {
                activity.inputLayout.setError("解码失败");
                activity.inputLayout.setErrorEnabled(true);
            }
        }
    }
}
