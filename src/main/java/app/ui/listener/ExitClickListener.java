/*
 * On click, finishes the activity held by the given listener together with every activity below it
 * in the same task.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.MainActivity$3;

public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity$3 listener;

    @Override
    public final void onClick(View view) {
        listener.this$0.finishAffinity();
    }

    public ExitClickListener(MainActivity$3 listener) {
        this.listener = listener;
    }

}
