/*
 * Receives Firebase push messages and new registration tokens. Each push's data map, together with
 * its notification title and body, becomes a PushPayload, and a PushAction decides whether a
 * notification is shown. A reaction emoji from another user is announced and may be passed to the
 * open chat. When the action's kickInvites flag is set, a ChatLoadAction is started and message
 * handling stops. Otherwise, for a conversation push the service tries to send an event decoded
 * from the "ev" field to the RealtimeSocket2, then falls back to applying a minimal message in the
 * ConversationStore, and if neither handles the push it runs an ActionTask. New tokens are wrapped
 * in a SessionActionCoroutine.
 */
package app.velvilin.lite.push;

import app.account.ConversationStore;
import app.account.MessageEvent;

import elements.ActionTask;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.RealtimeSocket2;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.config.MathUtil;

import common.EmojiUtils;

import app.factory.ActivityCoroutine;
import app.factory.ChatLoadAction;
import app.factory.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.RemoteMessage;

import app.sessions.CancelNotificationTask;
import app.sessions.NotificationState;
import app.sessions.PushAction;
import app.sessions.PushPayload;
import app.sessions.SessionActionCoroutine;

import kotlin.Result.Failure;
import kotlin.ResultKt;

import tasks.ActivityTaskContinuation;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import chat.ThreadActivityHandler;

import time.Timestamps;

import ui.ViewHelpers;

public final class LiteMessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Whichever path handles the push, the notification is shown at most once, at the end of that
     * path, and only when the action's showNotification flag is set.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Object companion = PushPayload.Companion;
            java.util.Map map = remoteMessage.getData();
            Intrinsics.checkNotNullExpressionValue(map, "getData(...)");
            RemoteMessage.Notification notificationText = remoteMessage.getNotification();
            String str2 = notificationText != null ? notificationText.getTitle() : null;
            RemoteMessage.Notification notificationText2 = remoteMessage.getNotification();
            String str3 = notificationText2 != null ? notificationText2.getBody() : null;
            companion.getClass();
            String str4 = (String) map.get("conversationId");
            // A missing or non-numeric conversationId gives null, which skips all per-conversation
            // handling below and leads straight to the ActionTask path.
            Integer parseIntOrNull = str4 != null ? StringsKt.toIntOrNull(str4) : null;
            String str5 = (String) map.get("messageId");
            Long parseLongOrNull = str5 != null ? StringsKt.toLongOrNull(str5) : null;
            String string = (String) map.get("type");
            // The type defaults to "message" when absent.
            String str6 = string == null ? "message" : string;
            // Silent only when the value is exactly the string "1".
            boolean areEqual = Intrinsics.areEqual(map.get("silent"), "1");
            String sender = (String) map.get("sender");
            String event = (String) map.get("ev");
            String tag = (String) map.get("tag");
            String emoji = (String) map.get("emoji");
            // An empty emoji is treated as none.
            if (emoji == null || emoji.length() <= 0) {
                emoji = null;
            }
            PushPayload pushPayload = new PushPayload(parseIntOrNull, parseLongOrNull, str6, areEqual, sender, str2, str3, event, tag, emoji);
            Integer activeConversationId = NotificationState.activeConversationId;
            Integer activeConversationId2 = NotificationState.activeConversationId;
            // Invite pushes get a fixed action with no conversation id. Any other type carries the
            // parsed id, and its third flag is true when there is no id or the id differs from the
            // conversation open now; for example, id 12 while conversation 12 is open gives false
            // there.
            PushAction pushAction = Intrinsics.areEqual(str6, "invite") ? new PushAction(false, null, true, true) : new PushAction(true, parseIntOrNull, parseIntOrNull == null || !parseIntOrNull.equals(activeConversationId2), false);
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            // The user name from the session's userState serves only to recognise the user's own
            // reactions.
            Self self = (Self) ServiceLocator.getSession().userState.getValue();
            String selfName = self != null ? self.username : null;
            // Own reactions are not announced.
            if (!str6.equals("reaction") || emoji == null || selfName != null && Intrinsics.areEqual(sender, selfName)) {
                // The emoji is kept only for type "reaction" with a non-empty emoji sent by
                // someone else, and when no self name is known every sender counts as someone
                // else. Clearing it here skips both the announcement and the chat handler below.
                emoji = null;
            }
            if (emoji != null) {
                Set laughEmojis = EmojiUtils.LAUGH_EMOJIS;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The emoji is announced for any conversation, but it is passed to the chat
                // handler only when the push is for the conversation open now and a handler is
                // registered.
                EmojiUtils.announceEmoji(applicationContext, emoji);
                if (parseIntOrNull != null) {
                    int intValue = parseIntOrNull.intValue();
                    Integer activeConversationId3 = NotificationState.activeConversationId;
                    if (activeConversationId3 != null && activeConversationId3.intValue() == intValue) {
                        ThreadActivityHandler currentChatHandler = NotificationState.contactRepository;
                        if (currentChatHandler != null) {
                            currentChatHandler.invoke(emoji);
                        }
                    }
                }
            }
            if (pushAction.kickInvites) {
                // Hands a ChatLoadAction to w4.v_2.m with the shared scope, then returns after the
                // optional notification, so none of the message handling below runs.
                w4.v_2.m(ServiceLocator.getScope(), null, new ChatLoadAction(2, null, 2), 3);
                if (pushAction.showNotification) {
                    Context applicationContext2 = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    ViewHelpers.showPushNotification(applicationContext2, pushPayload);
                    return;
                }
                return;
            }
            boolean handled = false;
            if (parseIntOrNull != null) {
                int intValue2 = parseIntOrNull.intValue();
                MessageEvent messageEvent = null;
                // The "ev" event is decoded only while the socket's activeCount is above 0, and it
                // is kept only if it belongs to the push's conversation. A mismatch falls back to
                // the store path.
                if (ServiceLocator.getDatabase().activeCount > 0) {
                    if (event != null && event.length() != 0) {
                        messageEvent = decodeMessageEvent(event);
                    }
                    if (messageEvent == null || messageEvent.conversationId != intValue2) {
                        messageEvent = null;
                    }
                }
                if (messageEvent != null) {
                    RealtimeSocket2 database = ServiceLocator.getDatabase();
                    // Passes the decoded event to the socket's send, with false as the second
                    // argument.
                    database.send(messageEvent, false);
                    handled = true;
                } else {
                    // Without a usable event, the store is updated only when ServiceLocator
                    // reports the conversation as visible. Otherwise handled stays false and the
                    // ActionTask path runs.
                    if (ServiceLocator.isConversationVisible(intValue2)) {
                        Integer activeConversationId4 = NotificationState.activeConversationId;
                        boolean z6 = activeConversationId4 != null && activeConversationId4.intValue() == intValue2;
                        ConversationStore chatStore = ServiceLocator.getChatStore();
                        Long l5 = pushPayload.messageId;
                        PushPayload.Companion.getClass();
                        String body = pushPayload.body;
                        String strStripSenderPrefix;
                        if (body != null) {
                            Regex senderPrefixPattern = PushPayload.senderPrefixPattern;
                            // Removes the first match of the sender prefix pattern from the body
                            // before it is stored; a null body stays null.
                            strStripSenderPrefix = senderPrefixPattern.replaceFirst(body, "");
                            Intrinsics.checkNotNullExpressionValue(strStripSenderPrefix, "replaceFirst(...)");
                        } else {
                            strStripSenderPrefix = null;
                        }
                        // Only a positive messageId builds a message, stamped with the current
                        // time. A missing or non-positive id skips both the apply and the refresh.
                        long currentTimeMillis = System.currentTimeMillis();
                        // A push message that cannot be applied locally triggers a reload.
                        if (l5 != null && l5.longValue() > 0L
                                ? !chatStore.applyMessage(intValue2,
                                new Message(l5.longValue(), intValue2, 0, strStripSenderPrefix, null, null, null,
                                Timestamps.fromMillis(currentTimeMillis), 2147483612, 3), z6) : false) {
                            ServiceLocator.getChatStore().refresher.request();
                        }
                        // For the conversation open now, a CancelNotificationTask for it is handed
                        // to w4.v_2.m with the shared scope.
                        if (z6) {
                            CancelNotificationTask cancelNotificationTask = new CancelNotificationTask(intValue2, 0);
                            w4.v_2.m(ServiceLocator.getScope(), null, new ActivityCoroutine(cancelNotificationTask, null, 1), 3);
                        }
                        handled = true;
                    }
                }
            }
            if (handled) {
                if (pushAction.showNotification) {
                    Context applicationContext3 = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                    ViewHelpers.showPushNotification(applicationContext3, pushPayload);
                    return;
                }
                return;
            }
            // Runs when no earlier path handled the push, which includes every push without a
            // conversation id.
            ActionTask actionTask = new ActionTask(3, pushAction);
            Integer num = pushPayload.conversationId;
            // With a connected socket and a conversation id, the task is wrapped in an
            // ActivityTaskContinuation for that conversation and handed to w4.v_2.m. Otherwise it
            // runs at once on this thread.
            if (ServiceLocator.getDatabase().connected && num != null) {
                w4.v_2.m(ServiceLocator.getScope(), null, new ActivityTaskContinuation(num, actionTask, null, 3), 3);
            } else {
                actionTask.invoke();
            }
            if (pushAction.showNotification) {
                Context applicationContext4 = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplicationContext(...)");
                ViewHelpers.showPushNotification(applicationContext4, pushPayload);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged to the caller.
            throw sneakyThrow(thrown);
        }
    }

    /** The message event a push carries in its "ev", or null when it carries none that decodes. */
    public static MessageEvent decodeMessageEvent(String event) throws java.io.UnsupportedEncodingException {
        MessageEvent messageEvent = null;
        // The event travels as unpadded base64 of raw-deflated JSON.
        String encoded = t4.o_2.o1(event, '=');
        byte[] decoded = null;
        // A length of the form 4k+1 leaves a last character of only 6 bits, too few for a byte, so
        // such input is rejected with decoded left null.
        if (encoded.length() % 4 != 1) {
            // Every 4 characters yield 3 bytes. For example, 6 characters carry 36 bits and get a
            // 4-byte array, and the last 4 bits are dropped.
            decoded = new byte[encoded.length() * 3 / 4];
            int length = encoded.length();
            int bitCount = 0;
            int buffer = 0;
            int outIndex = 0;
            for (int i = 0; i < length; i++) {
                // Maps each character to its 6-bit value in the standard base64 alphabet:
                // uppercase letters to 0 to 25, lowercase to 26 to 51, digits to 52 to 61, '+' to
                // 62 and '/' to 63. Any other character, '=' included, aborts the decode with a
                // null result.
                int value = encoded.charAt(i);
                if (65 <= value && value < 91) {
                    value -= 65;
                } else if (97 <= value && value < 123) {
                    value -= 71;
                } else if (48 <= value && value < 58) {
                    value += 4;
                } else if (value == 43) {
                    value = 62;
                } else if (value == 47) {
                    value = 63;
                } else {
                    decoded = null;
                    break;
                }
                // Bits pile up in buffer, and once 8 or more are pending the top 8 are emitted
                // while bitCount keeps the remainder. Tracing 4 characters, bitCount goes to 6,
                // then 4 emitting buffer>>4, then 2 emitting buffer>>2, then 0 emitting buffer>>0,
                // three bytes in all. High bits that shift out of the int are never needed.
                buffer = buffer << 6 | value;
                int bits = bitCount + 6;
                if (bits >= 8) {
                    bitCount -= 2;
                    decoded[outIndex] = (byte) (buffer >> bitCount & 0xff);
                    outIndex++;
                } else {
                    bitCount = bits;
                }
            }
        }
        if (decoded != null) {
            // true selects raw deflate, with no zlib header or checksum.
            Inflater inflater = new Inflater(true);
            String payload = null;
            try {
                int length = decoded.length;
                // A raw inflater needs one extra dummy byte after the input.
                byte[] bArrCopyOf = Arrays.copyOf(decoded, length + 1);
                bArrCopyOf[length] = 0;
                inflater.setInput(bArrCopyOf);
                // The output buffer starts at four times the input size.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(decoded.length * 4);
                byte[] bArr2 = new byte[4096];
                // Output above 64 KiB is dropped.
                do {
                    // The payload is taken only once the inflater reports the end of the stream.
                    // Input that runs out, or data that needs a dictionary, stops the loop with
                    // payload still null.
                    if (inflater.finished()) {
                        payload = byteArrayOutputStream.toString("UTF-8");
                        break;
                    }
                    int iInflate = inflater.inflate(bArr2);
                    if (iInflate == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr2, 0, iInflate);
                } while (byteArrayOutputStream.size() <= 65536);
            } catch (DataFormatException unused) {
                // Corrupt deflate data also yields null, and end() in the finally block releases
                // the inflater's native memory on every path.
                payload = null;
            } finally {
                inflater.end();
            }
            if (payload != null) {
                Object parsed;
                try {
                    // Both parse errors and JSON that is not an object end as null instead of
                    // propagating.
                    JsonElement jsonElement = ApiDefaults.json.parseToJsonElement(payload);
                    if (jsonElement instanceof JsonObject) {
                        parsed = (JsonObject) jsonElement;
                    } else {
                        parsed = null;
                    }
                } catch (Throwable th) {
                    parsed = ResultKt.createFailure(th);
                }
                JsonObject jsonObject = (JsonObject) (parsed instanceof Failure ? null : parsed);
                if (jsonObject != null) {
                    Object decodedEvent;
                    try {
                        // The result of MathUtil.decodeEvent is kept only when it is a
                        // MessageEvent, so any other event kind or a thrown error gives null.
                        decodedEvent = MathUtil.decodeEvent(jsonObject);
                    } catch (Throwable th) {
                        decodedEvent = ResultKt.createFailure(th);
                    }
                    if (decodedEvent instanceof Failure) {
                        decodedEvent = null;
                    }
                    if (decodedEvent instanceof MessageEvent) {
                        messageEvent = (MessageEvent) decodedEvent;
                    }
                }
            }
        }
        return messageEvent;
    }

    @Override
    public final void onNewToken(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        // The new token is wrapped in a SessionActionCoroutine and handed to w4.v_2.m with the
        // shared scope.
        w4.v_2.m(ServiceLocator.getScope(), null, new SessionActionCoroutine(str, null, 0), 3);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable leaves unchanged. The declared return
        // type lets callers write throw sneakyThrow(...), though nothing is ever returned.
        throw (T) thrown;
    }
}
