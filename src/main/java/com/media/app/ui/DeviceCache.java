package com.media.app.ui;

/** Pull-down on the 综艺 list: reloads its first page, which replaces the list. */
public final class DeviceCache implements PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOoOu15eoOoOue53u15e {

    public final VodListActivity page$this;

    public DeviceCache(VodListActivity page) {
        this.page$this = page;
    }

    @Override
    public final void oOooOęoOooOၑę(PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2 layout) {
        if (com.media.app.util.LoadGuard.isBlocked()) return;
        page$this.attempt = 1;
        sdk.HttpClientHelper.Downloader.TextBuilder request = sdk.HttpClientHelper.Downloader.TextBuilder.newInstance(page$this.getContext(), "http://www.97kpz.com/zy/index.html");
        request.header("Charset", "UTF-8");
        request.callback = new ReplacePageCallback(page$this);
        request.retry();
    }
}
