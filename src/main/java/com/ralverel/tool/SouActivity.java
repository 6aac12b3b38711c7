/*
 * Builds the video search screen. The search button's listener gets this activity and can work
 * through its public fields: the input and its layout, the recycler view, and the scratch itemMap,
 * splitList, resultList and index. SouAdapter is an inner adapter over maps holding img, name,
 * episode and other. Each row loads its picture through ImageLoader and sets three texts. A tap on
 * the outer card hands the adapter, the inner card and the position to SouItemClickListener.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.loader.ImageLoader;
import app.ui.listener.SearchSiteListener;
import app.ui.listener.SouItemClickListener;

/** Searches the video site by keyword and lists the matches; a tap opens a match's detail. */
public class SouActivity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public HashMap<String, Object> itemMap = new HashMap<>();
    public ArrayList<String> splitList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> resultList = new ArrayList<>();
    public int index;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou);
        input = findViewById(R.id.input);
        // The ids in this layout differ from the Sou1 screens: input_layout and rv.
        inputLayout = findViewById(R.id.input_layout);
        recyclerView = findViewById(R.id.rv);
        findViewById(R.id.search).setOnClickListener(new SearchSiteListener(this));
    }

    public class SouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SouActivity activity = SouActivity.this;
        public ArrayList<HashMap<String, Object>> items;

        public SouAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the activity's own inflater, which the inner class can reach. Views are looked
            // up by id on every bind, so the holder needs no fields.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_video, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            // The img value goes to the loader without conversion, so load receives whatever type
            // the map holds there.
            ImageLoader.with(activity).load(items.get(position).get("img")).into((ImageView) row.findViewById(R.id.imageview1));
            ((TextView) row.findViewById(R.id.textview1)).setText((CharSequence) items.get(position).get("name"));
            ((TextView) row.findViewById(R.id.textview2)).setText((CharSequence) items.get(position).get("episode"));
            ((TextView) row.findViewById(R.id.textview3)).setText((CharSequence) items.get(position).get("other"));
            // The click is set on cardview1, but the listener receives cardview2, the other card
            // in the row, together with the position.
            row.findViewById(R.id.cardview1).setOnClickListener(new SouItemClickListener(this, (MaterialCardView) row.findViewById(R.id.cardview2), position));
        }
    }
}
