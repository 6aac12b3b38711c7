/*
 * Click handler that turns the digits in the activity's input field into superscript characters
 * and writes the result to its output field. Empty input sets an error on the input layout
 * instead. The digits are replaced one by one with chained String.replace calls. None of the
 * replacement characters is an ASCII digit, so the order of the steps does not change the result.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SxbActivity;

import app.common.utils.misc.MiscUtils;

public final class SuperscriptClickListener implements View.OnClickListener {
    public final SxbActivity activity;
    @Override
    public final void onClick(View view) {
        SxbActivity superscriptSubscriptActivity = this.activity;
        if (MiscUtils.isTextEmpty(superscriptSubscriptActivity.input)) {
            superscriptSubscriptActivity.inputLayout.setError("请输入数字");
            superscriptSubscriptActivity.inputLayout.setErrorEnabled(true);
        } else {
            try {
                // Replace every digit with its superscript form.
                String str = superscriptSubscriptActivity.input.getText().toString();
                String replace = str.replace("1", "¹");
                String replace2 = replace.replace("2", "²");
                String replace3 = replace2.replace("3", "³");
                String replace4 = replace3.replace("4", "⁴");
                String replace5 = replace4.replace("5", "⁵");
                String replace6 = replace5.replace("6", "⁶");
                String replace7 = replace6.replace("7", "⁷");
                String replace8 = replace7.replace("8", "⁸");
                String replace9 = replace8.replace("9", "⁹");
                // Example: "x2+10" becomes "x²+¹⁰"; characters that are not digits pass through
                // unchanged.
                str = replace9.replace("0", "⁰");
                // The output is written only after every digit has been replaced.
                superscriptSubscriptActivity.output.setText(str);
            } catch (Exception e) {

            }
        }
    }

    public SuperscriptClickListener(SxbActivity activity) {
        this.activity = activity;
    }
}
