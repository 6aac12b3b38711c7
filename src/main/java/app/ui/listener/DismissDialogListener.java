/*
 * Holds one AlertDialog and dismisses it on any click, so one instance can be set on a button to
 * close the dialog that button belongs to.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/****
 * 对话框点击监听类
 * 用于实现点击时关闭对话框的功能
 ***/
public final class DismissDialogListener implements View.OnClickListener {
    // 弹窗对象，用于控制弹窗的显示和隐藏
    public final AlertDialog dialog;
    
    /****
     * 构造函数，初始化DismissDialogListener实例
     * @param dialog 弹窗对象，用于控制弹窗的显示和隐藏
     ***/
    public DismissDialogListener(AlertDialog dialog) {
        // 将传入的弹窗对象赋值给对象属性
        this.dialog = dialog;
    }
    
    @Override
    final public void onClick(View view){
        // 点击时关闭弹窗
        dialog.dismiss();
    }
}
