package app.ui.listener;

import toolbox.ui.tools.listener.HtmlUtils;
import android.content.Intent;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.TvActivity;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/**
 * The answer's body is the channel's stream address: the player opens with it as its URL and the
 * item's name as title.
 */
public class PlayerFallbackCallback extends ResultCallbackBase {
    public final TvActivity.TvAdapter adapter;
    public final int position;

    public PlayerFallbackCallback(TvActivity.TvAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(String destPath, Exception e) {
        HtmlUtils.httpClient.dismiss();
        // If the list has changed, index or cast errors are swallowed and the player does not
        // open.
        try {
            Intent intent = new Intent();
            intent.putExtra("url", destPath);
            intent.putExtra("title", (String) adapter.items.get(position).get("name"));
            intent.setClass(adapter.activity, PlayerActivity.class);
            adapter.activity.startActivity(intent);
        } catch (Exception error) {
            //ignore
        }
    }
}
