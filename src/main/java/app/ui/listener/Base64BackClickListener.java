/*
 * Click listener bound to one Base64Activity; each click on its view is forwarded to that
 * activity's onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Base64Activity;

public final class Base64BackClickListener implements View.OnClickListener {
    public final Base64Activity activity;

    public Base64BackClickListener(Base64Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
