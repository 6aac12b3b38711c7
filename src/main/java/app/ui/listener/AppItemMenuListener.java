package app.ui.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ralverel.tool.AppActivity;

import java.io.File;

import app.widget.dialog.MessageDialog;

/**
 * Opens the action menu for one row of the app list. The position is fixed when the listener is
 * made, so items must still hold that index when the menu is used.
 */
public class AppItemMenuListener implements View.OnClickListener {
    public final AppActivity.AppAdapter adapter;
    public final int position;

    public AppItemMenuListener(AppActivity.AppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The extract option starts its task with no arguments, so the chosen row is recorded on
        // the activity first.
        adapter.activity.selectedPosition = position; // 选中的软件index
        final String[] menuItems = new String[]{"复制包名", "提取安装包", "分享Apk", "软件详情"};
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity)
                .setTitle(adapter.items.get(position).title)
                .setItems(menuItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Options are matched by label text, so a label changed in menuItems must
                        // be changed here too.
                        if (menuItems[i].equals("复制包名")) {
                            ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", adapter.items.get(position).packageName));
                            MessageDialog create = MessageDialog.create(adapter.activity);
                            create.setTitle("复制成功");
                            create.setMessage("已将软件包名复制到剪切板");
                            create.setColor(0xFF4CAF50);
                            create.show();
                        }
                        if (menuItems[i].equals("提取安装包")) {
                            adapter.activity.new ExtractApkTask().execute();
                        }
                        if (menuItems[i].equals("分享Apk")) {
                            // The item's params field is used as the path of the APK file to
                            // share.
                            shareApk(adapter.activity, new File(adapter.items.get(position).params));
                        }
                        if (menuItems[i].equals("软件详情")) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", adapter.items.get(position).packageName, null));
                            adapter.activity.startActivity(intent);
                        }
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog dialog = builder.create();
        // This must be called before show(), which builds the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置对话框时的属性,这里去掉标题
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();//获取对话框的属性值
        // The integer division happens before the multiply. For example, 1080 px gives 1080/5*4 =
        // 864, and 1083 px also gives 864.
        lp.width = adapter.activity.getResources().getDisplayMetrics().widthPixels / 5 * 4;//对话框宽度为屏幕宽度的4/5
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//对话框高度为内容高度
        dialog.getWindow().setAttributes(lp);

    }
    private void shareApk(Activity activity, File apkFile) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配 Android N 及以上
            apkUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".fileprovider",
                    apkFile
            );
            // Without this flag, the receiving app cannot read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }

        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri);
        activity.startActivity(shareIntent);
    }
}
