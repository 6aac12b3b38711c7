/*
 * Click listener for one chip of a ChipGridAdapterA. On tap it reads host.owner.labelsA[index] at
 * that moment and passes it, with the view's context, to HtmlUtils.openFeatureGroupOne.
 */
package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HostAClickListener implements View.OnClickListener {
    public final ChipGridAdapterA host;
    public final int index;

    public HostAClickListener(ChipGridAdapterA h, int i) {
        host = h;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        HtmlUtils.openFeatureGroupOne(v.getContext(), host.owner.labelsA[index]);
    }
}
