/*
 * On a pull-down, resets the shared attempt counter to 1 and requests the first listing page,
 * which ReplacePageCallback receives. The reset is what makes the next pull-up in
 * VodListLoadListener ask for index2.html.
 */
package com.media.app.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull-down on the 综艺 list: reloads its first page, which replaces the list. */
public final class VodListReloadListener implements OnRefreshListener {

    public final VodListActivity page;

    public VodListReloadListener(VodListActivity page) {
        this.page = page;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // Like the load-more path, this sends no request and leaves the counter untouched while a
        // proxy is set.
        if (com.media.app.util.LoadGuard.isBlocked()) return;
        // The counter is set before the request, so a load-more started right after counts on from
        // 1 even before this load answers.
        page.attempt = 1;
        sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page.getContext(), "http://www.97kpz.com/zy/index.html");
        request.header("Charset", "UTF-8");
        request.callback = new ReplacePageCallback(page);
        request.retry();
    }
}
