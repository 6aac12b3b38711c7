package com.media.app.ui;

public final class IndexPageOpener implements PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOooou11aoOooou44eu11a {

    public final app.ui.main.video.VideoListFragment page$this;

    @Override
    public final void oOooOęoOooOၑę(PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2 layout) {
        page$this.getContext();
        // Skip loading while the guard blocks requests
        if(com.media.app.util.LoadGuard.isBlocked()) return;

        // Incremented only after the guard passes, so a blocked call leaves the page number
        // unchanged.
        page$this.pageIndex++;
        // The page number is appended before ".html". For example, pageIndex 3 yields index3.html
        // under the dm path.
        final sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page$this.getContext(), app.common.utils.misc.MiscUtils.newStringBuilder("http://www.97kpz.com/dm/index").append(String.valueOf(page$this.pageIndex)).append(".html").toString());
        request.header("Charset", "UTF-8");
        request.callback = new RefreshListLoader(page$this);
        request.retry();
    }

    public IndexPageOpener(app.ui.main.video.VideoListFragment pageHost) {
        this.page$this = pageHost;
    }
}
