/*
 * Inflates item_two_line for a RecyclerView row and keeps its title and text views. bind fills
 * both texts, hides the second when it is null or empty, and sets the click listener for the row.
 */
package com.ralverel.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

/** A list row of the tool screens: a title over a line of text (item_two_line). */
public class RowHolder extends RecyclerView.ViewHolder {
    public final TextView title, text;

    public RowHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_line, parent, false));
        title = itemView.findViewById(R.id.title);
        text = itemView.findViewById(R.id.text);
    }

    /** Shows the two texts (the second is hidden when empty) and sets the row's click. */
    public void bind(String title, String text, View.OnClickListener click) {
        this.title.setText(title);
        this.text.setText(text);
        // Only null or "" hides the line; any other text, including the word null, is shown.
        this.text.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        // Holders are recycled, so each bind replaces the previous row's listener.
        itemView.setOnClickListener(click);
    }
}
