package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostGClickListener implements View.OnClickListener {
    public final ChipGridAdapterE host;
    public final int index;

    public HostGClickListener(ChipGridAdapterE h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads valuesE on each click, so later changes to host.data are picked up here.
        HtmlUtils.applyChipG(v.getContext(), host.data.valuesE[index]);
    }
}
