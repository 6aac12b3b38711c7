package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostFClickListener implements View.OnClickListener {
    public final ChipGridAdapterF host;
    public final int index;

    public HostFClickListener(ChipGridAdapterF h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        // Reads valuesF on each click, so later changes to host.data are picked up here.
        HtmlUtils.applyChipF(v.getContext(), host.data.valuesF[index]);
    }
}
