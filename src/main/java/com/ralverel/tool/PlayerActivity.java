/*
 * Reads the title and url extras from the starting intent, shows the title and plays the url in a
 * VideoView with standard media controls.
 */
package com.ralverel.tool;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

/** Plays the video at the "url" extra in Android's own video view, under the "title" extra. */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        videoView = findViewById(R.id.video);
        videoView.setMediaController(new MediaController(this));
        // String.valueOf turns a missing url extra into the text null, so the view is given a URI
        // parsed from null rather than a null URI.
        videoView.setVideoURI(Uri.parse(String.valueOf(getIntent().getStringExtra("url"))));
        // Called right after the URI is set. VideoView starts playback once the stream is
        // prepared.
        videoView.start();
    }
}
