package app.network;

import app.account.ConversationApi2;

import app.badge.ProfileBackgroundIntents;

import app.factory.ServiceLocator;

import chat.ThreadIntents;
import chat.ZoomableImageView;

import K4.B_2;
import K4.L_2;

import L4.C_2;
import L4.F_2;
import L4.u_2;
import L4.x_2;

import O4.s_2;
import O4.t_2;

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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import t4.o_2;

/**
 * Lazy factory whose a() result depends on kind; most kinds build a new value per call, while
 * kinds 6 to 10 return shared b fields.
 */
public final class LazyProvider implements k4.a_2 {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    /**
     * The serializer argument is not stored; this instance always builds the kotlin.Unit
     * descriptor.
     */
    public LazyProvider(L_2 serializer) {
        this.kind = 5;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // The unread Companion reads here and in kinds 1, 2, 4, 14 and 16 still force
                // their classes to initialize.
                Welcome.Companion companion = Welcome.Companion;
                PackBrief.$serializer elementSerializer = PackBrief.$serializer.INSTANCE;
                return new K4.c_2(elementSerializer);
            }
            case 1: {
                MyPacks.Companion companion = MyPacks.Companion;
                StickerPack.$serializer elementSerializer = StickerPack.$serializer.INSTANCE;
                return new K4.c_2(elementSerializer);
            }
            case 2: {
                PopularPacks.Companion companion = PopularPacks.Companion;
                PopularPack.$serializer elementSerializer = PopularPack.$serializer.INSTANCE;
                return new K4.c_2(elementSerializer);
            }
            case 3:
                return Boolean.FALSE;
            case 4: {
                TypingState.Companion companion = TypingState.Companion;
                B_2 elementSerializer = B_2.a;
                return new K4.c_2(elementSerializer);
            }
            case 5: {
                // descriptor of the kotlin.Unit object
                I4.h_2 structureKind = I4.h_2.v;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                // Blank names and the CLASS kind are refused.
                if (o_2.b1("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (structureKind.equals(I4.h_2.s)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                I4.a_2 builder = new I4.a_2("kotlin.Unit");
                int elementCount = builder.b.size();
                List typeParameterList = Y3.h_2.l0(typeParameters);
                return new I4.f_2("kotlin.Unit", structureKind, elementCount, typeParameterList, builder);
            }
            case 6:
                return F_2.b;
            case 7:
                return x_2.b;
            case 8:
                return u_2.b;
            case 9:
                return C_2.b;
            case 10:
                return L4.g_2.b;
            case 11: {
                ServiceLocator locator = ServiceLocator.instance;
                // Each call returns a new ConversationApi2 over the locator's worker client.
                ApiClient client = ServiceLocator.getWorker();
                return new ConversationApi2(client);
            }
            case 12: {
                ServiceLocator locator = ServiceLocator.instance;
                RealtimeSocket2 database = ServiceLocator.getDatabase();
                // True only when hasToken is exactly TRUE and the socket is not connected; a null
                // hasToken counts as false.
                return Intrinsics.areEqual(database.hasToken, Boolean.TRUE) && !database.connected;
            }
            case 13:
                // Kinds 13 to 15 return Unit.
                return Unit.INSTANCE;
            case 14: {
                ProfileBackgroundIntents intents = ProfileBackgroundActivity.Companion;
                return Unit.INSTANCE;
            }
            case 15: {
                int mode = ZoomableImageView.NONE;
                return Unit.INSTANCE;
            }
            case 16: {
                ThreadIntents threadIntents = ThreadActivity.Companion;
                ServiceLocator locator = ServiceLocator.instance;
                // The cast throws ClassCastException if g() returns another type; null passes
                // through.
                return (Self) ServiceLocator.getSession().self.g();
            }
            case 17: {
                Looper mainLooper = Looper.getMainLooper();
                // The handler posts to the main thread whichever thread calls a().
                return new Handler(mainLooper);
            }
            default:
                // Any kind above 17 lands here.
                return new t_2(new s_2());
        }
    }
}
