/*
 * Runs the script RE.setUnderline() through activity.httpClient.evaluateJavascript on each click
 * of the underline button; the null callback discards any script result.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

// Click listener for Note1Activity underline button
public final class Note1UnderlineListener implements View.OnClickListener {

    public final Note1Activity activity;

    public Note1UnderlineListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.httpClient.evaluateJavascript("javascript:RE.setUnderline();", null);
    }
}
