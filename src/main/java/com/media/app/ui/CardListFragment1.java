/*
 * Binds the gallery base to the "情侣" array of the asset and opens each item through
 * CardClickListener1.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 情侣 tab. */
public class CardListFragment1 extends AvatarListFragment {
    @Override
    protected String tab() {
        return "情侣";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new CardClickListener1(adapter, position);
    }
}
