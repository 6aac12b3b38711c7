/*
 * Sets up a search screen whose search button listener gets this activity. Through the activity's
 * public fields it can reach the input, its layout, the recycler view and the scratch state in
 * item, listItems, results and index. ResultAdapter is an inner class, so each instance is bound
 * to one activity. It reads each row from a map keyed name, name1 and name2.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.MainFragment;
import app.ui.listener.Sou1ResultClickListener;

/** 影视搜索: searches the second video site and lists the results in two columns. */
public class Sou1Activity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public RecyclerView recyclerView;
    /**
     * Scratch state kept on the activity for its listeners; nothing in this class reads these
     * fields.
     */
    public HashMap<String, Object> item = new HashMap<>();
    public ArrayList<String> listItems = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> results = new ArrayList<>();
    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou1);
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.search).setOnClickListener(new MainFragment(this));
    }

    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<HashMap<String, Object>> data;
        /**
         * Holds the same outer activity as the implicit reference, exposed as a public field.
         */
        public final Sou1Activity this$0 = Sou1Activity.this;

        public ResultAdapter(ArrayList<HashMap<String, Object>> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous ViewHolder subclass is enough because each bind looks the text
            // views up by id instead of caching them.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sou1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.name)).setText((String) data.get(position).get("name"));
            ((TextView) view.findViewById(R.id.name1)).setText((String) data.get(position).get("name1"));
            ((TextView) view.findViewById(R.id.name2)).setText((String) data.get(position).get("name2"));
            // A new listener on every bind carries the adapter and the position as bound now,
            // which indexes into data.
            view.setOnClickListener(new Sou1ResultClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
