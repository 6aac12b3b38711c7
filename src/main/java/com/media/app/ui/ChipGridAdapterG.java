/*
 * Builds one chip view per index for a flow layout, labelled from the fragment's labelsG array and
 * wired to click and long-click listeners that each receive this adapter and the index.
 */
package com.media.app.ui;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.util.List;

public class ChipGridAdapterG extends com.app.ui.adapter.FlowLayoutAdapter {

    public final FavoritesFragment owner;

    @Override
    public View getView(final int index) {
        final View inflated = owner.getLayoutInflater().inflate(R.layout.item_gn, null);
        final Chip chip = (Chip) inflated.findViewById(R.id.chip);

        // The index must be below labelsG.length or this line throws.
        chip.setText(owner.labelsG[index]);
        chip.setOnClickListener(new HostEClickListener(this, index));
        chip.setOnLongClickListener(new HostELongClickListener(this, index));

        return inflated;
    }

    public ChipGridAdapterG(FavoritesFragment fragment, List list) {
        super(list);
        owner = fragment;
    }
}
