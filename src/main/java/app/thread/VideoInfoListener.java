package app.thread;

import android.media.MediaPlayer;
import android.view.TextureView;

/**
 * Reveals an inline GIF's TextureView, which is drawn transparent until then, when its player
 * renders the first frame.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final TextureView view;

    public VideoInfoListener(TextureView view) {
        this.view = view;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            this.view.animate().alpha(1f).setDuration(150L).start();
            return true;
        }
        return false;
    }
}
