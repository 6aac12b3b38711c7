/*
 * On a click, fetches the list item's url with a UTF-8 charset header while a loading dialog
 * shows; PlayerFallbackCallback then opens the player for that same item.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TvActivity;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class TvItemClickListener implements View.OnClickListener {
    public final TvActivity.TvAdapter adapter;
    public final int position;

    public TvItemClickListener(TvActivity.TvAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The request target is the item's url field, so position must still be valid in
        // adapter.items when the click happens.
        TextBuilder uploader = TextBuilder.newInstance(adapter.activity, (String) adapter.items.get(position).get("url"));
        uploader.header("Charset", "UTF-8");
        // The callback opens the player for the same list item and closes this loading dialog.
        HtmlUtils.showLoading(adapter.activity);
        uploader.callback = new PlayerFallbackCallback(adapter,position);
        uploader.retry();
    }
}
