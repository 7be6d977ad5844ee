/*
 * Links a TextureView's surface lifecycle to video playback. When the surface becomes available
 * and the view's tag still equals the tag captured at construction, the SurfaceTexture is passed
 * to the callback. When the surface is destroyed, the player registered for the view in
 * TextureVideoPlayers is released.
 */
package chat;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TextureView view;
    public final String tag;
    public final Function1 callback;

    public TextureSurfaceListener(TextureView textureView, String str, Function1 dispatchLambda) {
        this.view = textureView;
        this.tag = str;
        this.callback = dispatchLambda;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        // The tag check skips outdated listeners: if the view was retagged, or cleared to null by
        // releasePlayer, before the surface arrived, nothing starts.
        if (Intrinsics.areEqual(this.view.getTag(), this.tag)) {
            this.callback.invoke(surface);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        HashMap players = TextureVideoPlayers.players;
        TextureVideoPlayers.releasePlayer(this.view);
        // Returning true tells TextureView it may release the SurfaceTexture now that the player
        // using it is gone.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
