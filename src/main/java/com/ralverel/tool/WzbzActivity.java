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
import app.ui.listener.WzbzSaveClickListener;
import app.ui.listener.WzbzBackClickListener;

/** Wzbz: the images of the app's list (assets/wzbz.json); a tap offers to save one. */
public class WzbzActivity extends AppCompatActivity {
    public ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txxq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Wzbz");
        toolbar.setNavigationOnClickListener(new WzbzBackClickListener(this));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ItemAdapter(this, AssetList.read(this, "wzbz.json"));
        list.setAdapter(adapter);
    }

    public static class ItemAdapter extends ImageGridAdapter {
        public final WzbzActivity activity;
        public final ArrayList<HashMap<String, Object>> items;

        public ItemAdapter(WzbzActivity activity, ArrayList<HashMap<String, Object>> items) {
            super(activity);
            this.activity = activity;
            this.items = items;
        }

        @Override
        Object image(int position) {
            return items.get(position).get("img");
        }

        @Override
        View.OnClickListener click(Holder holder, int position) {
            return new WzbzSaveClickListener(this, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
