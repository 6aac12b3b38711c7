/*
 * Appends a fixed three-character suffix to the activity's text on each tap. Before appending it
 * saves a history item, and afterwards it refreshes several views, enables saving and records
 * state "d".
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinEntryClickListener implements View.OnClickListener
{
	public final QinActivity activity;

	public QinEntryClickListener(QinActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		// Each tap adds three characters, so growth stops once the length reaches 22: from 21 it
		// goes to 24, and from 22 nothing happens.
		if (activity.textBuilder.length() < 22) {
                        // The item is built before sessionState is set to "d" below.
                        activity.historyList.add(new QinActivity.HistoryItem(activity.sessionState));
                        activity.textBuilder.append("的女儿");
                        QinActivity.refreshInput(activity);
                        QinActivity.attachView(activity, activity.outputView);
                        QinActivity.initView(activity, activity.params);
                        QinActivity.initView(activity, activity.leftImage);
                        QinActivity.attachView(activity, activity.counterView);
                        activity.saveButton.setEnabled(true);
                        activity.sessionState.record("d");
                        activity.refreshState();
                    }
	}
}
