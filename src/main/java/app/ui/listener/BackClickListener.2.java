package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Base64Activity;

public final class BackClickListener implements View.OnClickListener {
    public final Base64Activity activity;

    public BackClickListener(Base64Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
