package app.media;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splits pasted content into media and non-media parts. It starts loading the first media item and
 * hands the rest back for default handling.
 */
public final class PasteMediaListener implements J.o_2 {
    public final Context context;
    public final androidx.lifecycle.p_2 lifecycleOwner;
    public final k4.l_2 onMediaPasted;
    public final k4.a_2 canPaste;

    public PasteMediaListener(Context context, k4.a_2 canPaste, androidx.lifecycle.p_2 lifecycleOwner, k4.l_2 onMediaPasted) {
        this.context = context;
        this.canPaste = canPaste;
        this.lifecycleOwner = lifecycleOwner;
        this.onMediaPasted = onMediaPasted;
    }

    @Override
    public final J.f_2 a(View view, J.f_2 payload) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(payload, "payload");
        J.e_2 info = payload.a;
        // The MIME type at index 0 of the clip description is the fallback type for every item.
        String mimeType = info.e().getDescription().getMimeType(0);
        Pair<J.f_2, J.f_2> pair = null;
        ClipData clipData = info.e();
        // With a single item, the whole payload goes to one side unchanged.
        if (clipData.getItemCount() == 1) {
            ClipData.Item itemAt = clipData.getItemAt(0);
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNull(itemAt);
            boolean isMedia = PasteHelper.mediaTypeOf(PasteHelper.resolveMimeType(context, itemAt, mimeType)) != null;
            pair = Pair.create(isMedia ? payload : null, isMedia ? null : payload);
        } else {
            ArrayList mediaItems = null;
            ArrayList otherItems = null;
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item itemAt2 = clipData.getItemAt(i);
                Context context2 = this.context;
                Intrinsics.checkNotNull(context2);
                Intrinsics.checkNotNull(itemAt2);
                if (PasteHelper.mediaTypeOf(PasteHelper.resolveMimeType(context2, itemAt2, mimeType)) != null) {
                    if (mediaItems == null) {
                        mediaItems = new ArrayList();
                    }
                    mediaItems.add(itemAt2);
                } else {
                    if (otherItems == null) {
                        otherItems = new ArrayList();
                    }
                    otherItems.add(itemAt2);
                }
            }
            // The original clip is kept whole when all items fall on one side. Only a mixed clip
            // is split into two new clips that share the description.
            Pair clipPair = mediaItems == null ? Pair.create(null, clipData) : otherItems == null ? Pair.create(clipData, null) : Pair.create(J.f_2.a(clipData.getDescription(), mediaItems), J.f_2.a(clipData.getDescription(), otherItems));
            if (clipPair.first == null) {
                pair = Pair.create(null, payload);
            } else if (clipPair.second == null) {
                pair = Pair.create(payload, null);
            } else {
                int sdk = Build.VERSION.SDK_INT;
                J.c_2 builder;
                // From API 31 the builder copies the payload. Below that, each field is copied by
                // hand so the rebuilt content keeps the original flags, link URI and extras.
                if (sdk >= 31) {
                    builder = new B1.e_2(payload);
                } else {
                    J.d_2 compatBuilder = new J.d_2();
                    builder = compatBuilder;
                    compatBuilder.q = info.e();
                    compatBuilder.r = info.j();
                    compatBuilder.s = info.h();
                    compatBuilder.t = info.a();
                    compatBuilder.u = info.getExtras();
                }
                builder.b((ClipData) clipPair.first);
                J.f_2 mediaContent = builder.build();
                // A second builder is needed because each built content must carry its own clip.
                J.c_2 builder2;
                if (sdk >= 31) {
                    builder2 = new B1.e_2(payload);
                } else {
                    J.d_2 compatBuilder2 = new J.d_2();
                    compatBuilder2.q = info.e();
                    compatBuilder2.r = info.j();
                    compatBuilder2.s = info.h();
                    compatBuilder2.t = info.a();
                    compatBuilder2.u = info.getExtras();
                    builder2 = compatBuilder2;
                }
                builder2.b((ClipData) clipPair.second);
                pair = Pair.create(mediaContent, builder2.build());
            }
        }
        Intrinsics.checkNotNullExpressionValue(pair, "partition(...)");
        J.f_2 mediaPart = (J.f_2) pair.first;
        if (mediaPart == null) {
            // Nothing is media, so the payload is returned untouched for default handling.
            return payload;
        }
        // Only the first item of the media part is loaded.
        ClipData.Item itemAt3 = mediaPart.a.e().getItemAt(0);
        Uri uri = itemAt3.getUri();
        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);
        String resolvedMimeType = PasteHelper.resolveMimeType(context3, itemAt3, mimeType);
        MediaKind mediaKind = PasteHelper.mediaTypeOf(resolvedMimeType);
        // canPaste is consulted only after the other checks pass. The media part is never
        // returned, even when loading does not start.
        if (uri != null && resolvedMimeType != null && mediaKind != null && ((Boolean) this.canPaste.a()).booleanValue()) {
            InputStream inputStream = null;
            try {
                inputStream = context3.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                // A URI that cannot be opened is logged and skipped rather than thrown.
                Log.w("PastedMedia", "cannot open pasted " + resolvedMimeType + ": " + e);
            }
            if (inputStream != null) {
                // The stream is handed to the loader on the owner's scope, which passes the result
                // to onMediaPasted.
                w4.v_2.m(this.lifecycleOwner, null, new MediaFileLoader(mediaKind, this.onMediaPasted, context3, inputStream, resolvedMimeType, null), 3);
            }
        }
        return (J.f_2) pair.second;
    }
}
