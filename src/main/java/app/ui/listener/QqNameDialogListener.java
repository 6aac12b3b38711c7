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

import PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2;
import PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.OoOoOu193OoOoOuca2u193.oOooOu119oOooOu1051u119;
import core.net.http.Callbacks;
import core.net.http.HttpClientHelper;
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

    /**
     * Click handlers are attached here because getButton returns null until the dialog is shown;
     * overriding the positive button also stops it closing automatically on empty input.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the dialog open and shows an error instead of saving.
                if (MiscUtils.isTextEmpty(qqInput)) {
                    qqLayout.setError("\u8bf7\u8f93\u5165QQ\u53f7");
                    qqLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    // The number is stored under "qq" and read back from prefs to build the
                    // request; input 10001 ends the query with ?qq=10001.
                    activity.prefs.edit().putString("qq", qqInput.getText().toString()).commit();
                    HttpClientHelper request = HttpClientHelper.create(activity,
                                    MiscUtils.newStringBuilder("https://tenapi.cn/qqname/?qq=")
                                            .append(activity.prefs.getString("qq", "123456789")).toString());
                    request.addParam("Charset", "UTF-8");
                    request.callback = new Callbacks.ResultCallbackBase() {
                        @Override
                        public void onResult(String result, Exception error) {
                            try {
                                // The error argument is not checked. Any exception during parsing
                                // or while updating the views is caught and stops the update, so a
                                // bad response can leave the avatar and name unchanged.
                                activity.userInfo = (HashMap) new O0Ooou16bO0Ooou6d0u16b_2().oOoOŞoOoO๓Ş(result,
                                        new oOooOu119oOooOu1051u119<HashMap<String, Object>>(){}.getType());
                                activity.loadImage((String) activity.userInfo.get("imgurl"), avatarView);
                                nameView.setText((CharSequence) activity.userInfo.get("name"));
                            } catch (Exception e) {}
                        }
                    };
                    request.execute();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the stored number is left as it was.
                dialog.dismiss();
            }
        });
    }
}
