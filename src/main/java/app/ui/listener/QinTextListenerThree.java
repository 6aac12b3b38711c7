/*
 * Each click appends a fixed three-character suffix to the shared text, records "m" in the session
 * state, refreshes several views and enables saving.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinTextListenerThree implements View.OnClickListener {

  public final QinActivity activity;

  @Override
  public void onClick(final View v) {
    // The cap is checked before appending, so at length 21 a click still appends and gives 24,
    // while at 22 or more nothing happens.
    if (activity.textBuilder.length() >= 22) {
      return;
    }
    // The HistoryItem is built from sessionState before this click's append and record calls.
    activity.historyList.add(new QinActivity.HistoryItem(activity.sessionState));
    activity.textBuilder.append("的妈妈");
    QinActivity.refreshInput(activity);
    QinActivity.attachView(activity, activity.outputView);
    QinActivity.initView(activity, activity.params);
    QinActivity.initView(activity, activity.leftImage);
    QinActivity.attachView(activity, activity.counterView);
    activity.saveButton.setEnabled(true);
    activity.sessionState.record("m");
    activity.refreshState();
  }

  public QinTextListenerThree(final QinActivity activity) {
    this.activity = activity;
  }
}
