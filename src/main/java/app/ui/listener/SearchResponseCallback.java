/*
 * Load-more handler for the sticker search list in BqbActivity: unless a request is already
 * running, it advances the shared searchOffset and sends the next page query, and
 * BqbResultCallback handles the results.
 */
package app.ui.listener;

import android.webkit.WebSettings;

import app.common.utils.misc.MiscUtils;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Objects;

public final class SearchResponseCallback implements OnLoadMoreListener {
    public final BqbActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        BqbActivity bqbActivity = this.activity;
        Objects.requireNonNull(bqbActivity);
        // Checking isLoading first keeps a second scroll from firing an overlapping request and
        // skipping a page of offsets.
        if (!HtmlUtils.isLoading()) {
            // The offset moves before the request is built, so a search at offset 0 asks for
            // start=100 on its first load-more and start=200 on the next.
            bqbActivity.searchOffset += 100;
            TextBuilder request = TextBuilder.newInstance(bqbActivity, MiscUtils.newStringBuilder("https://www.dbbqb.com/api/search/json?start=").append(bqbActivity.searchOffset).append("").append((Object) bqbActivity.keywordInput.getText()).toString());
            request.header("Charset", "UTF-8");
            // The query carries the device's default WebView user agent alongside the charset
            // header.
            request.header("User-Agent", WebSettings.getDefaultUserAgent(bqbActivity));
            request.callback = new BqbResultCallback(bqbActivity);
            request.retry();
        }
    }

    public SearchResponseCallback(BqbActivity activity2) {
        this.activity = activity2;
    }
}
