/*
 * Builds an emoji font config from a font request and lets callers outside the subclass reach its
 * metadata loader.
 */
package f0;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/** R8's name for androidx.emoji2.text.FontRequestEmojiCompatConfig; loader() exposes its protected getMetadataRepoLoader(). */
public final class t_2 extends FontRequestEmojiCompatConfig {
    public t_2(Context context, FontRequest request) {
        super(context, request);
    }

    /**
     * Public wrapper because the base getter is protected; it returns the loader the base config
     * was built with.
     */
    public EmojiCompat.MetadataRepoLoader loader() {
        return getMetadataRepoLoader();
    }
}
