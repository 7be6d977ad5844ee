/*
 * Turns a Function2 callback bound to a ThreadActivity into one of four message actions, chosen by
 * the kind fixed at construction. For kind 0 it reads the repository's conversation snapshot. It
 * then works out whether the message is the user's own, unsupported, or still unconfirmed
 * (negative id), and looks up the user's own reaction. Next it fills an OptionsDialog with quick
 * reactions and menu items in a fixed order and shows it anchored to the pressed view. The other
 * kinds pass straight to the activity through runAction, toggleSelection or toggleReaction, and
 * every branch returns Unit.
 */
package chat;

import android.view.View;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Reaction;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.ui.thread.ThreadActivity;
import app.ui2.OptionsDialog;
import domain.suffixes.RecentStickers;
import groupui.ConversationFlagAction;
import groupui.MultiActionRunner;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

/**
 * kind selects the behaviour. 0 builds the message options menu, 1 removes a poll option (by its
 * id), 2 toggles selection, and any other value toggles a given emoji.
 */
public final class MessageActionHandler implements Function2 {
    /**
     * Fixed per instance. It picks the branch in invoke and so decides what types the two invoke
     * arguments must have.
     */
    public final int kind;
    public final ThreadActivity activity;

    public MessageActionHandler(ThreadActivity threadActivity, int kind) {
        this.kind = kind;
        this.activity = threadActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ThreadActivity threadActivity = this.activity;
        switch (kind) {
            case 0: {
                Message message = (Message) first;
                View view = (View) second;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "m");
                int senderId = message.fromId;
                Intrinsics.checkNotNullParameter(view, "v");
                MessageRepository messageRepository = threadActivity.repository;
                // The repository is a late-initialised property of the activity, so opening the
                // menu before it is set throws instead of building a menu.
                if (messageRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
                // May be null. Then the group test fails and the permission-based items depend
                // only on threadRoot or on ownership.
                Conversation conversation = (Conversation) messageRepository.conversationStateCopy.getValue();
                String type = message.mediaType;
                boolean deleted = message.unsupported;
                // A negative id marks a message not yet confirmed. For example, id -3 gives
                // pendingState -3, which makes actionable false and blocks editing and the header.
                Long pendingState = message.messageId < 0 ? Long.valueOf(message.messageId) : null;
                boolean isOwn = senderId == threadActivity.selfId;
                // Inside a thread view (threadRoot set) moderation is offered regardless of
                // permissions. Otherwise it needs the conversation's send permission.
                boolean canModerate = threadActivity.threadRoot != null || (conversation != null && conversation.getPermsOrDefault().send);
                Iterator it = message.reactions.iterator();
                Object candidate;
                // Linear scan for the first reaction whose userId equals selfId. If none matches,
                // candidate ends as null and ownEmoji stays null.
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    } else {
                        candidate = it.next();
                        if (((Reaction) candidate).userId == threadActivity.selfId) {
                            break;
                        }
                    }
                }
                Reaction reaction = (Reaction) candidate;
                String ownEmoji = reaction != null ? reaction.emoji : null;
                boolean actionable = !deleted && pendingState == null;
                OptionsDialog optionsDialog = new OptionsDialog(threadActivity, 3);
                if (actionable) {
                    // Only the first seven entries of EmojiPicker.emojis become quick reactions,
                    // with the user's current emoji, if any, marked as selected.
                    List quickEmojis = CollectionsKt.take(EmojiPicker.emojis, 7);
                    MessageReactionHandler replyAction = new MessageReactionHandler(threadActivity, message, 0);
                    MultiActionRunner multiActionRunner = new MultiActionRunner(threadActivity, ownEmoji, message, 15);
                    optionsDialog.labels = quickEmojis;
                    optionsDialog.selected = ownEmoji;
                    optionsDialog.reactionHandler = replyAction;
                    optionsDialog.multiActionRunner = multiActionRunner;
                }
                int selfId = threadActivity.selfId;
                // In a thread view the message must carry a threadId; otherwise the conversation
                // type must be "group". In both cases the message must also be the user's own,
                // have a positive id and not be unsupported.
                if ((threadActivity.threadRoot != null ? message.threadId != null : Intrinsics.areEqual(conversation != null ? conversation.type : null, "group")) && senderId == selfId && message.messageId > 0 && !deleted && pendingState == null) {
                    optionsDialog.header = new MessageReactionHandler(threadActivity, message, 1);
                }
                if (canModerate && actionable) {
                    String string = threadActivity.getString(2131756758);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    optionsDialog.addItem(2131165454, string, false, new ActionClick(threadActivity, message, 2));
                }
                String text = message.body;
                // Added only when the body has at least one non-whitespace character, so null, ""
                // and "   " all skip it.
                if (text != null && !StringsKt.isBlank(text)) {
                    String textLabel = threadActivity.getString(2131756697);
                    Intrinsics.checkNotNullExpressionValue(textLabel, "getString(...)");
                    optionsDialog.addItem(2131165424, textLabel, false, new ActionClick(threadActivity, message, 3));
                }
                if (isOwn) {
                    boolean notEditable;
                    // Polls, stickers, messages with a media URL, pending messages and forwarded
                    // messages are never editable, whatever their age.
                    if (Intrinsics.areEqual(type, "poll") || Intrinsics.areEqual(type, "sticker") || message.mediaUrl != null || pendingState != null || message.forwardedFrom != null) {
                        notEditable = true;
                    } else {
                        // own plain messages stay editable for ten days
                        Long createdAt = RecentStickers.parse(message.createdAt);
                        // 864000000 ms is 10 × 24 × 3600 × 1000. A createdAt that
                        // RecentStickers.parse returns as null counts as not editable, and an age
                        // of exactly ten days is already excluded because the test uses >=.
                        notEditable = createdAt == null || System.currentTimeMillis() - createdAt.longValue() >= 864000000;
                    }
                    if (!notEditable) {
                        String editLabel = threadActivity.getString(2131756703);
                        Intrinsics.checkNotNullExpressionValue(editLabel, "getString(...)");
                        optionsDialog.addItem(2131165428, editLabel, false, new ActionClick(threadActivity, message, 4));
                    }
                }
                if (actionable) {
                    String label = threadActivity.getString(2131756706);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    optionsDialog.addItem(2131165460, label, false, new ActionClick(threadActivity, message, 5));
                }
                // Offered only outside a thread view. The label depends on whether pinnedAt is
                // set, and that same state is passed to ConversationFlagAction.
                if (actionable && threadActivity.threadRoot == null) {
                    boolean flagged = message.pinnedAt != null;
                    String flagLabel = threadActivity.getString(flagged ? 2131756809 : 2131756743);
                    Intrinsics.checkNotNullExpressionValue(flagLabel, "getString(...)");
                    optionsDialog.addItem(2131165451, flagLabel, false, new ConversationFlagAction(threadActivity, message, flagged, 1));
                }
                if (actionable) {
                    String label = threadActivity.getString(2131755779);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    optionsDialog.addItem(2131165418, label, false, new ActionClick(threadActivity, message, 6));
                }
                // Unlike most items this one ignores actionable, so unsupported or pending
                // messages still get it when they are the user's own or deleteMessages is granted.
                if (isOwn || (conversation != null && conversation.getPermsOrDefault().deleteMessages)) {
                    String deleteLabel = threadActivity.getString(2131756698);
                    Intrinsics.checkNotNullExpressionValue(deleteLabel, "getString(...)");
                    optionsDialog.addItem(2131165467, deleteLabel, true, new ActionClick(threadActivity, message, 7));
                }
                // Also ignores actionable. It appears only for other users' messages and is added
                // last.
                if (!isOwn) {
                    String label = threadActivity.getString(2131756380);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    optionsDialog.addItem(2131165430, label, true, new ActionClick(threadActivity, message, 1));
                }
                // Items appear in the order they were added above, so moving an addItem call
                // reorders the menu.
                optionsDialog.show(view, false);
                return unit;
            }
            case 1: {
                Message message = (Message) first;
                // In this branch the second argument is a Number, narrowed to int and handed to
                // ReactAction, which the activity runs through runAction.
                int intValue = ((Number) second).intValue();
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "m");
                threadActivity.runAction(new ReactAction(threadActivity, message, intValue, null));
                return unit;
            }
            case 2: {
                Message message = (Message) first;
                View view = (View) second;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "m");
                // The view is still null-checked even though this branch never uses it, so a null
                // second argument throws here.
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                threadActivity.toggleSelection(message);
                return unit;
            }
            // Reached for every kind other than 0, 1 and 2, where the second argument must be a
            // non-null String.
            default: {
                Message message = (Message) first;
                String emoji = (String) second;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "m");
                Intrinsics.checkNotNullParameter(emoji, "emoji");
                threadActivity.toggleReaction(message, emoji);
                return unit;
            }
        }
    }
}
