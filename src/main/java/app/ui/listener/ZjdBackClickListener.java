/*
 * Lets a back button on this activity run the same back handling as the system back key, and
 * nothing more.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.ZjdActivity;

/**
 * 返回按钮点击监听器
 * 处理返回按钮的点击事件，执行返回页面的操作
 */
public final class ZjdBackClickListener implements View.OnClickListener {

    public final ZjdActivity activity;

    public ZjdBackClickListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
