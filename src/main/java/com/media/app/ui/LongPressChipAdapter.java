/*
 * Fills a flow layout in FavoritesFragment with one chip per favorite tag. Each chip opens its
 * item on a tap and runs a separate handler on a long press, and both listeners get this adapter
 * and the chip's index.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.app.ui.adapter.FlowLayoutAdapter;
import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.util.List;

public class LongPressChipAdapter extends FlowLayoutAdapter{
    public final FavoritesFragment fragment;

    public LongPressChipAdapter(FavoritesFragment fragment, List<?> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(int index) {
        View view = fragment.getLayoutInflater().inflate(R.layout.item_gn, null);
        final CheckBox box=(Chip) view.findViewById(R.id.chip);
        // Text comes from fragment.favoriteTags by index, so the data list given to the
        // constructor must not be longer than that array.
        box.setText(fragment.favoriteTags[index]);
        box.setOnClickListener(new OpenItemLinkListener(this,index));
        box.setOnLongClickListener(new HostHLongClickListener(this,index));
        return view;
    }

}
