/*
 * On long press, reads entry index of host.owner.labelsD at that moment and passes it with the
 * view's context to HtmlUtils.quickApply.
 */
package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostDLongClickListener implements View.OnLongClickListener {
    public final ChipGridAdapterD host;
    public final int index;

    public HostDLongClickListener(ChipGridAdapterD h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final boolean onLongClick(View v) {
        HtmlUtils.quickApply(v.getContext(), host.owner.labelsD[index]);
        // False reports the long press as not consumed.
        return false;
    }
}
