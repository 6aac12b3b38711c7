/*
 * Appends a fixed suffix to the activity's text on each click, first pushing the current session
 * state onto the history list, then refreshing the input and views, enabling the save button and
 * recording the step in the session state.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class AppendSuffixListener implements View.OnClickListener {

    public final QinActivity activity;

    public AppendSuffixListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Length gate: at 21 characters the click passes and the text grows to 24, after which
        // every click is ignored, history entry included.
        if (activity.textBuilder.length() < 22) {
            QinActivity activ = activity;
            activ.historyList.add(new QinActivity.HistoryItem(activ.sessionState));
            activity.textBuilder.append("的弟弟");
            QinActivity.refreshInput(activity);
            QinActivity.attachView(activity, activity.params);
            QinActivity.initView(activity, activity.outputView);
            QinActivity.initView(activity, activity.leftImage);
            QinActivity.attachView(activity, activity.counterView);
            activity.saveButton.setEnabled(true);
            activity.sessionState.record("lb");
            activity.refreshState();
        }
    }
}
