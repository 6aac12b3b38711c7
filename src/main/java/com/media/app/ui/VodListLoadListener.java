package com.media.app.ui;

/** Pull-up at the end of the 综艺 list: loads its next page (index2.html, index3.html, ...) and appends it. */
public final class VodListLoadListener implements PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOooou11aoOooou44eu11a {

    public final VodListActivity page$this;

    public VodListLoadListener(VodListActivity page) {
        this.page$this = page;
    }

    @Override
    public final void oOooOęoOooOၑę(PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2 layout) {
        if (com.media.app.util.LoadGuard.isBlocked()) return;
        page$this.attempt++;
        sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page$this.getContext(), "http://www.97kpz.com/zy/index" + page$this.attempt + ".html");
        request.header("Charset", "UTF-8");
        request.callback = new VideoListCallback2(page$this);
        request.retry();
    }
}
