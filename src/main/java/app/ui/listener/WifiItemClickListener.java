/*
 * Handles a tap on one Wi-Fi row by showing a dialog that copies either that network's name or its
 * password to the clipboard. The row is fixed by the adapter and position given at construction,
 * and the copied text comes from the adapter's data list under the name and pass keys. After a
 * copy, a MessageDialog confirms it, and the dialog is resized to four fifths of the screen width.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WifiActivity;

import app.widget.dialog.MessageDialog;

public class WifiItemClickListener implements View.OnClickListener {
    public final WifiActivity.WifiAdapter holder;
    public final int position;
    
    /**
     * position is kept from when the listener is bound, so it must still be a valid index into
     * holder.data when the row is tapped.
     */
    public WifiItemClickListener(WifiActivity.WifiAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.activity);
        alertDialog.setTitle("操作");
        String[] items = {"复制WiFi名称", "复制WiFi密码"};
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is matched by label text, so these strings must stay identical to the
                // ones in items.
                if (items[which].equals("复制WiFi名称")) {
                    Activity activity = holder.activity;
                    activity.getApplicationContext();
                    // The clipboard service is looked up through its system service name string.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService("clipboard");
                    // toString() on a missing name entry throws, so every row map needs a name
                    // key.
                    ClipData clipData = ClipData.newPlainText("clipboard", 
                        holder.data.get(position).get("name").toString());
                    cm.setPrimaryClip(clipData);
                    MessageDialog alert = MessageDialog.create(holder.activity);
                    alert.setTitle("复制成功");
                    alert.setText("已将名称复制到剪切板");
                    alert.setBackgroundColor(-11751600);
                    alert.show();
                }
                if (items[which].equals("复制WiFi密码")) {
                    Activity activity = holder.activity;
                    activity.getApplicationContext();
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService("clipboard");
                    // Like the name, the pass key must be present or toString() throws.
                    ClipData clipData = ClipData.newPlainText("clipboard", 
                        holder.data.get(position).get("pass").toString());
                    cm.setPrimaryClip(clipData);
                    MessageDialog alert = MessageDialog.create(holder.activity);
                    alert.setTitle("复制成功");
                    alert.setText("已将密码复制到剪切板");
                    alert.setBackgroundColor(-11751600);
                    alert.show();
                }
            }
        });
        // The cancel button has an empty handler because the button closes the dialog without it.
        alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        Dialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dividing before multiplying uses integer steps: a 1080 pixel wide screen gives 1080 / 5
        // = 216, then 216 * 4 = 864.
        params.width = holder.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes only take effect once written back to the window.
        dialog.getWindow().setAttributes(params);
    }
}
