/*
 * Each click appends a fixed three-character suffix to the shared text, records "f" in the session
 * state, refreshes several views and enables saving.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinTextListenerTwo implements View.OnClickListener {

  public final QinActivity activity;

  @Override
  public void onClick(final View v) {
    // The cap is checked before appending, so at length 21 a click still appends and gives 24.
    if (activity.textBuilder.length() >= 22) {
      return;
    }
    activity.historyList.add(new QinActivity.HistoryItem(activity.sessionState));
    activity.textBuilder.append("的爸爸");
    QinActivity.refreshInput(activity);
    // Unlike the other two Qin listeners, attachView gets params here and initView gets
    // outputView.
    QinActivity.attachView(activity, activity.params);
    QinActivity.initView(activity, activity.outputView);
    QinActivity.initView(activity, activity.leftImage);
    QinActivity.attachView(activity, activity.counterView);
    activity.saveButton.setEnabled(true);
    activity.sessionState.record("f");
    activity.refreshState();
  }

  public QinTextListenerTwo(final QinActivity activity) {
    this.activity = activity;
  }
}
