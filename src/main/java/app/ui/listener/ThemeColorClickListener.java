/*
 * Opens a themed color-wheel dialog for picking a background color. The picker's listener, the
 * confirm button and the cancel button each get their own listener bound to the activity. The
 * confirm listener is wrapped together with the dialog.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import com.mantou.app.R;
import com.ralverel.tool.TpwzActivity;

import app.colorpicker.widget.ColorWheelView;
import app.colorpicker.widget.builder.ConfirmClickListener;
import app.colorpicker.widget.builder.ThemedDialog;

public final class ThemeColorClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public ThemeColorClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpwzActivity tpwzActivity = this.activity;
        // The dialog takes the clicked view's context, while colors and listeners come from the
        // activity.
        Context context = view.getContext();
        // 创建并配置颜色选择对话框
        ThemedDialog dialog = new ThemedDialog(context, R.style.Dialog_Alert_馒头宝);
        dialog.builder.setTitle("背景颜色");
        dialog.setItems(tpwzActivity.extras);
        dialog.setStyle(ColorWheelView.WheelStyle.FLOWER);
        dialog.colorPicker.setDensity(12);
        ColorPickListener listener = new ColorPickListener(tpwzActivity);
        // Registered on the picker itself, separate from the button listeners below.
        dialog.colorPicker.listeners.add(listener);
        TpwzColorSelectedListener confirmListener = new TpwzColorSelectedListener(tpwzActivity);
        dialog.builder.setPositiveButton("确定", new ConfirmClickListener(dialog, confirmListener));
        TpwzDialogListener negativeListener = new TpwzDialogListener(tpwzActivity);
        dialog.builder.setNegativeButton("取消", negativeListener);
        dialog.colorEditEnabled = true;
        //设置颜色编辑栏的字体颜色
        int editTextColor = tpwzActivity.getResources().getColor(R.color.editTextColor);
        dialog.colorPicker.setColorEditTextColor(editTextColor);
        // 显示对话框
        dialog.create().show();
    }
}
