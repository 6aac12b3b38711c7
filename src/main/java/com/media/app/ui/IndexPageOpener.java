/*
 * On load-more, advances the host fragment's page counter and fetches the matching numbered index
 * page, delivering the response text to a RefreshListLoader for the same fragment.
 */
package com.media.app.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class IndexPageOpener implements OnLoadMoreListener {

    public final app.ui.main.video.VideoListFragment page;

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // Skip loading while the guard blocks requests
        if(com.media.app.util.LoadGuard.isBlocked()) return;

        // The counter goes up first: after a refresh has set it to 1, this call requests
        // index2.html, while a blocked guard leaves it unchanged.
        page.pageIndex++;
        final sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page.getContext(), app.common.utils.misc.MiscUtils.newStringBuilder("http://www.97kpz.com/dm/index").append(String.valueOf(page.pageIndex)).append(".html").toString());
        request.header("Charset", "UTF-8");
        request.callback = new RefreshListLoader(page);
        request.retry();
    }

    public IndexPageOpener(app.ui.main.video.VideoListFragment pageHost) {
        this.page = pageHost;
    }
}
