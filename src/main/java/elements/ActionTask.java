/*
 * Bundles many small, unrelated actions behind one Function0. The constructor stores a case index
 * and a payload, and invoke switches on the index, casts the payload to the type that case needs
 * and runs it. Depending on the case, invoke returns a new OkHttp client, an AES key, a random
 * double, an array iterator, M_2.d's result, null, or the shared value X3.v_2.a. No state is kept
 * between calls except inside the payload itself, such as the IntRef counter of case 13. Every
 * throwable raised inside invoke leaves through sneakyThrow unwrapped.
 */
package elements;

import K4.M_2;

import okhttp3.OkHttpClient;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import app.velvilin.lite.push.LiteMessagingService;
import app.velvilin.lite.ui.LinkActivity;
import app.velvilin.lite.ui.ShareActivity;
import app.velvilin.lite.ui.frames.FramesActivity;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.group.JoinRequestsActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import app.velvilin.lite.ui.settings.DeleteAccountActivity;
import app.velvilin.lite.ui.settings.StorageActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;

import app.velvilin.lite.ui.frames.FramesCompanion;

import groupui.GroupActivityAction;
import groupui.GroupActivityCompanion;
import groupui.GroupIntentsKt;
import groupui.GroupStatsCompanion;
import groupnav.JoinRequestsCompanion;

import java.security.Key;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import common.DeepLinkRouter;

import app.network.ApiClient;

import app.sessions.NotificationState;
import app.sessions.PushAction;

import people.NewGroupCompanion;

import app.account.SessionCipher;

import app.factory.ServiceLocator;

import W0.SettingsScreen;

import chat.GalleryIntents;
import chat.ImageViewerIntents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Runs one of many unrelated actions picked by caseIndex. The payload must have the type its case
 * casts to, or a ClassCastException follows. Any index outside 0 to 21 was coil's image decode,
 * which reads the decoder's private state: it throws UnsupportedOperationException here.
 */
public final class ActionTask implements Function0 {
    /**
     * Fixed at construction: values 0 to 21 select a case, and any other value reaches the default
     * branch on every call.
     */
    public final int caseIndex;
    /**
     * Must match the selected case, for example an ApiClient for 1, a SessionCipher for 2, an
     * IntRef for 13 and an Object array for 21.
     */
    public final Object payload;

    /**
     * Nothing is checked here, so a bad index or payload type shows up only when invoke runs.
     */
    public ActionTask(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    /**
     * Each call repeats its case: case 1 builds another client, case 13 advances the shared
     * counter again, and case 2 reuses the key made by an earlier call.
     */
    @Override
    public Object invoke() {
        // Checked exceptions from the key store and the decoder are passed on unchanged.
        try {
            switch (this.caseIndex) {
                case 0: {
                    PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) this.payload;
                    // Passes the descriptor together with its own type-parameter descriptors to
                    // M_2.d and returns whatever that call gives.
                    return M_2.d(descriptor, descriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
                }

                case 1: {
                    // newBuilder starts from the existing client's settings; the client stored in
                    // ApiClient is left as it is, and the caller gets a separate client.
                    OkHttpClient.Builder builder = ((ApiClient) this.payload).httpClient.newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    l4.h_2.e(unit, "unit");
                    // Sets the call timeout to 90 seconds and the read and write timeouts to 60
                    // seconds on a builder taken from the client's httpClient, then builds a new client.
                    builder.callTimeout(90L, unit);
                    builder.readTimeout(60L, unit);
                    l4.h_2.e(unit, "unit");
                    builder.writeTimeout(60L, unit);
                    // Settings not touched above, such as the connect timeout, stay as the
                    // original client had them.
                    return new OkHttpClient(builder);
                }

                case 2: {
                    SessionCipher cipher = (SessionCipher) this.payload;
                    cipher.getClass();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android key store has to be loaded before any lookup; it takes no
                    // stream, hence null.
                    keyStore.load(null);
                    String alias = cipher.keyAlias;
                    // Android key store entries carry no password, so null is passed; an alias
                    // with no entry yields null.
                    Key storedKey = keyStore.getKey(alias, null);
                    SecretKey secretKey = null;

                    // An entry that is not a SecretKey is handled like a missing one: secretKey
                    // stays null and a new key is generated under the same alias.
                    if (storedKey instanceof SecretKey) {
                        secretKey = (SecretKey) storedKey;
                    }

                    if (secretKey == null) {
                        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        // Purpose 3 combines encrypt (1) and decrypt (2); the key is 256-bit AES
                        // restricted to GCM with no padding, so any cipher using it must be set up
                        // that way.
                        generator.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());


                        secretKey = generator.generateKey();

                        l4.h_2.d(secretKey, "generateKey(...)");
                    }

                    // The first call for an alias creates the key inside the key store; later
                    // calls find and return that same key.
                    return secretKey;
                }

                case 3: {
                    PushAction push = (PushAction) this.payload;
                    int serviceDefault = LiteMessagingService.DEFAULT_VALUE;

                    // When kickList is set, the chat store's refresher is asked to refresh,
                    // whether or not a thread is also given.
                    if (push.kickList) {
                        ServiceLocator locator = ServiceLocator.instance;
                        ServiceLocator.getChatStore().refresher.request();
                    }

                    Number kickThread = push.kickThread;

                    kotlin.Unit result;
                    if (kickThread != null) {
                        int notificationId = kickThread.intValue();
                        Integer activeThread = NotificationState.activeConversationId;
                        // The thread number is used directly as the notification id, so thread 42
                        // cancels notification id 42.
                        NotificationState.cancelNotification(notificationId);
                        result = X3.v_2.a;

                    } else result = null;

                    // null means no thread was given, so a caller can tell from a non-null result
                    // that a cancellation was requested.
                    return result;
                }

                case 4: {
                    // This case and cases 5, 6, 9, 11, 12, 14, 15, 17 and 18 only call finish on
                    // the payload activity and return X3.v_2.a.
                    LinkActivity dataStoreActivity = (LinkActivity) this.payload;
                    DeepLinkRouter companion = LinkActivity.Companion;
                    dataStoreActivity.finish();

                    return X3.v_2.a;
                }

                case 5: {
                    ShareActivity activity = (ShareActivity) this.payload;
                    int flags = ShareActivity.DEFAULT_FLAGS;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 6: {
                    FramesActivity activity = (FramesActivity) this.payload;
                    FramesCompanion companion = FramesActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 7: {
                    GroupActivityAction activity = (GroupActivityAction) this.payload;
                    GroupActivityCompanion companion = GroupActivity.Companion;
                    // Runs the payload's own invoke instead of finishing an activity.
                    activity.invoke();
                    return X3.v_2.a;
                }

                case 8: {
                    GroupStatsActivity activity = (GroupStatsActivity) this.payload;
                    GroupStatsCompanion companion = GroupStatsActivity.Companion;
                    // Cases 8 and 10 reload the screen's data through loadData and keep the
                    // activity open.
                    activity.loadData();

                    return X3.v_2.a;
                }

                case 9: {
                    JoinGroupActivity activity = (JoinGroupActivity) this.payload;
                    GroupIntentsKt companion = JoinGroupActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 10: {
                    JoinRequestsActivity activity = (JoinRequestsActivity) this.payload;
                    JoinRequestsCompanion companion = JoinRequestsActivity.Companion;
                    activity.loadData();
                    return X3.v_2.a;
                }

                case 11: {
                    RequestsActivity activity = (RequestsActivity) this.payload;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 12: {
                    NewGroupActivity activity = (NewGroupActivity) this.payload;
                    NewGroupCompanion companion = NewGroupActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 13: {
                    // Advances the seed and mixes it into a double in [0, 1).
                    IntRef counter = (IntRef) this.payload;
                    int seed = counter.element;
                    // The state moves by a fixed step on each call and wraps on int overflow
                    // without throwing; because it lives in the IntRef, every task sharing that
                    // IntRef draws from one sequence.
                    int state = seed + 1831565813;
                    counter.element = state;
                    int hash1 = (state >>> 15 ^ state) * (state | 1);
                    int hash2 = hash1 ^ (hash1 >>> 7 ^ hash1) * (hash1 | 61) + hash1;

                    // Masking with 4294967295L reads the mixed int as unsigned before dividing by
                    // 2^32: a mixed value of 0 gives 0.0, and -1 gives 4294967295 / 4294967296,
                    // about 0.9999999998, so 1.0 is never reached.
                    return ((hash2 ^ hash2 >>> 14) & 4294967295L) / 4.294967296E9;
                }

                case 14: {
                    DeleteAccountActivity activity = (DeleteAccountActivity) this.payload;
                    int flags = DeleteAccountActivity.DEFAULT_FLAGS;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 15: {
                    SettingsScreen activity = (SettingsScreen) this.payload;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 16: {
                    StorageActivity activity = (StorageActivity) this.payload;
                    int flags = StorageActivity.DEFAULT_FLAGS;
                    GalleryActivity.Companion.getClass();
                    l4.h_2.e(activity, "context");
                    Class<GalleryActivity> galleryClass = GalleryActivity.class;
                    // Opens the gallery from the storage screen with an explicit Intent; unlike
                    // most cases here, the payload activity is not finished.
                    activity.startActivity(new Intent(activity, galleryClass));
                    return X3.v_2.a;
                }

                case 17: {
                    GalleryActivity activity = (GalleryActivity) this.payload;
                    GalleryIntents companion = GalleryActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 18: {
                    ImageViewerActivity activity = (ImageViewerActivity) this.payload;
                    ImageViewerIntents companion = ImageViewerActivity.Companion;
                    activity.finish();
                    return X3.v_2.a;
                }

                case 19: {
                    kotlinx.coroutines.Job session = (kotlinx.coroutines.Job) this.payload;
                    // A null cause makes the job use a default CancellationException.
                    session.cancel(null);
                    return X3.v_2.a;
                }

                case 20: {
                    ObjectRef holder = (ObjectRef) this.payload;
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) holder.element;

                    // The holder may still be empty when this runs, for instance before a job was
                    // stored in it, and then nothing is cancelled; the reference is not cleared
                    // afterwards.
                    if (job != null) {
                        job.cancel(null);
                    }
                    return X3.v_2.a;
                }

                case 21: {
                    Object[] array = (Object[]) this.payload;
                    l4.h_2.e(array, "array");
                    // Returns an iterator over the array's elements in index order.
                    return kotlin.jvm.internal.ArrayIteratorKt.iterator(array);
                }

                default: {
                    // R8 merged coil's BitmapFactoryDecoder decode block (run by runInterruptible
                    // inside BitmapFactoryDecoder.decode) into this class. It reads the decoder's
                    // private source, options and EXIF policy, so it runs only inside coil itself.
                    throw new UnsupportedOperationException("coil BitmapFactoryDecoder internals");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword is there only for the compiler's
            // flow check; a ClassCastException from a wrong payload and the default case's
            // exception also leave here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked and a no-op at run time, so the original throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
