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
        if (activity.textBuilder.length() < 22) {
            QinActivity activ = activity;
            activ.history.push(new QinActivity.Entry(activ.tagBuilder));
            activity.textBuilder.append("的弟弟");
            QinActivity.refreshState(activity);
            QinActivity.refreshList(activity, activity.params);
            QinActivity.refreshView(activity, activity.resultView);
            QinActivity.refreshView(activity, activity.outputView);
            QinActivity.refreshList(activity, activity.listView);
            activity.sendButton.setEnabled(true);
            activity.tagBuilder.setTag("lb");
            activity.save();
        }
    }
}
