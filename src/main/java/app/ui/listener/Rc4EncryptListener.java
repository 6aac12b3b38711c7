/*
 * Handles the encrypt button on the RC4 screen: after the same input-then-key checks as
 * decryption, it encodes the input as UTF-8, encrypts the bytes with the key through
 * StorageUtils.rc4Bytes and shows the ciphertext as lowercase hex in the output view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralverel.tool.Rc4Activity;

import common.file.util.StorageUtils;
import app.common.utils.misc.MiscUtils;

/** Класс для обработки нажатия шифрования в Rc4Activity */
public final class Rc4EncryptListener implements View.OnClickListener {
    public final Rc4Activity activity;

    public Rc4EncryptListener(Rc4Activity activity) {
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
                AutoCompleteTextView output = activity.outputView;
                String input = activity.inputEdit.getText().toString();
                String key = activity.keyEdit.getText().toString();
                String result;
                if (input != null && key != null) {
                    byte[] encrypted = StorageUtils.rc4Bytes(input.getBytes("UTF-8"), key);
                    // Результат записывается в шестнадцатеричном виде, по два символа на байт
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < encrypted.length; i++) {
                        // Masking with 0xff turns signed bytes into 0 to 255, so byte -1 becomes
                        // "ff" rather than the hex of a negative int.
                        String hex = Integer.toHexString(encrypted[i] & 0xff);
                        // Single-digit values are zero-padded, so byte 10 yields "a" and is
                        // written as "0a", keeping every byte two characters wide.
                        if (hex.length() < 2) {
                            buffer.append(0);
                        }
                        buffer.append(hex);
                    }
                    result = buffer.toString();
                } else {
                    result = null;
                }
                output.setText(result);
            } catch (Exception ignored) {
            }
        }
    }
}
