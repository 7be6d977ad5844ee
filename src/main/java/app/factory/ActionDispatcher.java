/*
 * Bundles many small one-argument callbacks into one Function1, where an integer id fixed at
 * construction picks the branch that invoke runs. Some branches act on shared app state through
 * ServiceLocator, NotificationState or Analytics: opening a chat, cancelling a notification,
 * launching background work, or refreshing peer status inside the conversation store's state flow.
 * Others are pure mappers that decode an HTML entity match, format numbers for display, quote a
 * JSON map entry, pick a span edge or copy a conversation. The argument's runtime type must match
 * what the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.factory;

import app.account.Analytics;
import app.account.ChatEvent;
import app.account.ConversationStore;
import app.account.ConversationsState;
import app.account.LinkPreviewFetcher;
import app.badge.LayoutSpan;
import background.ActivityCompanion;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.ui.TabBar;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.velvilin.lite.ui.settings.PrivacyActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.network.LazyProvider;
import app.sessions.NotificationState;

import kotlinx.coroutines.BuildersKt;

import elements.ElementRegistry;

import groupui.BarChartView;
import groupui.GroupSettingsCompanion;

import json.ProviderBlock;

import chat.PeerStatusHelper;

import app.velvilin.lite.ui.settings.StickersHubCompanion;

import util.PathConcat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * Each instance behaves as exactly one callback. Callers choose it by passing the matching id to
 * the constructor. Any id outside 0 to 28 runs the Sticker branch at the end.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Branch selector read on every invoke; it is final, so an instance never switches behaviour.
     */
    public final int $r8$classId;

    public ActionDispatcher(int i) {
        this.$r8$classId = i;
    }

    /**
     * Side-effect branches return Unit and mapper branches return a value, so a caller must know
     * which id it built before using the result.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ChatEvent ev = (ChatEvent) obj;
                Intrinsics.checkNotNullParameter(ev, "event");
                // Branches 0 and 2 differ only in the boolean passed to visitChat along with the
                // event.
                ServiceLocator.visitChat(ev, false);
                return Unit.INSTANCE;
            case 1:
                int notificationId = ((Integer) obj).intValue();
                Integer activeId = NotificationState.activeConversationId;
                // Cancels the notification whose id is the argument.
                NotificationState.cancelNotification(notificationId);
                return Unit.INSTANCE;
            case 2:
                ChatEvent ev2 = (ChatEvent) obj;
                Intrinsics.checkNotNullParameter(ev2, "event");
                ServiceLocator.visitChat(ev2, true);
                return Unit.INSTANCE;
            case 3: {
                Function1 work = (Function1) obj;
                Intrinsics.checkNotNullParameter(work, "work");
                ServiceLocator instance = ServiceLocator.INSTANCE;
                // The work is started on ServiceLocator's scope with default start, and this
                // returns at once without waiting for it to finish.
                BuildersKt.launch(ServiceLocator.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkTask(work, null, 0));
                return Unit.INSTANCE;
            }
            case 4: {
                int intValue = ((Integer) obj).intValue();
                ServiceLocator instance = ServiceLocator.INSTANCE;
                ConversationStore store = ServiceLocator.getChatStore();
                // Taken once before the retry loop, so every attempt refreshes peers against the
                // same timestamp.
                long currentTimeMillis = System.currentTimeMillis();
                MutableStateFlow state = store.state;
                Object expected;
                ConversationsState updated;
                // Publishes a new state only when some conversation changed; retries if the state was replaced meanwhile
                do {
                    Object current;
                    expected = current = state.getValue();
                    updated = (ConversationsState) current;
                    Iterable conversations = (Iterable) updated.conversations;
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conversations, 10));
                    for (Conversation conversation : (Iterable<Conversation>) conversations) {
                        // refreshPeers gets each conversation plus the argument and the time. The
                        // new list keeps the same order, so index i still lines up with
                        // conversation i in the current state.
                        list.add(PeerStatusHelper.refreshPeers(conversation, intValue, currentTimeMillis));
                    }
                    IntProgression indices = CollectionsKt.getIndices(list);
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator iterator = indices.iterator();
                        while (true) {
                            IntProgressionIterator progression = (IntProgressionIterator) iterator;
                            if (!progression.hasNext()) {
                                break;
                            }
                            int index = progression.nextInt();
                            // This is a reference comparison, so a conversation counts as changed
                            // only if refreshPeers returned a different object. The first
                            // differing index is enough to copy the state with the whole new list.
                            // If no index differs, updated stays the very object that was read.
                            if (list.get(index) != updated.conversations.get(index)) {
                                updated = ConversationsState.copy(updated, list, null, null, null, null, 62);
                                break;
                            }
                        }
                    }
                } while (!state.compareAndSet(expected, updated));
                return Unit.INSTANCE;
            }
            case 5: {
                MatchResult m = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                // Group 1 is taken as the entity body, e.g. "#x41" for a hex reference or a bare
                // name for a named one.
                String inner = (String) m.getGroupValues().get(1);
                String replacement;
                // Numeric entities decode to their code point, named ones are looked up in the entity table
                if (inner.charAt(0) == '#') {
                    Integer codePoint;
                    // "#x" or "#X" means hex digits after two characters; otherwise the digits
                    // after '#' are decimal. For example, "#x41" parses "41" in base 16 to 65, and
                    // "#65" parses "65" in base 10 to 65; both become "A".
                    if (inner.length() > 1 && (inner.charAt(1) == 'x' || inner.charAt(1) == 'X')) {
                        String substring = inner.substring(2);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        codePoint = StringsKt.toIntOrNull(substring, 16);
                    } else {
                        String substring2 = inner.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                        codePoint = StringsKt.toIntOrNull(substring2);
                    }
                    // Accepts only 1 up to 1114111, the highest Unicode code point. Zero,
                    // out-of-range values or unparsable digits leave the whole match text
                    // unchanged. Code points above 0xFFFF become a surrogate pair through toChars.
                    if (codePoint != null && codePoint.intValue() > 0 && codePoint.intValue() < 1114112) {
                        char[] chars = Character.toChars(codePoint.intValue());
                        Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                        replacement = new String(chars);
                    } else {
                        replacement = m.getValue();
                    }
                } else {
                    Object entities = LinkPreviewFetcher.htmlEntities;
                    // The lookup is case-insensitive because the name is lowercased with
                    // Locale.ROOT, so the table must be keyed by lowercase names. An unknown name
                    // returns the original match text.
                    String lowerCase = inner.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    replacement = (String) ((Map) entities).get(lowerCase);
                    if (replacement == null) {
                        replacement = m.getValue();
                    }
                }
                return replacement;
            }
            case 6:
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "it");
                // Acts as a filter, true only for regular files and false for directories and for
                // paths that do not exist.
                return file.isFile();
            case 7:
                ElementRegistry buildSerialDescriptor = (ElementRegistry) obj;
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");

                // Registers five named elements in this fixed order, each with a lazily supplied
                // provider chosen by id. Changing the order, the names or the ids changes the
                // descriptor that gets built.
                ElementRegistry.register(buildSerialDescriptor, "JsonPrimitive", new ProviderBlock(new LazyProvider(6)));
                ElementRegistry.register(buildSerialDescriptor, "JsonNull", new ProviderBlock(new LazyProvider(7)));
                ElementRegistry.register(buildSerialDescriptor, "JsonLiteral", new ProviderBlock(new LazyProvider(8)));
                ElementRegistry.register(buildSerialDescriptor, "JsonObject", new ProviderBlock(new LazyProvider(9)));
                ElementRegistry.register(buildSerialDescriptor, "JsonArray", new ProviderBlock(new LazyProvider(10)));
                return Unit.INSTANCE;
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String component1 = (String) entry.getKey();
                JsonElement component2 = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringOpsKt.printQuoted(sb, component1);
                // Renders one JSON object member as the quoted key, a colon, then the value's own
                // string form. For example, key a with primitive 1 gives "a":1. printQuoted also
                // escapes characters in the key.
                return sb.append(':').append(component2).toString();
            // Branches 9 to 13 use the argument only for its cast or unboxing. Branch 12 always
            // answers false and the others return Unit.
            case 9:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj).intValue();
                return Unit.INSTANCE;
            case 11:
                Sticker it2 = (Sticker) obj;
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj).intValue();
                return Boolean.FALSE;
            case 13:
                Sticker it3 = (Sticker) obj;
                GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;
                Intrinsics.checkNotNullParameter(it3, "it");
                return Unit.INSTANCE;
            case 14:
                MatchResult it4 = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Turns a matched run into a lowercase piece with an underscore in front, e.g. a
                // match "Id" becomes "_id". Locale.ROOT keeps the lowercasing independent of the
                // device language.
                String value = it4.getValue();

                String lowerCase = value.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return "_".concat(lowerCase);
            case 15:
                Conversation it5 = (Conversation) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                // Both conversation branches use copy$default, whose mask argument tells which
                // parameters keep the original values. Case 16 differs in its mask and in passing
                // true for one boolean, so keep both in step with Conversation's parameter order.
                return Conversation.copy$default(it5, null, null, null, null, null, null, 0, false, false, null, null, null, null, null, -6145, 127);
            case 16:
                Conversation it6 = (Conversation) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return Conversation.copy$default(it6, null, null, null, null, null, null, 0, false, true, null, null, null, null, null, -2049, 127);
            case 17:
                boolean enabled = ((Boolean) obj).booleanValue();
                // Branches 17 and 28 both forward the toggle unchanged to Analytics.
                Analytics.INSTANCE.setAnalyticsEnabled(enabled);
                return Unit.INSTANCE;
            case 18:
                LayoutSpan it7 = (LayoutSpan) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                // Selects the top edge of a span, while branch 19 selects the left edge; the int
                // is boxed for the Object return.
                return it7.top;
            case 19:
                LayoutSpan it8 = (LayoutSpan) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return it8.left;
            case 20:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 22: {
                int percent = ((Integer) obj).intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                // Display formatters: 22 and 23 turn 40 into "40%", 24 turns 90 into "90°", 25
                // prefixes "#" through PathConcat, and 26 gives the bare number.
                return percent + "%";
            }
            case 23: {
                int percent = ((Integer) obj).intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                return percent + "%";
            }
            case 24: {
                int degrees = ((Integer) obj).intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                return degrees + "°";
            }
            case 25: {
                int value2 = ((Integer) obj).intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                return PathConcat.concat("#", value2);
            }
            case 26: {
                int number = ((Integer) obj).intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                return String.valueOf(number);
            }
            case 27:
                Pair pair2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair2, "it");
                Object first = pair2.getFirst();
                Object second = pair2.getSecond();
                // Joins both halves with one space, e.g. a pair of "a" and "b" gives "a b"; a null
                // half prints as "null".
                return first + " " + second;
            case 28:
                boolean enabled2 = ((Boolean) obj).booleanValue();
                int i4 = PrivacyActivity.$stable;
                Analytics.INSTANCE.setAnalyticsEnabled(enabled2);
                return Unit.INSTANCE;
            // Any id not listed above, including negatives, lands here and expects a Sticker
            // argument.
            default:
                Sticker it9 = (Sticker) obj;
                StickersHubCompanion stickersHubCompanion = StickersHubActivity.Companion;
                Intrinsics.checkNotNullParameter(it9, "it");
                return Unit.INSTANCE;
        }
    }
}
