/*
 * URL-encodes the input field's text as UTF-8 into the output field on each click; an empty input
 * instead sets an error on the input layout.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

import java.net.URLEncoder;

import app.common.utils.misc.MiscUtils;

public final class Utf8EncodeClickListener implements View.OnClickListener {
    public final Utf8Activity activity;

    public Utf8EncodeClickListener(Utf8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (MiscUtils.isTextEmpty(activity.input)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            // Spaces become "+". Any exception is swallowed, which leaves the old output in place
            // and shows no error.
            try {
                activity.output.setText(URLEncoder.encode(activity.input.getText().toString(),"utf-8"));
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
