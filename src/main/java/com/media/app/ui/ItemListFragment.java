/*
 * Binds the gallery base to the "风景静物" array of the asset and opens each item through
 * ItemClickListener.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 风景静物 tab. */
public class ItemListFragment extends AvatarListFragment {
    @Override
    protected String tab() {
        return "风景静物";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }
}
