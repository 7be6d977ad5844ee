/*
 * Runs one of many deferred UI actions chosen by kind, with each case reading target, payload and
 * extra as the types that kind expects; a mismatched cast throws ClassCastException. The actions
 * cover group linking and stop words, chat list confirm and rename dialogs, request loading,
 * account phone and deletion steps, a privacy duration input, sticker and storage tasks, and
 * thread reactions. Most cases either show a dialog whose confirm callback carries the work on, or
 * build a task object and pass it along with the activity.
 */
package groupui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.MessageReader;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.settings.AccountActivity;
import app.velvilin.lite.ui.settings.DeleteAccountActivity;
import app.velvilin.lite.ui.settings.PrivacyActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.settings.StorageActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import app.auth.SignInOutcome;
import screens.ChatListCommand;
import screens.ConversationListFragment;
import common.DeferredViewAdder;
import common.Dialogs;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.UiCoroutineTask;
import app.factory.ActivityCoroutine;
import app.account.ConversationsState;
import app.factory.ServiceLocator;
import tasks.ActivityTaskContinuation;
import util.UiUtils;
import app.sessions.ActionContinuation;
import W0.StickerPackOpener;
import app.velvilin.lite.ui.settings.StickersHubCompanion;
import storage.StorageTaskCoroutine;
import app.media.BackgroundTaskCoroutine;
import app.media.DispatchLambda;
import chat.EmojiPicker;
import chat.MessageReactionHandler;
import chat.ThreadActivityHandler;
import chat.ThreadIntents;
import views.ViewHelpers;
import gifs.GifSearchState;
import bindings.PackItemViews;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;

public final class MultiActionRunner implements Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 to 14 each have their own case, and every other value
     * takes the emoji reaction branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Shortcut constructor for kind 4: the requests screen, the conversation and a count.
     */
    public MultiActionRunner(RequestsActivity target, Conversation payload, Integer extra) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0: with a linked id the user is asked to unlink; without one, a picker
                // lists the conversations that could be linked.
                Integer linkedId = (Integer) this.extra;
                GroupSettingsActivity activity = (GroupSettingsActivity) this.target;
                Conversation conversation = (Conversation) this.payload;
                GroupSettingsCompanion companion = GroupSettingsActivity.Companion;
                if (linkedId != null) {
                    List muteDurations = Dialogs.MUTE_DURATIONS;
                    String title = activity.getString(R.string.group_unlink_title);
                    String message = activity.getString(R.string.group_unlink_message);
                    String confirm = activity.getString(R.string.group_unlink_confirm);
                    l4.h_2.d(confirm, "getString(...)");
                    // Confirming the unlink invokes GroupSettingsActionHandler with option 3.
                    Dialogs.showConfirmDialog(activity, title, message, confirm, true, new GroupSettingsActionHandler(3, activity));
                } else {
                    boolean isChannel = conversation.isChannel();
                    Iterable all = (Iterable) ((ConversationsState) ServiceLocator.getChatStore().state.getValue()).conversations;
                    // Conversations of the opposite kind that are not linked yet
                    ArrayList candidates = new ArrayList<>();
                    for (Object o : all) {
                        Conversation other = (Conversation) o;
                        // Only groups or channels whose permissions allow changeInfo are
                        // considered, and this conversation itself is excluded.
                        if (other.isGroupOrChannel() && other.getPermsOrDefault().changeInfo && other.id != conversation.id) {
                            boolean otherIsChannel = other.isChannel();
                            // A channel looks for groups with no channelId; a group looks for
                            // channels with no discussionId.
                            if (isChannel ? !otherIsChannel && other.channelId == null : otherIsChannel && other.discussionId == null) {
                                candidates.add(other);
                            }
                        }
                    }
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(isChannel ? R.string.group_link_group_title : R.string.group_link_channel_title);
                    builder.setNegativeButton(R.string.action_cancel, null);
                    // A channel gets one extra first entry for creating a new linked group, while
                    // a group gets none. So the none message can only appear for a group with no
                    // candidates.
                    List extraOptions = isChannel ? CollectionsKt.listOf("\uff0b " + activity.getString(R.string.group_create_linked)) : EmptyList.INSTANCE;
                    if (candidates.isEmpty() && extraOptions.isEmpty()) {
                        String string = activity.getString(R.string.group_link_none);
                        builder.setMessage(string);
                    } else {
                        Collection extraCollection = (Collection) extraOptions;
                        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
                        int size = candidates.size();
                        int index = 0;
                        while (index < size) {
                            Object o = candidates.get(index);
                            index++;
                            Conversation other = (Conversation) o;
                            String label = other.alias;
                            // The label falls back from alias to title, then to an empty string.
                            if (label == null) {
                                label = other.title;
                                if (label == null) {
                                    label = "";
                                }
                            }
                            names.add(label);
                        }
                        // Extra options come first, so a channel with two candidates shows
                        // [create, first, second]. Item indexes are therefore offset by the size
                        // of extraOptions, which MemberPickClickListener also receives.
                        builder.setItems((CharSequence[]) CollectionsKt.plus(extraCollection, names).toArray(new String[0]),
                                new MemberPickClickListener(extraOptions, activity, conversation, candidates, isChannel));
                    }
                    builder.show();
                }
                return X3.v_2.a;
            }
            case 1:
                ((GroupSettingsActivity) this.target).addStopWord((List) this.extra, (GroupSettings) this.payload);
                return X3.v_2.a;
            case 2:
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
                Context context = (Context) this.extra;
                List muteDurations = Dialogs.MUTE_DURATIONS;
                String string = conversationListFragment.getString(R.string.main_mark_read_title);
                String string2 = conversationListFragment.getString(R.string.main_mark_read_body);
                String string3 = conversationListFragment.getString(R.string.mute_confirm);
                l4.h_2.d(string3, "getString(...)");
                // Confirming runs ChatListCommand over the payload conversation list. The dialog's
                // context comes from extra, not from the fragment.
                Dialogs.showConfirmDialog(context, string, string2, string3, false, new ChatListCommand((List) this.payload, conversationListFragment));
                return X3.v_2.a;
            case 3:
                Conversation conv = (Conversation) this.payload;
                ConversationListFragment ctx = (ConversationListFragment) this.extra;
                Context dialogCtx = (Context) this.target;
                // The selection is cleared before the rename dialog opens.
                ctx.setSelectedIds(EmptySet.INSTANCE);
                List muteDurations2 = Dialogs.MUTE_DURATIONS;
                String title = ctx.getString(R.string.rename_dialog_title);
                l4.h_2.d(title, "getString(...)");
                String message = ctx.getString(R.string.rename_dialog_message);
                String alias = conv.alias;
                String ok = ctx.getString(R.string.rename_apply);
                l4.h_2.d(ok, "getString(...)");
                // The input starts with the current alias, which may be null. DispatchLambda kind
                // 2, holding the fragment and the conversation, is the dialog's callback.
                Dialogs.showInputDialog(dialogCtx, title, message, alias, 40, ok, new DispatchLambda(ctx, 2, conv));
                return X3.v_2.a;
            case 4:
                RequestsActivity requestsActivity = (RequestsActivity) this.target;
                Conversation conversation = (Conversation) this.payload;
                Integer count = (Integer) this.extra;
                // Kind 4 is the one built by the three-argument constructor.
                requestsActivity.loadRequests(new ActionContinuation(conversation, count, null, 6));
                return X3.v_2.a;
            case 5:
                TextView textView = (TextView) this.target;
                EditText input = (EditText) this.extra;
                AccountActivity accountActivity = (AccountActivity) this.payload;
                int stable2 = AccountActivity.$stable;
                // Keeps digits only: for example "+44 20-7" becomes "44207". Text with no digits
                // gives an empty string, which is still passed on.
                StringBuilder sb = new StringBuilder();
                String text = input.getText().toString();
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char charAt = text.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String digits = sb.toString();
                // The sending status is shown before the task is built.
                ViewHelpers.setStatusText(textView, accountActivity.getString(R.string.account_phone_sending), false);
                w4.v_2.m(androidx.lifecycle.N_2.c(accountActivity), null, new UiCoroutineTask(17, null, textView, accountActivity, digits), 3);
                return X3.v_2.a;
            case 6:
                CheckBox checkBox = (CheckBox) this.extra;
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.target;
                TextView statusView = (TextView) this.payload;
                int stable3 = DeleteAccountActivity.$stable;
                // Nothing happens unless the confirmation box is ticked.
                if (checkBox.isChecked()) {
                    w4.v_2.m(androidx.lifecycle.N_2.c(deleteAccountActivity), null, new ActivityTaskContinuation(deleteAccountActivity, statusView, null, 22), 3);
                }
                return X3.v_2.a;
            case 7:
                EditText editText = (EditText) this.target;
                DeleteAccountActivity deleteAccountActivity2 = (DeleteAccountActivity) this.extra;
                TextView statusView2 = (TextView) this.payload;
                int stable4 = DeleteAccountActivity.$stable;
                String otp = editText.getText().toString();
                ViewHelpers.setStatusText(statusView2, deleteAccountActivity2.getString(R.string.settings_deleting), false);
                // Kinds 7 and 8 build the same task. Kind 7 passes the typed code with no token,
                // and kind 8 passes no code with the token from a successful sign-in.
                w4.v_2.m(androidx.lifecycle.N_2.c(deleteAccountActivity2), null, new BackgroundTaskCoroutine(otp, null, statusView2, deleteAccountActivity2, null), 3);
                return X3.v_2.a;
            case 8:
                SignInOutcome.Success response = (SignInOutcome.Success) this.target;
                DeleteAccountActivity ctx2 = (DeleteAccountActivity) this.extra;
                TextView statusView3 = (TextView) this.payload;
                String token = response.token;
                int stable5 = DeleteAccountActivity.$stable;
                ViewHelpers.setStatusText(statusView3, ctx2.getString(R.string.settings_deleting), false);
                w4.v_2.m(androidx.lifecycle.N_2.c(ctx2), null, new BackgroundTaskCoroutine(null, token, statusView3, ctx2, null), 3);
                return X3.v_2.a;
            case 9:
                TextView textView2 = (TextView) this.target;
                EditText editText2 = (EditText) this.extra;
                PrivacyActivity privacyActivity = (PrivacyActivity) this.payload;
                int stable6 = PrivacyActivity.$stable;
                // Non-numeric or empty text parses to null and is treated as 0, so it gets the
                // invalid message like any value below 1.
                Integer parsed = StringsKt.toIntOrNull(editText2.getText().toString());
                int hours = parsed != null ? parsed : 0;
                // Values of 1 or more are saved as minutes. For example, 12 hours becomes 720,
                // while 800 hours gives 48000 and is capped to 43200.
                if (hours <= 0) {
                    ViewHelpers.setStatusText(textView2, privacyActivity.getString(R.string.duration_invalid), true);
                } else {
                    // Hours are stored as minutes, capped at 30 days
                    PrivacyActivity.applySetting(privacyActivity, textView2, "ghostMinutes", hours * 60 <= 43200 ? hours * 60 : 43200);
                    // The setting is applied before this second task is built.
                    w4.v_2.m(androidx.lifecycle.N_2.c(privacyActivity), null, new ActivityCoroutine(privacyActivity, null, 10), 3);
                }
                return X3.v_2.a;
            case 10:
                StickersHubActivity stickersHubActivity = (StickersHubActivity) this.extra;
                Sticker sticker = (Sticker) this.target;
                StickerPack pack = (StickerPack) this.payload;
                long stickerId = sticker.id;
                // The pack id is a boxed Long and may be null when it is passed on.
                Long packId = pack.id;
                StickersHubCompanion companion9 = StickersHubActivity.Companion;
                w4.v_2.m(androidx.lifecycle.N_2.c(stickersHubActivity), null, new StickerPackOpener(stickerId, packId, null, stickersHubActivity, null), 3);
                return X3.v_2.a;
            case 11:
                TextView textView3 = (TextView) this.extra;
                StorageActivity storageActivity = (StorageActivity) this.target;
                PackItemViews itemViews = (PackItemViews) this.payload;
                int stable7 = StorageActivity.$stable;
                ViewHelpers.setStatusText(textView3, storageActivity.getString(R.string.storage_deleting), false);
                w4.v_2.m(androidx.lifecycle.N_2.c(storageActivity), null, new StorageTaskCoroutine(itemViews, storageActivity, textView3, null), 3);
                return X3.v_2.a;
            case 12:
                DeferredViewAdder adder = (DeferredViewAdder) this.extra;
                ThreadActivityHandler handler = (ThreadActivityHandler) this.target;
                MessageReader reader = (MessageReader) this.payload;
                // The sheet closes before the handler acts on the reader's id.
                adder.dialog.dismiss();
                handler.handleAction(reader.id);
                return X3.v_2.a;
            case 13:
                androidx.appcompat.app.AppCompatActivity ctx3 = (androidx.appcompat.app.AppCompatActivity) this.extra;
                Sticker s = (Sticker) this.target;
                GifSearchState state = (GifSearchState) this.payload;
                // Opens loading for the sticker's pack id, using the search state's callback cast
                // to Function1.
                UiUtils.showLoadingDialog(ctx3, s.packId, (Function1) state.callback);
                return X3.v_2.a;
            case 14:
                androidx.appcompat.app.AppCompatDialog fm = (BottomSheetDialog) this.extra;
                GifSearchState state2 = (GifSearchState) this.target;
                Sticker s2 = (Sticker) this.payload;
                // Dismisses the sheet first, then passes the chosen sticker to the state's
                // callback.
                fm.dismiss();
                ((Function1) state2.callback).invoke(s2);
                return X3.v_2.a;
            default:
                // Every kind above 14 lands here. The emoji picker is shown for this emoji, with a
                // MessageReactionHandler bound to the activity and the message.
                ThreadActivity threadActivity = (ThreadActivity) this.extra;
                String emoji = (String) this.target;
                Message message2 = (Message) this.payload;
                ThreadActivity.Companion companion11 = ThreadActivity.Companion;
                EmojiPicker.show(threadActivity, emoji, new MessageReactionHandler(threadActivity, message2, 2));
                return X3.v_2.a;
        }
    }

    /**
     * General constructor. Its argument order is extra, target, payload, which differs from the
     * field order.
     */
    public MultiActionRunner(Object extra, Object target, Object payload, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }
}
