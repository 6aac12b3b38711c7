/*
 * Binds the gallery base to the "微信" array of the asset and opens each item through
 * ListItemClickListener.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 微信 tab. */
public class ItemFeedFragment extends AvatarListFragment {
    @Override
    protected String tab() {
        return "微信";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new ListItemClickListener(adapter, position);
    }
}
