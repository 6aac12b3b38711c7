package com.media.app.ui;

import android.view.View;

import app.ui.listener.UpdateUtils.HtmlUtils;

public final class HostFLongClickListener implements View.OnLongClickListener {
    public final ChipGridAdapterF host;
    public final int index;

    public HostFLongClickListener(ChipGridAdapterF h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final boolean onLongClick(View v) {
        HtmlUtils.quickApply(v.getContext(), host.data.valuesF[index]);
        // Returning false leaves the long press unconsumed, so a click listener on this view also
        // fires on release.
        return false;
    }
}
