/*
 * Records which entry the user taps in a list dialog by storing the matching string on the
 * adapter's activity as its selected option.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.ralverel.tool.BqbActivity;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final BqbActivity.ImageAdapter adapter;

    public final String[] choices;

    @Override
    public final void onClick(DialogInterface dialog,int i){
        // The index i picks from choices, so the array must be in the same order as the items the
        // dialog lists.
        adapter.activity.selectedOption = this.choices[i];
    }

    public ChoiceClickListener(BqbActivity.ImageAdapter adapter, String[] choices) {
        this.adapter = adapter;
        this.choices = choices;
    }
}
