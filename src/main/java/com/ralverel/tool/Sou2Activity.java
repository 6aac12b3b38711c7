/*
 * Sets up a second search screen that reuses the activity_sou1 layout, so it shares its input,
 * inputLayout, recyclerView and search ids with Sou1Activity. The recycler view gets a two-column
 * vertical staggered grid before the search listener is attached; that listener receives this
 * activity. Sou2ActivityRef is the inner adapter over maps keyed name, name1 and name2. Each
 * card's click listener gets the adapter, the card view and the row's position.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.DetailClickListener;
import app.ui.listener.KeywordSearchListener;

/** The third video site's search: results as cards in two columns; a card opens the detail. */
public class Sou2Activity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou1);
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // A staggered grid lets cards differ in height; each new card goes to whichever of the two
        // columns is currently shorter.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        findViewById(R.id.search).setOnClickListener(new KeywordSearchListener(this));
    }

    public class Sou2ActivityRef extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Sou2Activity activity = Sou2Activity.this;
        public final ArrayList<HashMap<String, Object>> items;

        public Sou2ActivityRef(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast in onBindViewHolder needs item_chok's root to be a MaterialCardView; any
            // other root makes every bind throw ClassCastException.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chok, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MaterialCardView card = (MaterialCardView) holder.itemView;
            ((TextView) card.findViewById(R.id.name)).setText((String) items.get(position).get("name"));
            ((TextView) card.findViewById(R.id.name1)).setText((String) items.get(position).get("name1"));
            ((TextView) card.findViewById(R.id.name2)).setText((String) items.get(position).get("name2"));
            // The listener receives the card view and the position along with the adapter.
            card.setOnClickListener(new DetailClickListener(this, card, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
