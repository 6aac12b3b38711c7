package app.ui.listener;

import android.view.View;

import com.ralverel.tool.YsxqActivity;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.TextBuilder;

/**
 * Listener for result item click
 */
public final class ResultItemClickListener implements View.OnClickListener {

    public final YsxqActivity.ResultAdapter adapter;
    public final int position;

    public ResultItemClickListener(YsxqActivity.ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        YsxqActivity activity = adapter.activity;
        String name = (String) adapter.items.get(position).get("name");
        // Rapid repeated taps are ignored, so a burst of taps starts only one request and one
        // loading dialog.
        if (!HtmlUtils.isFastClick()) {
            HtmlUtils.showLoading(activity);
            TextBuilder request = TextBuilder.newInstance(activity, (String) adapter.items.get(position).get("url"));
            request.header("Charset", "UTF-8");
            // The callback is given the adapter and position rather than the item map itself.
            request.callback = new ItemRequestCallback(adapter, position);
            request.retry();
        }
    }
}
