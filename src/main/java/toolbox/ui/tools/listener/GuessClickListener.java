/*
 * Handles the submit click of an edit bottom sheet. Empty input is flagged on its layout;
 * otherwise the sheet closes and the entered text is sent under the key text to a remote guess
 * endpoint. A loading indicator is shown before sending, and the response goes to a result
 * callback built from the same context.
 */
package toolbox.ui.tools.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import app.common.utils.misc.MiscUtils;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

public final class GuessClickListener implements View.OnClickListener {

    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;
    public final EditBottomSheetDialog dialog;
    public final Context context;

    public GuessClickListener(TextInputEditText inputText, TextInputLayout inputLayout,
                              EditBottomSheetDialog dialog, Context context) {
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // On empty input the sheet stays open so the entry can be corrected.
        if (MiscUtils.isTextEmpty(inputText)) {
            inputLayout.setError("请输入内容");
            inputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // While an earlier request is still loading, the click only closes the sheet and sends
            // nothing, so repeated taps do not start overlapping requests.
            if (!HtmlUtils.isLoading()) {
                HtmlUtils.showLoading((Activity) context);
                TextBuilder req = TextBuilder
                        .newInstance(context, "https://lab.magiconch.com/api/nbnhhsh/guess");
                req.header("Charset", "UTF-8");
                req.put("text", inputText.getText().toString());
                req.callback = new TransResultCallback(context);
                req.attempt = 0;
                req.send();
            }
        }
    }
}
