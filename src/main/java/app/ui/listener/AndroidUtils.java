/*
 * Makes a clicked view act as a back button: each click calls onBackPressed on the Ysxq1Activity
 * passed in.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Ysxq1Activity;

public final class AndroidUtils implements View.OnClickListener {
    public final Ysxq1Activity activity;

    public AndroidUtils(Ysxq1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
