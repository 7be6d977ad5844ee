/*
 * Packs one of several deferred operations into a no-argument Kotlin function. The constructor
 * captures a kind code and two operands, and invoke switches on the kind, casts the operands to
 * that branch's types and runs it. Kind 0 builds a map from alternative JSON names to element
 * indices. Kinds 1 through 14 update or start work on group-settings, join-request, emoji-rain,
 * privacy, bug-report, sticker, GIF-dialog and thread screens, and any other kind runs a regex
 * search. Instances share no state, so the caller must pair each kind with operands of exactly the
 * types its branch casts to, or invoke throws ClassCastException.
 */
package app.jsonparse;

import app.account.MessageOwner;

import app.media.DispatchLambda;

import gifs.GifSearchState;

import groupui.ActionCoroutine;
import groupui.GroupIntentsKt;
import groupui.GroupSettingsCompanion;

import app.sessions.ActionContinuation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import common.UiCoroutineTask;

import app.factory.ActionDispatcher;
import app.factory.ActivityCoroutine;

import chat.EmojiRainView;
import chat.ThreadIntents;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.api.JoinRequest;
import app.velvilin.lite.api.LinkedChat;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.group.JoinRequestsActivity;
import app.velvilin.lite.ui.settings.PrivacyActivity;
import app.velvilin.lite.ui.settings.ReportBugActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

import views.ViewHelpers;
import kotlin.text.Regex;

public final class DeferredAction implements Function0 {
    /**
     * Selects the branch of invoke; any value outside 0 to 14 falls through to the regex search.
     */
    public final int kind;
    /**
     * First operand, usually the object the branch acts on (a descriptor, activity, view, set,
     * dialog, chat or regex); its runtime type must match the cast in the chosen branch.
     */
    public final Object receiver;
    /**
     * Second operand, whose type is also fixed by kind, such as the Json instance for kind 0 or
     * the input string for the regex search.
     */
    public final Object what;

    /**
     * The receiver comes first and the kind second, so argument order differs from field order;
     * nothing here ties kind to operand types, and a mismatch surfaces only when invoke runs.
     */
    public DeferredAction(Object obj, int i, Object what) {
        this.kind = i;
        this.receiver = obj;
        this.what = what;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.receiver;
                Json json = (Json) this.what;
                // Insertion-ordered map from each accepted JSON name to the index of the element
                // it resolves to.
                Map map = new LinkedHashMap();
                JsonConfiguration configuration = json.getConfiguration();
                // The naming strategy is resolved first, before any alternative name is recorded.
                JsonNamingStrategy strategy = JsonNamesMapKt.namingStrategy(serialDescriptor, json);
                int elementsCount = serialDescriptor.getElementsCount();
                // Elements are visited in declaration order, so in a collision the earlier element
                // is the one named as the current owner in the exception message.
                for (int i2 = 0; i2 < elementsCount; i2++) {
                    Iterable elementAnnotations = (Iterable) serialDescriptor.getElementAnnotations(i2);
                    ArrayList matching = new ArrayList();
                    for (Object annotation : elementAnnotations) {
                        if (annotation instanceof JsonNames) {
                            matching.add(annotation);
                        }
                    }
                    // An element contributes alternative names only when exactly one JsonNames
                    // annotation is present; with none, or with two or more, single stays null and
                    // only the strategy name below can be added.
                    Object single = matching.size() == 1 ? matching.get(0) : null;
                    JsonNames jsonNames = (JsonNames) single;
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String alternativeName : names) {
                                // The kind word only shapes the error message, choosing "enum
                                // value" for enum descriptors and "property" for everything else.
                                String kind = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // Any name already mapped, from an earlier element or earlier in
                                // this same array, aborts the whole build; e.g. if element 0
                                // listed 'id' and element 2 lists 'id' too, the exception names
                                // element 0 as the current owner.
                                if (map.containsKey(alternativeName)) {
                                    throw new SerializationException("The suggested name '" + alternativeName + "' for " + kind + " " + serialDescriptor.getElementName(i2) + " is already one of the names for " + kind + " " + serialDescriptor.getElementName(((Number) MapsKt.getValue(map, alternativeName)).intValue()) + " in " + serialDescriptor);
                                }
                                map.put(alternativeName, Integer.valueOf(i2));
                            }
                        }
                    }
                    // With a naming strategy, each element's transformed name is added as well;
                    // e.g. a snake-case style strategy might turn element 1's 'userName' into
                    // 'user_name' and store user_name -> 1. The same duplicate check applies,
                    // including against this element's own alternative names.
                    if (strategy != null) {
                        String transformed = strategy.serialNameForJson(serialDescriptor, i2, serialDescriptor.getElementName(i2));
                        String kind = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                        if (map.containsKey(transformed)) {
                            throw new SerializationException("The suggested name '" + transformed + "' for " + kind + " " + serialDescriptor.getElementName(i2) + " is already one of the names for " + kind + " " + serialDescriptor.getElementName(((Number) MapsKt.getValue(map, transformed)).intValue()) + " in " + serialDescriptor);
                        }
                        map.put(transformed, Integer.valueOf(i2));
                    }
                }
                // When neither source added a name, Kotlin's shared empty map is returned instead
                // of the new LinkedHashMap.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
            case 1:
                GroupSettingsActivity groupSettingsActivity = (GroupSettingsActivity) this.receiver;
                GroupSettings groupSettings = (GroupSettings) this.what;
                // The settings are assigned before reload runs, so a reload that reads them sees
                // the new value.
                groupSettingsActivity.setSettings(groupSettings);
                groupSettingsActivity.reload();
                return Unit.INSTANCE;
            case 2:
                GroupSettingsActivity groupSettingsActivity2 = (GroupSettingsActivity) this.receiver;
                Map map2 = (Map) this.what;
                groupSettingsActivity2.setPermsMap(map2);
                groupSettingsActivity2.reload();
                return Unit.INSTANCE;
            case 3:
                final GroupSettingsActivity groupSettingsActivity3 = (GroupSettingsActivity) this.receiver;
                final PackBrief b = (PackBrief) this.what;
                GroupSettingsCompanion companion = GroupSettingsActivity.Companion;
                // The activity and pack go into an ActionCoroutine that launchAction receives with
                // a null first argument.
                groupSettingsActivity3.launchAction(null, new ActionCoroutine(groupSettingsActivity3, b, null, 4));
                return Unit.INSTANCE;
            case 4:
                JoinRequestsActivity joinRequestsActivity = (JoinRequestsActivity) this.receiver;
                int requestId = ((JoinRequest) this.what).id;
                // The id is boxed so remove takes it as an element; removing an id that is absent
                // leaves pendingIds unchanged before the reload.
                joinRequestsActivity.pendingIds.remove(Integer.valueOf(requestId));
                joinRequestsActivity.reload();
                return Unit.INSTANCE;
            case 5:
                EmojiRainView emojiRainView = (EmojiRainView) this.receiver;
                MessageOwner messageOwner = (MessageOwner) this.what;
                String emoji = messageOwner.getSelectedEmoji();
                // An empty choice falls back to the party popper
                emojiRainView.setEmoji(emoji.length() == 0 ? "🎉" : emoji);
                return Unit.INSTANCE;
            case 6:
                PrivacyActivity privacyActivity = (PrivacyActivity) this.receiver;
                // Applies 'ghostMinutes' with value 0 through the given TextView, then hands an
                // ActivityCoroutine and the lifecycle scope to w4.v_2.m.
                PrivacyActivity.applySetting(privacyActivity, (TextView) this.what, "ghostMinutes", 0);
                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(privacyActivity), null, new ActivityCoroutine(privacyActivity, null, 10), 3);
                return Unit.INSTANCE;
            case 7:
                EditText editText = (EditText) this.receiver;
                ReportBugActivity reportBugActivity = (ReportBugActivity) this.what;
                // Trimming makes input of only whitespace count as empty.
                String body = StringsKt.trim(editText.getText().toString()).toString();
                // Empty input shows a status text with the error flag true and sends nothing; the
                // sending flag is left as it was.
                if ((body.length() == 0 ? 1 : 0) != 0) {
                    TextView textView = reportBugActivity.status;
                    if (textView != null) {
                        ViewHelpers.setStatusText(textView, reportBugActivity.getString(2131756367), true);
                    } else {
                        // status is a lateinit property, so reaching it before it is assigned
                        // throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("status");
                        throw null;
                    }
                } else if (!reportBugActivity.sending) {
                    reportBugActivity.sending = true;
                    TextView textView2 = reportBugActivity.status;
                    if (textView2 != null) {
                        ViewHelpers.setStatusText(textView2, reportBugActivity.getString(2131756375), false);
                        // The coroutine receives the edit field, the activity and the trimmed
                        // body.
                        w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(reportBugActivity), null, new UiCoroutineTask(editText, reportBugActivity, body, null, 18), 3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("status");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 8:
                final StickersHubActivity stickersHubActivity = (StickersHubActivity) this.receiver;
                final Sticker sticker = (Sticker) this.what;
                String string3 = stickersHubActivity.getString(2131756607);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = stickersHubActivity.getString(2131756586);
                String string5 = stickersHubActivity.getString(2131756579);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // Opens an input dialog whose texts come from string resources; the dialog's
                // result goes to a DispatchLambda of kind 11 that holds the activity and the
                // sticker.
                common.Dialogs.showInputDialog(stickersHubActivity, string3, string4, null, 40, string5, new DispatchLambda(stickersHubActivity, 11, sticker));
                return Unit.INSTANCE;
            case 9:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.receiver;
                StickersHubActivity stickersHubActivity2 = (StickersHubActivity) this.what;
                // An empty selection does nothing; otherwise the set and the activity go into an
                // ActionCoroutine run through runAction.
                if (!linkedHashSet.isEmpty()) {
                    ActionCoroutine operation = new ActionCoroutine(linkedHashSet, stickersHubActivity2, null, 8);
                    stickersHubActivity2.runAction(operation);
                }
                return Unit.INSTANCE;
            case 10:
                StickersHubActivity stickersHubActivity3 = (StickersHubActivity) this.receiver;
                PopularPack popularPack = (PopularPack) this.what;
                // Passes the pack's id and an ActionDispatcher of kind 11 to the loading-dialog
                // helper.
                util.UiUtils.showLoadingDialog(stickersHubActivity3, popularPack.id, new ActionDispatcher(11));
                return Unit.INSTANCE;
            case 11:
                androidx.appcompat.app.AppCompatDialog dialog = (BottomSheetDialog) this.receiver;
                GifSearchState state2 = (GifSearchState) this.what;
                // The sheet is dismissed before the stored callback runs; gifCallback must hold a
                // Function0 or the cast throws.
                dialog.dismiss();
                ((Function0) state2.gifCallback).invoke();
                return Unit.INSTANCE;
            case 12:
                ThreadActivity threadActivity = (ThreadActivity) this.receiver;
                Peer peer = (Peer) this.what;
                // The activity and the peer go into an ActionContinuation run through runAction.
                threadActivity.runAction(new ActionContinuation(threadActivity, peer, null, 10));
                return Unit.INSTANCE;
            case 13:
                ThreadActivity threadActivity2 = (ThreadActivity) this.receiver;
                ArrayList arrayList = (ArrayList) this.what;
                ThreadActivity.Companion companion4 = ThreadActivity.Companion;
                // Selection is cleared first, then the captured list goes into an ActionCoroutine
                // run through runAction.
                threadActivity2.clearSelection();
                threadActivity2.runAction(new ActionCoroutine(arrayList, threadActivity2, null, 9));
                return Unit.INSTANCE;
            case 14:
                LinkedChat chat = (LinkedChat) this.receiver;
                ThreadActivity threadActivity3 = (ThreadActivity) this.what;
                ThreadActivity.Companion companion5 = ThreadActivity.Companion;
                boolean isMember = chat.isMember;
                String str2 = chat.username;
                // Three outcomes: a member opens the conversation by chat id; a non-member with a
                // non-blank username gets the join screen for that username; a non-member whose
                // username is null or blank (e.g. "  ") falls back to an ActionContinuation over
                // the chat.
                if (isMember) {
                    ThreadActivity.Companion companion6 = ThreadActivity.Companion;
                    int chatId = chat.id;
                    companion6.getClass();
                    threadActivity3.startActivity(ThreadIntents.newConversationIntent(threadActivity3, chatId));
                } else {
                    if (str2 == null || StringsKt.isBlank(str2)) {
                        threadActivity3.runAction(new ActionContinuation(chat, threadActivity3, null, 8));
                    } else {
                        JoinGroupActivity.Companion.getClass();
                        threadActivity3.startActivity(GroupIntentsKt.createJoinIntent(threadActivity3, str2, false));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any other kind searches the string from index 0 and returns the first match, or
                // null when nothing matches.
                return ((Regex) this.receiver).find((String) this.what, 0);
        }
    }
}
