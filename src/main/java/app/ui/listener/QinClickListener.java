package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

/**
 * Each click adds one entry and extends the text, then refreshes the screen.
 */
public class QinClickListener implements View.OnClickListener {
    public final QinActivity activity;

    public QinClickListener(QinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	
    	// Each click appends three characters. Once the length reaches 22, clicks do nothing;
    	// starting from empty, eight clicks fit (0 to 21, ending at 24).
    	if(activity.textBuilder.length() < 22) {
            activity.items.add(new QinActivity.Entry(activity.status));
            activity.textBuilder.append("的哥哥");
            QinActivity.update(activity);
            QinActivity.applyParams(activity, activity.params);
            QinActivity.applyMap(activity, activity.resultMap);
            QinActivity.applyMap(activity, activity.fragment);
            QinActivity.applyParams(activity, activity.apiUrl);
            activity.actionButton.setEnabled(true);
            activity.status.setText("ob");
            activity.reload();
    	}
    }
    
}
