/*
 * Once the dialog is shown, replaces its positive and negative button handlers. A non-empty entry
 * is saved under the "qq" preference and sent as the query parameter of an HTTP lookup. The JSON
 * reply is parsed into activity.userInfo: its "imgurl" goes to activity.loadImage for the avatar
 * view, and its "name" fills the name view. The handlers must be attached in onShow, because
 * getButton returns the buttons only after the dialog has been shown.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.MainActivity;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import app.common.utils.misc.MiscUtils;

// Dialog show listener for the QQ number input dialog
public class QqNameDialogListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final AlertDialog dialog;
    public final TextInputEditText qqInput;
    public final TextInputLayout qqLayout;
    public final ImageView avatarView;
    public final TextView nameView;

    public QqNameDialogListener(MainActivity activity, AlertDialog dialog,
            TextInputEditText qqInput, TextInputLayout qqLayout,
            ImageView avatarView, TextView nameView) {
        this.activity = activity;
        this.dialog = dialog;
        this.qqInput = qqInput;
        this.qqLayout = qqLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // A click listener set directly on the button replaces the dialog's automatic dismiss, so
        // an empty input leaves the dialog open with the error shown.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MiscUtils.isTextEmpty(qqInput)) {
                    qqLayout.setError("\u8bf7\u8f93\u5165QQ\u53f7");
                    qqLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    // The value is stored before the read below, so the "123456789" default is not
                    // reached on this path.
                    activity.prefs.edit().putString("qq", qqInput.getText().toString()).commit();
                    TextBuilder request = TextBuilder.newInstance(activity,
                                    MiscUtils.newStringBuilder("https://tenapi.cn/qqname/?qq=")
                                            .append(activity.prefs.getString("qq", "123456789")).toString());
                    request.put("Charset", "UTF-8");
                    request.callback = new ResultCallbackBase() {
                        @Override
                        public void onResponse(String result, Exception error) {
                            try {
                                // The error argument is not checked. A null or unparsable result,
                                // or values that are not strings, throw and are caught, so the
                                // views keep their previous content.
                                activity.userInfo = (HashMap) new Gson().fromJson(result,
                                        new TypeToken<HashMap<String, Object>>(){}.getType());
                                activity.loadImage((String) activity.userInfo.get("imgurl"), avatarView);
                                nameView.setText((CharSequence) activity.userInfo.get("name"));
                            } catch (Exception e) {}
                        }
                    };
                    request.retry();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative button only closes the dialog; nothing is saved.
                dialog.dismiss();
            }
        });
    }
}
