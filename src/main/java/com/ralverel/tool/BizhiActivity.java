/*
 * Shows a two-column grid of wallpapers read from the app's bundled list, each cell with its name
 * and image. readList is static so that BizhiaActivity can read the same list when it opens one
 * wallpaper. A tap on a cell goes to BizhiDetailListener with that cell's position.
 */
package com.ralverel.tool;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.loader.ImageLoader;
import app.ui.listener.AssetList;
import app.ui.listener.BizhiDetailListener;

/** 壁纸大全: the wallpapers of the app's list (assets/wallpapers.json); a tap opens one. */
public class BizhiActivity extends AppCompatActivity {
    public BizhiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txxq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("壁纸大全");
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The list is read once, on the main thread, and the adapter keeps that same list for its
        // whole life.
        adapter = new BizhiAdapter(this, readList(this));
        list.setAdapter(adapter);
    }

    /** The wallpapers: name, id and img of each. */
    public static ArrayList<HashMap<String, Object>> readList(Context context) {
        // BizhiaActivity reads this list again and matches entries on their id to find a
        // wallpaper's img.
        return AssetList.read(context, "wallpapers.json");
    }

    public static class BizhiAdapter extends RecyclerView.Adapter<BizhiAdapter.Holder> {
        public final BizhiActivity activity;
        public final ArrayList<HashMap<String, Object>> items;

        public BizhiAdapter(BizhiActivity activity, ArrayList<HashMap<String, Object>> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The cast assumes name is stored as a String, and any other type throws
            // ClassCastException while binding.
            holder.name.setText((String) items.get(position).get("name"));
            // img goes to ImageLoader uncast as an Object, so the loader decides how to read it.
            ImageLoader.with(activity).load(items.get(position).get("img")).into(holder.image);
            // A new listener on each bind keeps the position right when holders are recycled.
            holder.itemView.setOnClickListener(new BizhiDetailListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the image and name views of item_avatar so binding does not search the layout
         * each time.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;

            Holder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                name = view.findViewById(R.id.name);
            }
        }
    }
}
