/*
 * Opens BrowserActivity on each click with a fixed web address in an intent extra; the
 * WyhyActivity given to the constructor starts it, and the clicked view is ignored.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.WyhyActivity;

import java.util.Objects;

public final class Base64Codec implements View.OnClickListener {
    public final WyhyActivity activity;

    public Base64Codec(WyhyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // A null activity from the constructor surfaces here as a NullPointerException, at click
        // time rather than construction.
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.putExtra("网址", "https://app.xiaomi.com/details?id=top.webcat.editor");
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivity(intent);
    }
}
