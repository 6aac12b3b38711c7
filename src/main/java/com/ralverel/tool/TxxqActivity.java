package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;
import com.media.app.ui.AvatarListFragment;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.listener.SaveImageClickListener;

/**
 * An avatar set (extras name, img, url): the set's images from the app's list, keyed by url (the
 * cover img alone when the list has none); a tap offers to save the image.
 */
public class TxxqActivity extends AppCompatActivity {
    public SourceList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txxq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(v -> finish());
        List<HashMap<String, Object>> sources = new ArrayList<>();
        JSONArray set = AvatarListFragment.readAssets(this).optJSONObject("sets").optJSONArray(String.valueOf(getIntent().getStringExtra("url")));
        for (int i = 0; i < (set == null ? 1 : set.length()); i++) {
            HashMap<String, Object> source = new HashMap<>();
            source.put("img", set == null ? getIntent().getStringExtra("img") : set.optString(i));
            sources.add(source);
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SourceList(this, sources);
        list.setAdapter(adapter);
    }

    public static class SourceList extends ImageGridAdapter {
        public final TxxqActivity activity;
        public final List<HashMap<String, Object>> sources;

        public SourceList(TxxqActivity activity, List<HashMap<String, Object>> sources) {
            super(activity);
            this.activity = activity;
            this.sources = sources;
        }

        @Override
        Object image(int position) {
            return sources.get(position).get("img");
        }

        @Override
        View.OnClickListener click(Holder holder, int position) {
            return new SaveImageClickListener(this, position);
        }

        @Override
        public int getItemCount() {
            return sources.size();
        }
    }
}
