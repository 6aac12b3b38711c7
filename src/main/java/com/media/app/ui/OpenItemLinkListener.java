/*
 * Opens the tag at the stored position in the fragment's favoriteTags array through HtmlUtils'
 * eighth feature-group opener, using the clicked view's context.
 */
package com.media.app.ui;

import android.view.View;

import toolbox.ui.tools.listener.HtmlUtils;

public final class OpenItemLinkListener implements View.OnClickListener {
    public final LongPressChipAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        HtmlUtils.openFeatureGroupEight(view.getContext(), adapter.fragment.favoriteTags[position]);
    }

    public OpenItemLinkListener(LongPressChipAdapter longPressChipAdapter, int i) {
        adapter = longPressChipAdapter;
        position = i;
    }
}
