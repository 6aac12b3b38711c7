/*
 * Plays songs from a list read from assets/music.json. onCreate sets up the toolbar, the play
 * icon, the title and lyric views, one MediaPlayer and the bottom sheet's expand bar, then fills
 * the RecyclerView. Each row gets a MusicPlayClickListener that holds the adapter and the row's
 * position, and the adapter holds this activity, so a click can reach play() and the public views.
 * play() reuses the single player, which onDestroy releases.
 */
package com.ralverel.tool;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mantou.app.R;

import java.util.HashMap;
import java.util.List;

import app.ui.listener.MusicPlayClickListener;
import app.ui.listener.SheetExpandListener;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * 音乐: the songs of assets/music.json. A tap fetches the song's info and lyric, plays it and shows
 * the lyric in the bottom sheet, whose bar expands it.
 */
public class MusicActivity extends AppCompatActivity {
    public static int value;
    public ImageView playButton;
    public TextView songTitle, lyricView;
    public MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("音乐");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        playButton = findViewById(R.id.play_button);
        songTitle = findViewById(R.id.song_title);
        lyricView = findViewById(R.id.lyric);
        // One player serves the whole screen; play() resets it rather than creating a new one.
        player = new MediaPlayer();
        findViewById(R.id.sheet_bar).setOnClickListener(new SheetExpandListener(BottomSheetBehavior.from(findViewById(R.id.sheet))));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each list item is a map read by HtmlUtils.readJsonList; the adapter reads its name and
        // artist keys.
        list.setAdapter(new ViewHolder(this, HtmlUtils.readJsonList(this, "music.json")));
    }

    /** Plays the address; the play icon turns to pause once it starts. */
    public void play(String url) {
        try {
            // reset returns the player to its idle state, which setDataSource needs, so a new song
            // can replace one that is playing or preparing.
            player.reset();
            player.setDataSource(url);
            // Runs when the asynchronous prepare finishes. Playback starts and the icon changes
            // only then, so the pause icon never shows for a song that failed to load.
            player.setOnPreparedListener(mp -> {
                mp.start();
                playButton.setImageResource(R.drawable.ic_twotone_pause_circle_filled_24);
            });
            // prepareAsync returns at once, so loading a network address does not block the UI
            // thread.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the player must not be used after this.
        player.release();
        super.onDestroy();
    }

    /** The song list's adapter. */
    public static class ViewHolder extends RecyclerView.Adapter<RowHolder> {
        public final MusicActivity activity;
        public final List<HashMap<String, Object>> items;

        public ViewHolder(MusicActivity activity, List<HashMap<String, Object>> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // String.valueOf turns a missing key into the text null instead of a null reference,
            // so RowHolder hides the artist line only when the stored value is an empty string.
            holder.bind(String.valueOf(items.get(position).get("name")), String.valueOf(items.get(position).get("artist")), new MusicPlayClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
