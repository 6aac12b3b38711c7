package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostGClickListener implements View.OnClickListener {
    public final ChipGridAdapterE host;
    public final int index;

    public HostGClickListener(ChipGridAdapterE h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsE on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipG(v.getContext(), host.owner.labelsE[index]);
    }
}
