package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostEClickListener implements View.OnClickListener {
    public final ChipGridAdapterG host;
    public final int index;

    public HostEClickListener(ChipGridAdapterG h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsG on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipE(v.getContext(), host.owner.labelsG[index]);
    }
}
