/*
 * Handles the answer to the update check. It parses the JSON into MainActivity.infoMap and
 * compares its "版本号" with this app's versionCode. Only when the remote number is larger does it
 * build the non-cancellable update dialog, hand the dialog to DialogShowListener and the download
 * button and its progress bar to UpdateButtonListener, and show it.
 */
package com.ralverel.tool;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mantou.app.R;

import java.util.HashMap;

import app.ui.listener.DialogShowListener;
import app.ui.listener.UpdateButtonListener;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/**
 * The update check's answer: keeps the version data in MainActivity.infoMap and, when "版本号" is
 * above this app's version code, opens the update dialog (蓝奏云 link, download button, 退出).
 * A top-level class under this name, so MainActivity declares no anonymous classes.
 */
public class MainActivity$3 extends ResultCallbackBase {
    /**
     * The activity this answer belongs to; infoMap is written on it before anything else, so the
     * dialog's listeners can read the addresses there.
     */
    public final MainActivity this$0;

    public MainActivity$3(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onResponse(String data, Exception error) {
        try {
            // Gson reads JSON numbers into an Object-typed map as Double, so 版本号 is read through
            // Number rather than cast to an integer type.
            this$0.infoMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            long version = this$0.getPackageManager().getPackageInfo(this$0.getPackageName(), 0).versionCode;
            // Equal or lower means up to date. For example, 版本号 12 against versionCode 12 returns
            // with no dialog, while 13 shows it.
            if (((Number) this$0.infoMap.get("版本号")).longValue() <= version) return;
            View view = this$0.getLayoutInflater().inflate(R.layout.dialog_update, null);
            // Both buttons get null listeners here; DialogShowListener, set before show, receives
            // the dialog so it can take them over once they exist.
            AlertDialog dialog = new AlertDialog.Builder(this$0).setTitle("发现新版本").setView(view).setCancelable(false)
                    .setPositiveButton("蓝奏云", null).setNegativeButton("退出", null).create();
            dialog.setOnShowListener(new DialogShowListener(this, dialog));
            Button button = view.findViewById(R.id.update_button);
            button.setOnClickListener(new UpdateButtonListener(this, button, (ProgressBar) view.findViewById(R.id.update_progress)));
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
