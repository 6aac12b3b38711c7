/*
 * Handles a load-more gesture by advancing the host's page counter and requesting the next page,
 * whose text is handed to a VodLoadMoreCallback bound to the same host.
 */
package com.media.app.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ChapterPageOpener implements OnLoadMoreListener {

    public final ResourceHost page;

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // Skip loading while the guard blocks requests
        if(com.media.app.util.LoadGuard.isBlocked()) return;

        // Incremented before the URL is built, so a pageIndex of 3 becomes 4 and requests baseUrl
        // + "4.html".
        page.pageIndex++;
        final sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page.getContext(), page.baseUrl + String.valueOf(page.pageIndex) + ".html");
        request.header("Charset", "UTF-8");
        request.callback = new VodLoadMoreCallback(page);
        request.retry();
    }

    public ChapterPageOpener(ResourceHost resourceHost) {
        this.page = resourceHost;
    }
}
