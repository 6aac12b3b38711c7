package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostCClickListener implements View.OnClickListener {
    public final ChipGridAdapterC host;
    public final int index;

    public HostCClickListener(ChipGridAdapterC h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads valuesC on each click, so later changes to host.data are picked up here.
        HtmlUtils.applyChipC(v.getContext(), host.data.valuesC[index]);
    }
}
