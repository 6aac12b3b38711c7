/*
 * Handles the decrypt button on the RC4 screen: it checks the input, then the key, and only when
 * both are present passes them with the UTF-8 charset name to StorageUtils.rc4 and shows the
 * result in the output view.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Rc4Activity;

import common.file.util.StorageUtils;
import app.common.utils.misc.MiscUtils;

public final class Rc4DecryptListener implements View.OnClickListener {
    public final Rc4Activity activity;
    public Rc4DecryptListener(Rc4Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Rc4Activity activity = this.activity;
        if (MiscUtils.isTextEmpty(activity.inputEdit)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
        } else if (MiscUtils.isTextEmpty(activity.keyEdit)) {
            activity.keyLayout.setError("请输入密钥");
            activity.keyLayout.setErrorEnabled(true);
        } else {
            try {
                activity.outputView.setText(StorageUtils.rc4(activity.inputEdit.getText().toString(), activity.keyEdit.getText().toString(), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
    }
}
