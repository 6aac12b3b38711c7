/*
 * Handles a tap on one of the fragment's static tag chips. The chip's position selects a label
 * from staticTags. Four fixed labels each open a dialog showing a different drawable image, and a
 * fifth shows a short toast. The adapter and position are stored when the listener is built and
 * read only on click, so staticTags must still hold that index then.
 */
package com.media.app.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mantou.app.R;

import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;

public final class DonateDialogListener implements View.OnClickListener{

    public final StaticChipAdapter host;
    public final int position;
    @Override
    public final void onClick(android.view.View v) {
        StaticChipAdapter host1 = host;
        int position1 = position;
        Context pview = v.getContext();
        // The label decides the branch. equals is called on it, so the entry must be non-null, and
        // a label matching none of the five strings does nothing.
        String itemName = host1.fragment.staticTags[position1];
        String label = HtmlUtils.donateLabel;
        // The branches are separate ifs, but the labels are distinct, so at most one runs.
        if (itemName.equals("支付宝天天领红包")) {
            AlertDialog dialog = new AlertDialog.Builder(pview).create();
            View view = View.inflate(pview, R.layout.dialog_jzt, null);
            dialog.setView(view);
            dialog.show();
            ImageView imageView = view.findViewById(R.id.tp1);
            // Loads this branch's drawable into the layout's tp1 image through the shared helper.
            // The returned params are then resized and written back to the dialog's window.
            WindowManager.LayoutParams params = MiscUtils.setBitmapAndGetWindowLayoutParams(imageView, R.drawable.zfb_hb, dialog);
            // Integer division truncates before scaling: a 1080-pixel screen gives 1080 / 5 * 4 =
            // 864, and 1082 also gives 864.
            params.width = pview.getResources().getDisplayMetrics().widthPixels / 5 *4; // 宽度为屏幕的80%
            dialog.getWindow().setAttributes(params); //设置宽度
        }
        if (itemName.equals("支付宝")) {
            AlertDialog dialog = new AlertDialog.Builder(pview).create();
            View view = View.inflate(pview, R.layout.dialog_jzt, null);
            dialog.setView(view);
            dialog.show();
            ImageView imageView = view.findViewById(R.id.tp1);
            WindowManager.LayoutParams params = MiscUtils.setBitmapAndGetWindowLayoutParams(imageView, R.drawable.zfb, dialog);
            params.width = pview.getResources().getDisplayMetrics().widthPixels / 5 *4; // 宽度为屏幕的80%
            dialog.getWindow().setAttributes(params); //设置宽度
        }
        if (itemName.equals("微信")) {
            AlertDialog dialog = new AlertDialog.Builder(pview).create();
            View view = View.inflate(pview, R.layout.dialog_jzt, null);
            dialog.setView(view);
            dialog.show();
            ImageView imageView = view.findViewById(R.id.tp1);
            WindowManager.LayoutParams params = MiscUtils.setBitmapAndGetWindowLayoutParams(imageView, R.drawable.weixin, dialog);
            params.width = pview.getResources().getDisplayMetrics().widthPixels / 5 *4; // 宽度为屏幕的80%
            dialog.getWindow().setAttributes(params); //设置宽度
        }
        if (itemName.equals("QQ")) {
            AlertDialog dialog = new AlertDialog.Builder(pview).create();
            View view = View.inflate(pview, R.layout.dialog_jzt, null);
            dialog.setView(view);
            dialog.show();
            ImageView imageView = view.findViewById(R.id.tp1);
            WindowManager.LayoutParams params = MiscUtils.setBitmapAndGetWindowLayoutParams(imageView, R.drawable.qqq, dialog);
            params.width = pview.getResources().getDisplayMetrics().widthPixels / 5 *4; // 宽度为屏幕的80%
            dialog.getWindow().setAttributes(params); //设置宽度

        }
        // This label only shows a short notice and opens no dialog.
        if (itemName.equals("捐赠榜单")) {
            Toast.makeText(pview, "敬请期待", Toast.LENGTH_SHORT).show();
        }
    }

    public DonateDialogListener(StaticChipAdapter thiz, int pos){
        host=thiz;
        position=pos;
    }
}
