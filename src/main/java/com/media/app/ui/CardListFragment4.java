/*
 * Binds the gallery base to the "卡通动漫" array of the asset and opens each item through
 * CollectClickListener.
 */
package com.media.app.ui;

import android.view.View;

/** The avatar gallery's 卡通动漫 tab. */
public class CardListFragment4 extends AvatarListFragment {
    @Override
    protected String tab() {
        return "卡通动漫";
    }

    @Override
    protected View.OnClickListener clickListener(ItemAdapter adapter, int position) {
        return new CollectClickListener(adapter, position);
    }
}
