/*
 * Binds the gallery base to the "女生" array of the asset and opens each item through
 * FavClickListener.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 女生 tab. */
public class CardListFragment3 extends AvatarListFragment {
    @Override
    protected String tab() {
        return "女生";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new FavClickListener(adapter, position);
    }
}
