package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostDClickListener implements View.OnClickListener {
    public final ChipGridAdapterD host;
    public final int index;

    public HostDClickListener(ChipGridAdapterD h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsD on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipD(v.getContext(), host.owner.labelsD[index]);
    }
}
