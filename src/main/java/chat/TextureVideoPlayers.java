package chat;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import app.media.DispatchLambda;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class TextureVideoPlayers {
    public static final HashMap players = new HashMap();

    /**
     * Releases the MediaPlayer playing on this view and hides the view.
     */
    public static void releasePlayer(TextureView view) {
        // Clearing the tag makes TextureSurfaceListener ignore surfaces that arrive later for this
        // view.
        view.setTag(null);
        view.setVisibility(View.GONE);
        MediaPlayer mediaPlayer = (MediaPlayer) players.remove(view);
        if (mediaPlayer != null) {
            // stop throws IllegalStateException in some player states. The exception is swallowed
            // so that release still runs.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
        }
    }

    /**
     * Starts a muted, looping player for url on the view's surface; it joins players until released.
     */
    public static void play(TextureView view, String url, SurfaceTexture texture) {
        new DispatchLambda(view, 12, url).invoke(texture);
    }

    /**
     * Releases every active player.
     */
    public static void releaseAll() {
        Set<TextureView> set = players.keySet();
        // The keys are copied first because releasePlayer removes entries from the map.
        Iterator it = CollectionsKt.toList(set).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            releasePlayer((TextureView) next);
        }
    }
}
