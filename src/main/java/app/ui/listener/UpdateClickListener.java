/*
 * Click handler for the update entry on the main screen: it shows a loading indicator through
 * HtmlUtils, builds a TextBuilder request from the string resource R.string.更新日志 with a UTF-8
 * charset header, attaches an UpdateLogCallback bound to the activity and clicked view, and calls
 * retry on the request.
 */
package app.ui.listener;

import android.view.View;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        HtmlUtils.showLoading(activity);
        TextBuilder request = TextBuilder.newInstance(activity, activity.getString(R.string.更新日志));
        request.header("Charset", "UTF-8");
        request.callback = new UpdateLogCallback(activity, view);
        request.retry();
    }
}
