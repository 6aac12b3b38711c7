package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostBClickListener implements View.OnClickListener {
    public final ChipGridAdapterB host;
    public final int index;

    public HostBClickListener(ChipGridAdapterB h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsB on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipB(v.getContext(), host.owner.labelsB[index]);
    }
}
