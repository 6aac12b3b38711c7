package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostFClickListener implements View.OnClickListener {
    public final ChipGridAdapterF host;
    public final int index;

    public HostFClickListener(ChipGridAdapterF h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads labelsF on each click, so later changes to host.owner are picked up here.
        HtmlUtils.applyChipF(v.getContext(), host.owner.labelsF[index]);
    }
}
