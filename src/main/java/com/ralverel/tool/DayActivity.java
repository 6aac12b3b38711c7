/*
 * Lists the events that happened on today's date in earlier years. onCreate builds today's "MM-dd"
 * key, keeps only the entries of day.json whose "date" equals it, and hands that filtered list to
 * DayEventAdapter. Each row shows an event's title, and a tap on it goes to EventDetailListener
 * with the adapter and the row's position.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.text.format.Time;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ui.listener.EventDetailListener;
import toolbox.ui.tools.listener.HtmlUtils;

/** 历史上的今天: the events of assets/day.json whose date (MM-dd) is today's; a tap shows the event's summary. */
public class DayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("历史上的今天");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        Time now = new Time();
        now.setToNow();
        // Time.month is zero-based, hence the +1. For example, 5 March gives month 2 and monthDay
        // 5, which format as "03-05". Locale.US keeps the digits ASCII, so they can match the
        // file's keys.
        String today = String.format(Locale.US, "%02d-%02d", now.month + 1, now.monthDay);
        List<HashMap<String, Object>> events = new ArrayList<>();
        // The match is exact string equality. An entry with no "date", or a date in another form
        // such as "3-5", is never shown. An empty result leaves an empty list.
        for (HashMap<String, Object> event : HtmlUtils.readJsonList(this, "day.json")) {
            if (today.equals(event.get("date"))) events.add(event);
        }
        list.setAdapter(new DayEventAdapter(this, events));
    }

    /**
     * Adapts the filtered events to rows. It keeps the list it is given, so the positions it hands
     * to listeners index that list.
     */
    public static class DayEventAdapter extends RecyclerView.Adapter<RowHolder> {
        public final DayActivity dayActivity;
        public final List<HashMap<String, Object>> events;

        public DayEventAdapter(DayActivity dayActivity, List<HashMap<String, Object>> events) {
            this.dayActivity = dayActivity;
            this.events = events;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // String.valueOf turns a missing title into the text "null" rather than failing. The
            // listener gets the adapter and the position, from which it can find the event.
            holder.bind(String.valueOf(events.get(position).get("title")), null, new EventDetailListener(this, position));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }
}
