/*
 * Shows one tab of a gallery as a three-column grid. Each subclass names a top-level key of a JSON
 * asset and supplies a click listener per item. On view creation the whole asset is read and
 * parsed, and the array under the tab's key becomes a list of string maps. ItemAdapter binds each
 * map's "name" and "img" to a cell and asks the fragment for a listener for each position.
 */
package com.media.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.image.loader.ImageLoader;

/**
 * One tab of the avatar gallery: the tab's items (name, img, url) from the app's list
 * (assets/avatars.json) in a grid; a tap opens the item through the tab's own listener.
 */
public abstract class AvatarListFragment extends Fragment {
    /**
     * Replaced by a new adapter every time the view is created; listeners receive the adapter
     * directly.
     */
    public ItemAdapter adapter;

    /** The tab's key in the list. */
    protected abstract String tab();

    /** The tab's item listener. */
    protected abstract View.OnClickListener clickListener(ItemAdapter adapter, int position);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid is built in code, with no layout resource.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        adapter = new ItemAdapter(this, readList(tab()));
        list.setAdapter(adapter);
        return list;
    }

    /** Reads one entry of assets/avatars.json: a tab's items, or with key "sets" a set's images. */
    public static JSONObject readAssets(android.content.Context context) {
        try (InputStream in = context.getAssets().open("avatars.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ArrayList<HashMap<String, Object>> readList(String tab) {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        // A missing key or a non-array value gives null, and the loop condition then leaves the
        // list empty.
        JSONArray array = readAssets(requireContext()).optJSONArray(tab);
        for (int i = 0; array != null && i < array.length(); i++) {
            // Every element must be a JSON object; a null here makes the keys() call below throw.
            JSONObject object = array.optJSONObject(i);
            HashMap<String, Object> item = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString stores every value in its string form, so numbers or nested objects
                // become text and later String casts hold.
                item.put(key, object.optString(key));
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Binds one cell per map and creates a listener for every bind through the fragment's
     * clickListener.
     */
    public static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        public final AvatarListFragment fragment;
        public final ArrayList<HashMap<String, Object>> items;

        public ItemAdapter(AvatarListFragment fragment, ArrayList<HashMap<String, Object>> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // A missing "name" gives null, which the TextView shows as empty text.
            holder.name.setText((String) items.get(position).get("name"));
            ImageLoader.with(fragment.requireContext()).load(items.get(position).get("img")).into(holder.image);
            // The listener is created at bind time, so a holder reused for another row gets a
            // listener carrying the new position.
            holder.itemView.setOnClickListener(fragment.clickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the image and name views so binding does not look them up again.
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
