/*
 * On pull-to-refresh, restarts the host list at page 1 and fetches the fixed first index page,
 * passing the response text to a PageLoadCallback for the same fragment.
 */
package com.media.app.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class FirstPageOpener implements OnRefreshListener {

    public final app.ui.main.video.VideoListFragment page;

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // Skip loading while the guard blocks requests
        if(com.media.app.util.LoadGuard.isBlocked()) {
           return;
        }

        // Because the counter is reset here, the next load-more in IndexPageOpener advances it to
        // 2 and asks for index2.html.
        page.pageIndex = 1;
        final sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page.getContext(), "http://www.97kpz.com/dm/index.html");
        request.header("Charset", "UTF-8");
        request.callback = new app.ui.main.video.PageLoadCallback(page);
        request.retry();
    }

    public FirstPageOpener(app.ui.main.video.VideoListFragment pageHost) {
        this.page = pageHost;
    }
}
