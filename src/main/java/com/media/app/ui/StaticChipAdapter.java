/*
 * Fills Page3Fragment's second flow layout with one chip per fixed tag, each opening a dialog
 * through DonateDialogListener with the chip's index. Chip text comes from the fragment's
 * staticTags array rather than the data list.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.app.ui.adapter.FlowLayoutAdapter;
import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.util.List;

public class StaticChipAdapter extends FlowLayoutAdapter {
    public final Page3Fragment fragment;
    public StaticChipAdapter(Page3Fragment fragment, List<?> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(int index) {
        View view = fragment.getLayoutInflater().inflate(R.layout.item_gn, null);
        final CheckBox box=(Chip) view.findViewById(R.id.chip);
        // The data list passed in must be no longer than fragment.staticTags, or this lookup goes
        // out of range.
        box.setText(fragment.staticTags[index]);
        box.setOnClickListener(new DonateDialogListener(this,index));
        return view;
    }
}
