/*
 * Releases the view's player and hides the view through TextureVideoPlayers.releasePlayer whenever
 * MediaPlayer reports an error.
 */
package chat;

import android.media.MediaPlayer;
import android.view.TextureView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final TextureView view;

    public VideoErrorListener(TextureView view) {
        this.view = view;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        TextureVideoPlayers.releasePlayer(this.view);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true;
    }
}
