/*
 * On long press, reads entry index of host.owner.labelsA at that moment and passes it with the
 * view's context to HtmlUtils.quickApply.
 */
package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostALongClickListener implements View.OnLongClickListener {
    public final ChipGridAdapterA host;
    public final int index;

    public HostALongClickListener(ChipGridAdapterA h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final boolean onLongClick(View v) {
        HtmlUtils.quickApply(v.getContext(), host.owner.labelsA[index]);
        // False reports the long press as not consumed.
        return false;
    }
}
