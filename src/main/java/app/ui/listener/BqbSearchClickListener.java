/*
 * Starts a keyword search when clicked. An empty keyword puts an error on the activity's input
 * layout. Otherwise, unless a loading indicator is already showing, it shows one, resets the
 * activity's search offset and builds a request from the offset and keyword. The response is
 * handed to a BqbResultCallback bound to the same activity.
 */
package app.ui.listener;

import android.view.View;
import android.webkit.WebSettings;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;

public final class BqbSearchClickListener implements View.OnClickListener {
    public final BqbActivity activity;

    @Override
    public final void onClick(View view) {
        BqbActivity activity = this.activity;
        if (MiscUtils.isTextEmpty(activity.keywordInput)) {
            activity.inputLayout.setError("请输入关键字");
            activity.inputLayout.setErrorEnabled(true);
        } else if (!HtmlUtils.isLoading()) {
            HtmlUtils.showLoading(activity);
            // The offset is reset before the URL is built, so every new search asks for the first
            // page; for keyword cat the query becomes ?start=0&w=cat.
            activity.searchOffset = 0;
            TextBuilder request = TextBuilder.newInstance(activity, "https://www.dbbqb.com/api/search/json" + "?start=" + activity.searchOffset + "&w=" + activity.keywordInput.getText());
            request.header("Charset", "UTF-8");
            request.header("User-Agent", WebSettings.getDefaultUserAgent(activity));
            request.callback = new BqbResultCallback(activity);
            request.retry();
        }
    }

    public BqbSearchClickListener(BqbActivity bqbActivity) {
        this.activity = bqbActivity;
    }
}
