/*
 * Shows the video site's catalogue by category, in two staggered columns. onCreate adds the
 * category tabs and wires tab selection, pull-down and pull-up to requests for the list page that
 * category and page name. load resets page to 1 and shows the loading ring, while pull-up
 * increments page and calls request directly. Each path passes its own callback, which receives
 * the page text and can fill dataList or data and set an ItemAdapter. category and page are shared
 * state read by request.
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
import com.google.android.material.tabs.TabLayout;
import com.mantou.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.CategoryResultCallback;
import app.ui.listener.ChokListCallback;
import app.ui.listener.ChokListCallbackSecond;
import app.ui.listener.ImageListLoader;
import app.ui.listener.ItemClickListener;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * The third video site's list by category, as cards in two columns: a tab picks the category,
 * pull down reloads its first page, pull up appends the next; a card opens the detail.
 */
public class Mhys1Activity extends AppCompatActivity {
    /** The site's categories, numbered 1.. in its list addresses. */
    static final String[] CATEGORIES = {"电影", "电视剧", "综艺", "动漫"};
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public HashMap<String, Object> itemMap = new HashMap<>();
    public ArrayList<String> htmlItems = new ArrayList<>();
    /** The rows shown. */
    public ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    /** The rows of the page a pull-up loaded last, appended to dataList. */
    public ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * 1-based: it is the tab's position plus 1.
     */
    int category = 1;
    /**
     * 1 for the first page. Only a pull-up increases it, and every load resets it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mhys1);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refreshLayout = findViewById(R.id.srl);
        TabLayout tabs = findViewById(R.id.tabs);
        for (String name : CATEGORIES) tabs.addTab(tabs.newTab().setText(name));
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not fire it. The explicit load at the end of onCreate fetches that first category
        // instead.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, the third tab (综艺, position 2) gives category 3.
                category = tab.getPosition() + 1;
                load(new CategoryResultCallback(Mhys1Activity.this));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again does nothing; only a different tab reloads.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Assigned to the layout's field directly rather than through a setter.
        refreshLayout.mRefreshListener = layout -> {
            // The loading ring shows the reload, so the pull ends here.
            refreshLayout.finishRefresh(true);
            load(new ChokListCallbackSecond(this));
        };
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Incremented before the request, so after the first page the pull-up asks for page 2.
            // page is not changed back if the request fails.
            page++;
            request(new ImageListLoader(this));
        });
        // The first load uses its own callback, distinct from the tab and pull-down ones.
        load(new ChokListCallback(this));
    }

    /** Loads the category's first page under the loading ring; the callback replaces the list. */
    void load(ResultCallbackBase callback) {
        // Every full reload starts from page 1, so a later pull-up asks for page 2 of the new
        // category.
        page = 1;
        HtmlUtils.showLoading(this);
        request(callback);
    }

    void request(ResultCallbackBase callback) {
        // The address ends in "<category>-<page>.html"; category 2 on page 3 gives "2-3.html".
        TextBuilder request = TextBuilder.newInstance(this, "https://www.chok8.com/vodtype/" + category + "-" + page + ".html");
        request.header("Charset", "UTF-8");
        request.callback = callback;
        // retry starts the request; the answer goes to whichever callback the caller passed.
        request.retry();
    }

    /**
     * An inner class, so it holds the activity, which ItemClickListener can reach through the
     * activity field.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Mhys1Activity activity = Mhys1Activity.this;
        /**
         * The rows this adapter shows, kept as given.
         */
        public final ArrayList<HashMap<String, Object>> data;

        public ItemAdapter(ArrayList<HashMap<String, Object>> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is used; the cell needs no
            // fields of its own.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chok, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast relies on item_chok's root being a MaterialCardView.
            MaterialCardView card = (MaterialCardView) holder.itemView;
            ((TextView) card.findViewById(R.id.name)).setText((String) data.get(position).get("name"));
            ((TextView) card.findViewById(R.id.name1)).setText((String) data.get(position).get("name1"));
            ((TextView) card.findViewById(R.id.name2)).setText((String) data.get(position).get("name2"));
            // A new listener is attached on each bind, so a recycled card opens the row it now
            // shows.
            card.setOnClickListener(new ItemClickListener(this, card, position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
