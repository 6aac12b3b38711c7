/*
 * Supplies flow-layout item views: each position inflates a fresh item layout and shows the
 * matching items entry as the text of its Chip.
 */
package toolbox.ui.tools.listener;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.util.List;

import com.app.ui.adapter.FlowLayoutAdapter;

public final class ChipListAdapter extends FlowLayoutAdapter {

    public final String[] items;
    public final Context context;

    public ChipListAdapter(List data, Context context, String[] items) {
        super(data);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position) {
        View view = View.inflate(context, R.layout.item_gn, null);
        Chip chip = view.findViewById(R.id.chip);
        // Position indexes items directly, so items needs at least as many entries as the data
        // list given to the superclass.
        chip.setText(items[position]);
        chip.setOnClickListener(NoOpClickListener.INSTANCE);
        return view;
    }
}
