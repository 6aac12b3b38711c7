/*
 * Builds a tab of four foldable chip sections with keys 3, 4, 7 and 8, plus a button that opens
 * the favourites in a dialog. section finds a section's flow, header and arrow by key in three
 * parallel id arrays and installs the chip adapter and header listener. It then sets visibility
 * and arrow rotation from a per-key boolean in the "功能" preferences, open by default. Subclasses
 * reuse the labels and section with other keys, so preferences must be assigned before section
 * runs. Favourite rows open or remove their entry through listeners given the adapter and
 * position.
 */
package com.media.app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.FlowLayoutAdapter;
import com.mantou.app.R;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import toolbox.ui.tools.listener.HtmlUtils;

/** 功能 tab: the tool groups under the keys 3, 4, 7 and 8, and the favourites. */
public class FavoritesFragment extends Fragment {
    /**
     * Filled once per instance from HtmlUtils.labels with group numbers 1 to 8. The chip adapters
     * get fixed-size Arrays.asList views of these arrays, so changing an element shows through in
     * the list.
     */
    public String[] labelsA = HtmlUtils.labels(1), labelsB = HtmlUtils.labels(2), labelsC = HtmlUtils.labels(3),
            labelsD = HtmlUtils.labels(4), labelsE = HtmlUtils.labels(5), labelsF = HtmlUtils.labels(6),
            labelsG = HtmlUtils.labels(7), favoriteTags = HtmlUtils.labels(8);
    /** Whether each section is unfolded, under its key "1" to "8". */
    public SharedPreferences preferences;
    /**
     * panelOne, panelTwo and panelThree hold the flows of sections 3, 7 and 8; toggleView holds
     * section 4's flow.
     */
    public View panelOne, panelTwo, panelThree, toggleView;
    /**
     * Matching arrows: arrowOne for 3, arrowView for 4, arrowTwo for 7, arrowThree for 8.
     */
    public ImageView arrowOne, arrowTwo, arrowThree, arrowView;
    /**
     * Set only once showFavorites has built a list, and replaced on every opening.
     */
    public RecyclerView favoriteList;
    public AlertDialog favoritesDialog;

    /**
     * Index key - 1 in each of these three arrays belongs to the same section, so key 3 maps to
     * flow3, header3 and arrow3. Valid keys are 1 to 8.
     */
    static final int[] FLOWS = {R.id.flow1, R.id.flow2, R.id.flow3, R.id.flow4, R.id.flow5, R.id.flow6, R.id.flow7, R.id.flow8};
    static final int[] ARROWS = {R.id.arrow1, R.id.arrow2, R.id.arrow3, R.id.arrow4, R.id.arrow5, R.id.arrow6, R.id.arrow7, R.id.arrow8};
    static final int[] HEADERS = {R.id.header1, R.id.header2, R.id.header3, R.id.header4, R.id.header5, R.id.header6, R.id.header7, R.id.header8};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Assigned before any section call, because section reads fold states from it.
        preferences = requireContext().getSharedPreferences("功能", 0);
        panelOne = section(root, 3, new ChipGridAdapterC(this, Arrays.asList(labelsC)), new PanelOneToggleListener(this));
        arrowOne = root.findViewById(R.id.arrow3);
        toggleView = section(root, 4, new ChipGridAdapterD(this, Arrays.asList(labelsD)), new ToggleRotateClickListener(this));
        arrowView = root.findViewById(R.id.arrow4);
        panelTwo = section(root, 7, new ChipGridAdapterG(this, Arrays.asList(labelsG)), new PanelTwoToggleListener(this));
        arrowTwo = root.findViewById(R.id.arrow7);
        panelThree = section(root, 8, new LongPressChipAdapter(this, Arrays.asList(favoriteTags)), new PanelThreeToggleListener(this));
        arrowThree = root.findViewById(R.id.arrow8);
        // Each tap re-reads the favourites and builds a new dialog.
        root.findViewById(R.id.favorites).setOnClickListener(v -> showFavorites());
        return root;
    }

    /** Fills a section's chips, folds it as its key says and lets its header toggle it. */
    public AutoFlowLayout section(View root, int key, FlowLayoutAdapter adapter, View.OnClickListener toggle) {
        // A key outside 1 to 8 throws ArrayIndexOutOfBoundsException; for example, key 3 reads
        // index 2, which is R.id.flow3.
        AutoFlowLayout flow = root.findViewById(FLOWS[key - 1]);
        flow.setAdapter(adapter);
        root.findViewById(HEADERS[key - 1]).setOnClickListener(toggle);
        // An absent key counts as open, so on first run every section shows unfolded.
        boolean unfolded = preferences.getBoolean(String.valueOf(key), true);
        flow.setVisibility(unfolded ? View.VISIBLE : View.GONE);
        // The arrow angle mirrors the state: 90 degrees when open, 0 when folded.
        root.findViewById(ARROWS[key - 1]).setRotation(unfolded ? 90 : 0);
        return flow;
    }

    /** Lists the favourites file in a dialog. */
    public void showFavorites() {
        ArrayList<HashMap<String, Object>> items = HtmlUtils.readFavorites();
        // With no favourites only a short toast appears, and no list or dialog is built.
        if (items.isEmpty()) {
            Toast.makeText(getContext(), "暂无收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new list and dialog replace the previous references each time.
        favoriteList = new RecyclerView(requireContext());
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext()));
        favoriteList.setAdapter(new FavoriteAdapter(items));
        favoritesDialog = new AlertDialog.Builder(requireContext()).setTitle("我的收藏").setView(favoriteList).create();
        favoritesDialog.show();
    }

    /** One row per favourite: a tap opens the tool, a long press offers to remove it. */
    public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the outer fragment to the row listeners, which receive only the adapter.
         */
        public final FavoritesFragment fragment = FavoritesFragment.this;
        public final ArrayList<HashMap<String, Object>> items;

        public FavoriteAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            // String.valueOf turns a missing name into the text "null" instead of failing.
            name.setText(String.valueOf(items.get(position).get("name")));
            // Both listeners get this adapter and the bound position, so they can reach items and
            // the fragment.
            name.setOnClickListener(new FavoriteActionListener(this, position));
            name.setOnLongClickListener(new FavoriteLongClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
