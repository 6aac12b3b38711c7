package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostEClickListener implements View.OnClickListener {
    public final ChipGridAdapterG host;
    public final int index;

    public HostEClickListener(ChipGridAdapterG h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads valuesG on each click, so later changes to host.data are picked up here.
        HtmlUtils.applyChipE(v.getContext(), host.data.valuesG[index]);
    }
}
