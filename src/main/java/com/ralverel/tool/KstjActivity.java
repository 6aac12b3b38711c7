/*
 * Shows the images listed in kstj.json as a three-column grid. onCreate reads the list through
 * AssetList and wraps it in ItemHolder. ItemHolder supplies each entry's "img" value to the shared
 * ImageGridAdapter. A tap goes to ImageOptionsClickListener with the adapter and the position, and
 * the listener reaches the entry through dataList.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.AssetList;
import app.ui.listener.ImageOptionsClickListener;

/** Kstj: the images of the app's list (assets/kstj.json); a tap offers to save one. */
public class KstjActivity extends AppCompatActivity {
    /**
     * Public so that code holding this activity can reach the adapter and its list.
     */
    public ItemHolder adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_txxq layout; only the title differs.
        setContentView(R.layout.activity_txxq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Kstj");
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps the list that AssetList returns as it is, with no filtering or copy
        // here.
        adapter = new ItemHolder(this, AssetList.read(this, "kstj.json"));
        list.setAdapter(adapter);
    }

    /**
     * Despite its name, this is the grid's adapter, not a view holder.
     */
    public static class ItemHolder extends ImageGridAdapter {
        public final KstjActivity activity;
        public final ArrayList<HashMap<String, Object>> dataList;

        public ItemHolder(KstjActivity activity, ArrayList<HashMap<String, Object>> dataList) {
            super(activity);
            this.activity = activity;
            this.dataList = dataList;
        }

        @Override
        Object image(int position) {
            // The "img" value is passed to ImageLoader unchanged; an entry without it gives null.
            return dataList.get(position).get("img");
        }

        @Override
        View.OnClickListener click(Holder holder, int position) {
            // The listener gets this adapter rather than the activity, so it reaches the entry
            // through dataList.
            return new ImageOptionsClickListener(this, position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
