/*
 * On each click, appends a fixed three-character suffix to the host's textBuilder while its length
 * is under 22. It first saves a HistoryItem of sessionState, then refreshes several views, enables
 * save and records "ob".
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class QinClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinClickListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	
    	// The length is checked before appending, so the text can pass 22: at length 21 the append
    	// gives 24.
    	if(activity.textBuilder.length() < 22) {
            activity.historyList.add(new QinActivity.HistoryItem(activity.sessionState));
            activity.textBuilder.append("的哥哥");
            QinActivity.refreshInput(activity);
            QinActivity.attachView(activity, activity.params);
            QinActivity.initView(activity, activity.outputView);
            QinActivity.initView(activity, activity.leftImage);
            QinActivity.attachView(activity, activity.counterView);
            activity.saveButton.setEnabled(true);
            activity.sessionState.record("ob");
            activity.refreshState();
    	}
    }
    
}
