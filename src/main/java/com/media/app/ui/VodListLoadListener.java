/*
 * On a pull-up, bumps the page's shared attempt counter and requests the listing page with that
 * number, handing the text to VideoListCallback2. VodListReloadListener resets the same counter to
 * 1, so the first pull-up after a reload asks for index2.html and the next one for index3.html.
 */
package com.media.app.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/** Pull-up at the end of the 综艺 list: loads its next page (index2.html, index3.html, ...) and appends it. */
public final class VodListLoadListener implements OnLoadMoreListener {

    public final VodListActivity page;

    public VodListLoadListener(VodListActivity page) {
        this.page = page;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // While LoadGuard reports a proxy, this returns before the counter moves, so no page
        // number is skipped.
        if (com.media.app.util.LoadGuard.isBlocked()) return;
        page.attempt++;
        sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page.getContext(), "http://www.97kpz.com/zy/index" + page.attempt + ".html");
        request.header("Charset", "UTF-8");
        request.callback = new VideoListCallback2(page);
        request.retry();
    }
}
