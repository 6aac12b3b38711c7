package com.media.app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.app.ui.adapter.FlowLayoutAdapter;
import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.util.List;

/**
 * Chip adapter for Page3Fragment's first flow layout. Each chip's text comes from
 * fragment.names at the same index, so the data list must match that array's length.
 */
public class ItemChipAdapter extends FlowLayoutAdapter {
    public final Page3Fragment fragment;
    public ItemChipAdapter(Page3Fragment fragment, List<?> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(int index) {
        // Inflated with no parent, so layout attributes on the item's root view are not applied.
        View view = fragment.getLayoutInflater().inflate(R.layout.item_gn, null);
        final CheckBox box=(Chip) view.findViewById(R.id.chip);
        box.setText(fragment.names[index]);
        box.setOnClickListener(new MovieItemOpenListener(this,index));
        return view;
    }

}
