package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

import java.net.URLDecoder;

import app.common.utils.misc.MiscUtils;

public final class Utf8DecodeClickListener implements View.OnClickListener {
    public final Utf8Activity activity;

    public Utf8DecodeClickListener(Utf8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Empty input marks the field with an error and leaves the output as it was.
        if (MiscUtils.isTextEmpty(activity.input)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else {
            // Malformed escapes such as a lone "%" throw: the field shows 解码失败 and the old output
            // stays. A "+" decodes to a space.
            try {
                activity.output.setText(URLDecoder.decode(activity.input.getText().toString(),"utf-8"));
            } catch (Exception e) {
                activity.inputLayout.setError("解码失败");
                activity.inputLayout.setErrorEnabled(true);
            }
        }
    }
}
