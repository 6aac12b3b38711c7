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
		// Appending stops once the name reaches 22 characters; each click adds three, so a click
		// at length 21 still appends and leaves 24.
		if (activity.nameBuilder.length() < 22) {
                        // The item is built before nameSource is set to "d" below.
                        activity.itemList.add(new QinActivity.ListItem(activity.nameSource));
                        activity.nameBuilder.append("的女儿");
                        QinActivity.updateList(activity);
                        QinActivity.applyValue(activity, activity.headers);
                        QinActivity.appendField(activity, activity.params);
                        QinActivity.appendField(activity, activity.folderName);
                        QinActivity.applyValue(activity, activity.pathPrefix);
                        activity.submitButton.setEnabled(true);
                        activity.nameSource.setValue("d");
                        activity.loadData();
                    }
	}
}
