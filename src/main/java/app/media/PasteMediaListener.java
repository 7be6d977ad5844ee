/*
 * Receives pasted content for a view and separates the items whose resolved MIME type maps to a
 * MediaKind. When canPaste allows, it opens the first such item and passes a new MediaFileLoader,
 * built from the stream, kind, MIME type and onMediaPasted, to w4.v_2.m on the lifecycle scope.
 * Everything that is not media is returned to the caller for default handling.
 */
package app.media;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class PasteMediaListener implements OnReceiveContentListener {
    public final Context context;
    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner;
    public final Function1 onMediaPasted;
    public final Function0 canPaste;

    public PasteMediaListener(Context context, Function0 canPaste, androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner, Function1 onMediaPasted) {
        this.context = context;
        this.canPaste = canPaste;
        this.lifecycleOwner = lifecycleOwner;
        this.onMediaPasted = onMediaPasted;
    }

    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Only the first MIME type of the clip description is read, and it is passed to
        // resolveMimeType for every item.
        String mimeType = payload.getClip().getDescription().getMimeType(0);
        // Media items go to pair.first and the rest to pair.second; a side is null when it has no
        // items.
        Pair<ContentInfoCompat, ContentInfoCompat> pair = payload.partition(item -> PasteHelper.mediaTypeOf(PasteHelper.resolveMimeType(this.context, item, mimeType)) != null);
        Intrinsics.checkNotNullExpressionValue(pair, "partition(...)");
        ContentInfoCompat mediaPart = pair.first;
        if (mediaPart == null) {
            return payload;
        }
        // Only the first media item is loaded. Any further media items are neither loaded nor
        // returned.
        ClipData.Item itemAt3 = mediaPart.getClip().getItemAt(0);
        Uri uri = itemAt3.getUri();
        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);
        String resolvedMimeType = PasteHelper.resolveMimeType(context3, itemAt3, mimeType);
        MediaKind mediaKind = PasteHelper.mediaTypeOf(resolvedMimeType);
        // canPaste is consulted only once an item qualifies. When it answers false, the media is
        // consumed without being loaded.
        if (uri != null && resolvedMimeType != null && mediaKind != null && ((Boolean) this.canPaste.invoke()).booleanValue()) {
            InputStream inputStream = null;
            try {
                inputStream = context3.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                // A stream that cannot be opened is only logged, and the media part still counts
                // as consumed.
                Log.w("PastedMedia", "cannot open pasted " + resolvedMimeType + ": " + e);
            }
            if (inputStream != null) {
                w4.v_2.m(this.lifecycleOwner, null, new MediaFileLoader(mediaKind, this.onMediaPasted, context3, inputStream, resolvedMimeType, null), 3);
            }
        }
        // Returns only the non-media remainder. A null return tells the caller that all content
        // was consumed.
        return pair.second;
    }
}
