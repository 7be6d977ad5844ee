package app.thread;

import android.media.MediaPlayer;

/** Starts an inline (muted, looping) GIF player once it is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
