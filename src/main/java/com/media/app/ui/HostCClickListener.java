package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostCClickListener implements View.OnClickListener {
    public final ChipGridAdapterC host;
    public final int index;

    public HostCClickListener(ChipGridAdapterC h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsC on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipC(v.getContext(), host.owner.labelsC[index]);
    }
}
