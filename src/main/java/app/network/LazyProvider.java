/*
 * Zero-argument provider whose kind picks one value to build on each call. Some kinds return
 * kotlinx list serializers or JSON element descriptors, some return service objects from
 * ServiceLocator, a main-thread Handler or a new OkHttpClient, and others return a constant. No
 * state is kept between calls besides kind.
 */
package app.network;

import app.account.ConversationApi2;

import background.ActivityCompanion;

import app.factory.ServiceLocator;

import chat.ThreadIntents;
import chat.ZoomableImageView;

import okhttp3.OkHttpClient;

import android.os.Handler;
import android.os.Looper;

import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.api.Welcome;
import app.velvilin.lite.data.MyPacks;
import app.velvilin.lite.data.PopularPacks;
import app.velvilin.lite.data.RealtimeSocket2;
import app.velvilin.lite.data.TypingState;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {
    public final int kind;

    /**
     * Values outside 0 to 17 all reach the default branch and yield an OkHttpClient.
     */
    public LazyProvider(int kind) {
        this.kind = kind;
    }

    public LazyProvider(ObjectSerializer serializer) {
        // Selects the kotlin.Unit descriptor branch.
        this.kind = 5;
    }

    @Override
    public final Object invoke() {
        // Most branches build a new object each time, so caching is up to whoever holds the
        // provider.
        switch (this.kind) {
            case 0: {
                Welcome.Companion companion = Welcome.Companion;
                PackBrief.$serializer elementSerializer = PackBrief.$serializer.INSTANCE;
                // Kinds 0, 1, 2 and 4 return a list serializer whose element serializer is the
                // only difference between them.
                return BuiltinSerializersKt.ListSerializer(elementSerializer);
            }
            case 1: {
                MyPacks.Companion companion = MyPacks.Companion;
                StickerPack.$serializer elementSerializer = StickerPack.$serializer.INSTANCE;
                return BuiltinSerializersKt.ListSerializer(elementSerializer);
            }
            case 2: {
                PopularPacks.Companion companion = PopularPacks.Companion;
                PopularPack.$serializer elementSerializer = PopularPack.$serializer.INSTANCE;
                return BuiltinSerializersKt.ListSerializer(elementSerializer);
            }
            case 3:
                // Kind 3 returns the boxed constant false, not a serializer.
                return Boolean.FALSE;
            case 4: {
                TypingState.Companion companion = TypingState.Companion;
                IntSerializer elementSerializer = IntSerializer.INSTANCE;
                return BuiltinSerializersKt.ListSerializer(elementSerializer);
            }
            case 5: {
                // descriptor of the kotlin.Unit object
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                // With no type parameters and a builder that adds nothing, the descriptor has
                // OBJECT kind and no elements.
                return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE, typeParameters, builder -> Unit.INSTANCE);
            }
            case 6:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 7:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 8:
                // A STRING primitive descriptor named for JsonLiteral, unlike kinds 6, 7, 9 and
                // 10, which reuse their serializers' descriptors.
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
            case 9:
                return JsonObject.Companion.serializer().getDescriptor();
            case 10:
                return JsonArray.Companion.serializer().getDescriptor();
            case 11: {
                ServiceLocator locator = ServiceLocator.instance;
                ApiClient client = ServiceLocator.getWorker();
                // Builds a new ConversationApi2 on each call around the client that
                // ServiceLocator.getWorker returns.
                return new ConversationApi2(client);
            }
            case 12: {
                ServiceLocator locator = ServiceLocator.instance;
                RealtimeSocket2 database = ServiceLocator.getDatabase();
                // True only when hasToken equals Boolean.TRUE, so a null counts as false, and the
                // socket is not connected.
                return Intrinsics.areEqual(database.hasToken, Boolean.TRUE) && !database.connected;
            }
            case 13:
                return Unit.INSTANCE;
            case 14: {
                ActivityCompanion intents = ProfileBackgroundActivity.Companion;
                return Unit.INSTANCE;
            }
            case 15: {
                int mode = ZoomableImageView.NONE;
                return Unit.INSTANCE;
            }
            case 16: {
                ThreadActivity.Companion threadIntents = ThreadActivity.Companion;
                ServiceLocator locator = ServiceLocator.instance;
                // A null userState value passes through the cast and is returned as null.
                return (Self) ServiceLocator.getSession().userState.getValue();
            }
            case 17: {
                Looper mainLooper = Looper.getMainLooper();
                // Bound to the main looper, so work posted to this Handler runs on the main
                // thread.
                return new Handler(mainLooper);
            }
            default:
                // Each call builds a separate client with default builder settings.
                return new OkHttpClient(new OkHttpClient.Builder());
        }
    }
}
