/*
 * Ties a clicked view to MainActivity.checkForUpdates, with a toast shown first on each click
 * whatever the check later finds.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.MainActivity;

/****
 * 版本更新检查监听器类
 * 该类实现了View.OnClickListener接口，被点击时
 * 会显示提示信息并调用MainActivity的checkForUpdates方法
 ***/
public final class UpdateCheckListener implements View.OnClickListener {
    // 主活动上下文，用于访问应用的主界面和资源
    public final MainActivity activity;
    
    /****
     * 构造函数，初始化版本更新检查监听器
     * @param mainActivity 主活动上下文，用于访问应用的主界面和资源
     ***/
    public UpdateCheckListener(MainActivity mainActivity) {
        // 将传入的主活动上下文赋值给成员变量
        activity = mainActivity;
    }
    
    /****
     * 覆写父类onClick方法
     * 该方法会显示"当前已是最新版"的提示信息，然后调用checkForUpdates方法
     * @param view 用户点击的按钮视图
     ***/
    @Override
    final public void onClick(View view) {
        // 显示提示信息，告知用户当前已是最新版本
        Toast.makeText(activity, "当前已是最新版", 0).show();
        // Runs after the toast is shown with duration 0, which is Toast.LENGTH_SHORT. The toast
        // text is fixed and does not depend on the outcome of this call.
        activity.checkForUpdates();
    }
}
