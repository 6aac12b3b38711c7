/*
 * Plays the audio whose source is the "voices" entry of one adapter item, using the single player
 * held by adapter.this$0, so starting a new clip stops the one already playing.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.ralverel.tool.ZdActivity;

// Click listener that plays the voice file corresponding to an adapter position
public class VoicePlayListener implements View.OnClickListener {

    public final ZdActivity.VoiceAdapter adapter;
    public final int position;

    public VoicePlayListener(ZdActivity.VoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // reset returns the shared player to its idle state, which setDataSource requires even
            // when a clip is playing or has finished.
            adapter.this$0.player.reset();
            adapter.this$0.player.setDataSource(
                adapter.items.get(position).get("voices").toString());
            // Preparation runs in the background and playback starts from the prepared listener; a
            // bad source or any other exception is ignored, and nothing plays.
            adapter.this$0.player.prepareAsync();
            adapter.this$0.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    adapter.this$0.player.start();
                }
            });
            adapter.this$0.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // no-op
                }
            });
        } catch (Exception ignored) {}
    }
}
