/*
 * Binds the gallery base to the "男生" array and gives each item a TxxqCardClickListener, which
 * starts TxxqActivity with the item's fields.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 男生 tab. */
public class CardListFragment2 extends AvatarListFragment {
    @Override
    protected String tab() {
        return "男生";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new TxxqCardClickListener(adapter, position);
    }
}
