/*
 * Opens the in-app browser screen on the support address stored as a string resource whenever the
 * view is clicked.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.mantou.app.R;
import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

/** 支持链接监听器 */
public final class SupportLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public SupportLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // A null activity fails here before any intent is built.
        Objects.requireNonNull(this.activity);

        // 打开支持页面
        Intent startIntent = new Intent(); {
            // The address is passed under the extra key 网址, so the receiving screen must read that
            // exact key.
            startIntent.putExtra("网址", this.activity.getString(R.string.支持链接));
            startIntent.setClass(this.activity, BrowserActivity.class);
            this.activity.startActivity(startIntent);
        }
    }
}
