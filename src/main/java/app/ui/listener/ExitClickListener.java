package app.ui.listener;

import android.view.View;

import com.ralverel.tool.MainActivityListener;

public final class ExitClickListener implements View.OnClickListener {
    public final MainActivityListener listener;

    @Override
    public final void onClick(View view) {
        listener.this$0.finishAffinity();
    }

    public ExitClickListener(MainActivityListener listener) {
        this.listener = listener;
    }

}
