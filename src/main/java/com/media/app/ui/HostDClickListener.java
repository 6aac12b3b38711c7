package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostDClickListener implements View.OnClickListener {
    public final ChipGridAdapterD host;
    public final int index;

    public HostDClickListener(ChipGridAdapterD h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads valuesD on each click, so later changes to host.data are picked up here.
        HtmlUtils.applyChipD(v.getContext(), host.data.valuesD[index]);
    }
}
