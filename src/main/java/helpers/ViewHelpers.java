package helpers;

import android.os.Parcel;

import app.velvilin.lite.api.Conversation;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.Closeable;
import java.util.List;

import kotlin.io.CloseableKt;

/** Selection checks of the chat list, and the parcel and stream steps the compiled code shares. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** True when every selected conversation is muted (also for an empty selection). */
    public static boolean allMuted(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            if (!conversation.notificationsMuted) {
                return false;
            }
        }
        return true;
    }

    /** True when every selected conversation is pinned (also for an empty selection). */
    public static boolean allPinned(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            if (!conversation.isPinned) {
                return false;
            }
        }
        return true;
    }

    public static int beginObjectHeader(Parcel parcel, int header) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void writeStringField(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
