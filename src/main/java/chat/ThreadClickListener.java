/*
 * Routes clicks from the views of ThreadActivity to one of eighteen numbered handlers or a
 * default, picked by the action index fixed when the listener is built. Every branch works on the
 * held activity's own fields: its view bindings, its message repository, its link preview
 * controller and flags such as isPending, editing and replyTo. Branches either change views and
 * dialogs directly or hand a coroutine object to the activity, through runAction, loadAround or
 * alongside its lifecycle scope. The send branch does the most work: it sends staged media, checks
 * and sends moderation commands, submits edits, or posts a new message with mentions, inline
 * stickers and a link preview.
 */
package chat;

import app.velvilin.lite.R;

import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.jsonparse.DeferredAction;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Features;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.data.RealtimeSocket2;
import app.velvilin.lite.data.ThreadRoom;
import app.velvilin.lite.ui.thread.ThreadActivity;
import databinding.ActivityThreadBinding;
import binding.ThreadViewBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.Dialogs;
import formatting.ViewUtils;
import gifs.GifSearchState;
import ui.people.AsyncLoadTask;
import app.ui2.OptionsDialog;
import app.account.ClearEdit;
import app.account.CoroutineTasks;
import app.account.RainEmoji;
import app.account.LinkInput;
import app.account.LinkPreviewFetcher;
import app.account.MessageEdit;
import app.account.NoEdit;
import app.account.ReplaceEdit;
import app.account.ThreadState;
import app.network.LazyProvider;
import app.sessions.ActionContinuation;
import app.factory.ServiceLocator;
import theme.ThemeColors;
import util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

/** Click listener for the views of ThreadActivity; the action index picks the handler. */
public final class ThreadClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor and never changed. Values 0 to 17 each have their own branch
     * in onClick, and every other value, negative ones included, runs the default branch that
     * opens the search bar.
     */
    public final int action;
    /**
     * Every branch reads and changes this activity's state, so the listener only works while the
     * activity's bindings and repository are set.
     */
    public final ThreadActivity activity;

    /**
     * The index is not range-checked here. An unlisted value is not rejected and simply reaches
     * the default branch on click.
     */
    public ThreadClickListener(ThreadActivity threadActivity, int i) {
        this.action = i;
        this.activity = threadActivity;
    }

    /**
     * Each branch returns straight after its work, so a click runs exactly one handler. A missing
     * binding, repository or link controller on the activity ends the click in a throw and does
     * not skip silently.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // These three locals are shared helpers: none is compared against the preview state in the
        // dismiss branch, empty is the fallback peer name in the info dialog, and gone (View.GONE)
        // hides the sticker search field when GIFs are off.
        NoneState none = NoneState.INSTANCE;
        String empty = "";
        int gone = 8;
        ThreadActivity threadActivity = this.activity;
        switch (i) {
            case 0:
                // The jump counter is reset before scrolling, so the scroll starts from a clean
                // count.
                threadActivity.jumpCount = 0;
                ActivityThreadBinding threadBinding = threadActivity.binding;
                if (threadBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                RecyclerView recyclerView = threadBinding.recycler;
                ListAdapter conversationAdapterHolder = threadActivity.adapter;
                if (conversationAdapterHolder == null) {
                    l4.h_2.i("adapter");
                    throw null;
                }
                // The target is the last adapter position, clamped at zero. With 10 items it is 9;
                // with an empty adapter it is 0, never -1.
                int max = Math.max(0, conversationAdapterHolder.getItemCount() - 1);
                // scrolls smoothly to the last item
                // Without a layout manager the scroll is only logged and skipped, not thrown.
                recyclerView.smoothScrollToPosition(max);
                return;
            case 1:
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                // The activity's lifecycle scope and a ThreadActivityJob built with code 3 are
                // passed to w4.v_2.m.
                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new ThreadActivityJob(threadActivity, null, 3), 3);
                return;
            case 2:
                ThreadActivity.Companion companion2 = ThreadActivity.Companion;
                ServiceLocator serviceLocator = ServiceLocator.instance;
                RealtimeSocket2 database = ServiceLocator.getDatabase();
                // All backoff entries are evicted first, then the socket is woken. Only after both
                // steps is job 4 passed on with the lifecycle scope.
                database.backoff.evictAll();
                database.wake();
                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new ThreadActivityJob(threadActivity, null, 4), 3);
                return;
            case 3:
                MessageRepository messageRepository = threadActivity.repository;
                if (messageRepository == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                // Pinned messages are computed from the current initial-message state and the
                // current conversation. The pair holds the loaded pinned list and the total pinned
                // count, which can be larger than the loaded list.
                ThreadState threadState = (ThreadState) messageRepository.initialMessagesState.getValue();
                MessageRepository messageRepository2 = threadActivity.repository;
                if (messageRepository2 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                Pair pinnedMessages = ThreadActivity.pinnedMessages(threadState, (Conversation) messageRepository2.conversationStateCopy.getValue());
                List pinned = (List) pinnedMessages.getFirst();
                int total = ((Number) pinnedMessages.getSecond()).intValue();
                // With no loaded pinned message the click does nothing, and pinnedIndex is left
                // unchanged.
                if (!pinned.isEmpty()) {
                    // The index is reduced modulo the loaded count, so it always lands inside the
                    // list. With pinnedIndex 4 and 3 loaded pins, the message at position 1 is the
                    // one jumped to.
                    threadActivity.jumpToMessage(((Message) pinned.get(threadActivity.pinnedIndex % pinned.size())).messageId);
                    // More pins exist than are loaded, so job 15 is started alongside the jump.
                    if (total > pinned.size()) {
                        w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new ThreadActivityJob(threadActivity, null, 15), 3);
                    }
                    // The index advances modulo the total pin count, with a total below 1 treated
                    // as 1 so the modulo never divides by zero. With total 5 and index 4 the next
                    // index is 0; with total 0 it stays 0.
                    threadActivity.pinnedIndex = (threadActivity.pinnedIndex + 1) % (total < 1 ? 1 : total);
                    MessageRepository messageRepository3 = threadActivity.repository;
                    if (messageRepository3 == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    // State and conversation are read again after the index moves, and the pinned
                    // bar is redrawn from these values.
                    ThreadState threadState2 = (ThreadState) messageRepository3.initialMessagesState.getValue();
                    MessageRepository messageRepository4 = threadActivity.repository;
                    if (messageRepository4 != null) {
                        threadActivity.updatePinnedBar(threadState2, (Conversation) messageRepository4.conversationStateCopy.getValue());
                        return;
                    } else {
                        l4.h_2.i("repo");
                        throw null;
                    }
                }
                return;
            case 4:
                ThreadActivity.Companion companion3 = ThreadActivity.Companion;
                threadActivity.showMessageMenu();
                return;
            case 5:
                // Any running jump job is cancelled before the bar is hidden. A null job is
                // skipped.
                kotlinx.coroutines.Job job = threadActivity.jumpJob;
                if (job != null) {
                    job.cancel(null);
                }
                ActivityThreadBinding threadBinding2 = threadActivity.binding;
                if (threadBinding2 != null) {
                    // 8 is View.GONE, so the bar is removed from the layout and leaves no blank
                    // space.
                    threadBinding2.pinnedBar.setVisibility(8);
                    return;
                } else {
                    l4.h_2.i("b");
                    throw null;
                }
            case 6:
                MessageRepository messageRepository5 = threadActivity.repository;
                if (messageRepository5 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                Conversation conversation = (Conversation) messageRepository5.conversationStateCopy.getValue();
                // A missing conversation, peer or display name falls back to the empty string, so
                // the dialog still opens, with a blank name.
                Peer peer = conversation != null ? conversation.peer : null;
                String peerName = peer != null ? peer.displayName() : null;
                String shownName = peerName != null ? peerName : empty;
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(threadActivity);
                alertBuilder.setTitle(2131756720);
                // The name is substituted into the message resource under the key "name".
                String dialogText = ViewUtils.formatString(threadActivity, 2131756717, new Pair("name", shownName));
                alertBuilder.setMessage(dialogText);
                // A null listener on the positive button makes it just close the dialog.
                alertBuilder.setPositiveButton(2131756719, null);
                alertBuilder.show();
                return;
            case 7:
                ThreadActivity.Companion companion4 = ThreadActivity.Companion;
                // CoroutineTasks with code 3 is handed to the activity's runAction.
                threadActivity.runAction(new CoroutineTasks(threadActivity, null, 3));
                return;
            case 8:
                MessageRepository messageRepository6 = threadActivity.repository;
                if (messageRepository6 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                Conversation conversation2 = (Conversation) messageRepository6.conversationStateCopy.getValue();
                // Without a loaded conversation or peer the click does nothing and no dialog is
                // shown.
                if (conversation2 != null) {
                    Peer peer2 = conversation2.peer;
                    if (peer2 != null) {
                        String peerName2 = peer2.displayName();
                        String title = ViewUtils.formatString(threadActivity, 2131756839, new Pair("name", peerName2));
                        String message = threadActivity.getString(2131756397);
                        String confirmText = threadActivity.getString(2131756838);
                        l4.h_2.d(confirmText, "getString(...)");
                        // The DeferredAction passed as the confirm callback carries the peer
                        // captured here. The peer is not read again from the repository when the
                        // user confirms.
                        Dialogs.showConfirmDialog(threadActivity, title, message, confirmText, true, new DeferredAction(threadActivity, 12, peer2));
                    }
                }
                return;
            case 9:
                int conversationId = threadActivity.conversationId;
                ThreadActionHandler threadActionHandler = new ThreadActionHandler(threadActivity, 16);
                // An AsyncLoadTask for the current conversation id, with a ThreadActionHandler of
                // code 16 as its callback, is passed with the lifecycle scope.
                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new AsyncLoadTask(conversationId, threadActivity, threadActionHandler, null, 1), 3);
                return;
            case 10:
                // Flips the pending flag first, so the icon, the toast and the composer refresh
                // below all see the new value.
                boolean nowPending = !threadActivity.isPending;
                threadActivity.isPending = nowPending;
                ThreadViewBinding threadViewBinding = threadActivity.composerBinding;
                if (threadViewBinding == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                // The icon resource follows the new flag value. The toast uses length 0 (short)
                // and also reads the new value from the activity.
                threadViewBinding.toggleIcon.setImageResource(nowPending ? 2131165409 : 2131165408);
                Toast.makeText(threadActivity, threadActivity.isPending ? 2131755776 : 2131755775, 0).show();
                MessageRepository messageRepository7 = threadActivity.repository;
                if (messageRepository7 != null) {
                    // The composer is refreshed with the current conversation, which may be null
                    // if none is loaded yet.
                    threadActivity.updateComposerState((Conversation) messageRepository7.conversationStateCopy.getValue());
                    return;
                } else {
                    l4.h_2.i("repo");
                    throw null;
                }
            case 11:
                MessageRepository messageRepository8 = threadActivity.repository;
                if (messageRepository8 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                ThreadRoom threadRoom = (ThreadRoom) messageRepository8.threadRoomStateCopy.getValue();
                // ActionContinuation runs only when a thread room is loaded; otherwise the click
                // is ignored.
                if (threadRoom != null) {
                    threadActivity.runAction(new ActionContinuation(threadRoom, threadActivity, null, 7));
                    return;
                }
                return;
            case 12:
                LinkPreviewController linkPreviewController = threadActivity.linkCard;
                if (linkPreviewController == null) {
                    l4.h_2.i("linkCard");
                    throw null;
                }
                // The URL to dismiss depends on the preview state: the loading URL, the URL of the
                // ready input, the URL of the kept card, or pendingUrl when the state is
                // NoneState.
                PreviewState previewState = linkPreviewController.state;
                String url;
                if (previewState instanceof LoadingUrl) {
                    url = ((LoadingUrl) previewState).url;
                } else if (previewState instanceof ReadyInput) {
                    url = ((ReadyInput) previewState).input.url;
                } else if (previewState instanceof KeptLinkCard) {
                    url = ((KeptLinkCard) previewState).card.url;
                } else if (!l4.h_2.a(previewState, none)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    url = linkPreviewController.pendingUrl;
                }
                // A null URL is not recorded, but the fetch is cancelled in every case.
                if (url != null) {
                    linkPreviewController.dismissedUrls.add(url);
                }
                linkPreviewController.cancelFetch();
                return;
            case 13:
                // sends the staged attachment, a moderation command, an edit or a new message
                StagedMedia stagedMedia = threadActivity.stagedAttachment;
                // Staged media takes priority. When it is set, the text in the input is used only
                // as its caption and no command or plain message is sent.
                if (stagedMedia != null) {
                    ThreadViewBinding threadViewBinding2 = threadActivity.composerBinding;
                    if (threadViewBinding2 == null) {
                        l4.h_2.i("c");
                        throw null;
                    }
                    String caption = threadViewBinding2.input.getText().toString();
                    // The caption is dropped to null when the b1 check holds on it, or when the
                    // media has a non-null budget. In that case the media is sent without text.
                    if (t4.o_2.b1(caption) || stagedMedia.budget != null) {
                        caption = null;
                    }
                    LinkPreviewController linkPreviewController2 = threadActivity.linkCard;
                    if (linkPreviewController2 == null) {
                        l4.h_2.i("linkCard");
                        throw null;
                    }
                    // The dismissed and failed URL sets are emptied and any fetch is stopped, so
                    // the next message starts preview detection fresh.
                    linkPreviewController2.dismissedUrls.clear();
                    linkPreviewController2.failedUrls.clear();
                    linkPreviewController2.cancelFetch();
                    ThreadViewBinding threadViewBinding3 = threadActivity.composerBinding;
                    if (threadViewBinding3 == null) {
                        l4.h_2.i("c");
                        throw null;
                    }
                    // The input and the staged media are cleared before the send starts. The local
                    // stagedMedia keeps what is needed, so the composer is free while the upload
                    // runs.
                    threadViewBinding3.input.setText("");
                    threadActivity.clearStaged();
                    boolean pendingInChannel;
                    // The flag is true only when pending mode is on and the loaded conversation is
                    // a channel. A null conversation counts as false.
                    if (threadActivity.isPending) {
                        MessageRepository messageRepository9 = threadActivity.repository;
                        if (messageRepository9 == null) {
                            l4.h_2.i("repo");
                            throw null;
                        }
                        Conversation conversation3 = (Conversation) messageRepository9.conversationStateCopy.getValue();
                        pendingInChannel = conversation3 != null && conversation3.isChannel();
                    } else {
                        pendingInChannel = false;
                    }
                    // The gif flag is checked before the video flag. GIFs and photos both use
                    // SendPhotoCoroutine, built with a different argument order, and anything else
                    // goes to SendVideoCoroutine.
                    if (stagedMedia.gif) {
                        threadActivity.loadAround(new SendPhotoCoroutine(stagedMedia, threadActivity, caption, pendingInChannel, null));
                    } else if (stagedMedia.video) {
                        String videoUri = stagedMedia.uri;
                        boolean videoPendingInChannel;
                        if (threadActivity.isPending) {
                            MessageRepository messageRepository10 = threadActivity.repository;
                            if (messageRepository10 == null) {
                                l4.h_2.i("repo");
                                throw null;
                            }
                            Conversation conversation4 = (Conversation) messageRepository10.conversationStateCopy.getValue();
                            videoPendingInChannel = conversation4 != null && conversation4.isChannel();
                        } else {
                            videoPendingInChannel = false;
                        }
                        // A short toast showing 0 percent is displayed right away and handed to
                        // the video coroutine along with the URI and caption.
                        Integer percent = 0;
                        Toast progressToast = Toast.makeText(threadActivity, ViewUtils.formatString(threadActivity, 2131756696, new Pair("percent", percent)), 0);
                        progressToast.show();
                        threadActivity.loadAround(new SendVideoCoroutine(videoUri, threadActivity, caption, videoPendingInChannel, progressToast, null));
                    } else {
                        threadActivity.loadAround(new SendPhotoCoroutine(threadActivity, stagedMedia, caption, pendingInChannel, null));
                    }
                } else {
                    ThreadViewBinding threadViewBinding4 = threadActivity.composerBinding;
                    if (threadViewBinding4 == null) {
                        l4.h_2.i("c");
                        throw null;
                    }
                    String messageText = threadViewBinding4.input.getText().toString();
                    // When the b1 check holds on the text, the click sends nothing and leaves the
                    // input unchanged.
                    if (!t4.o_2.b1(messageText)) {
                        List mentionCandidates = threadActivity.getMentionCandidates();
                        Message editing = threadActivity.editing;
                        // Commands are only parsed for new messages. Edits skip straight to the
                        // mention and sticker handling below.
                        if (editing == null) {
                            MessageRepository messageRepository11 = threadActivity.repository;
                            if (messageRepository11 == null) {
                                l4.h_2.i("repo");
                                throw null;
                            }
                            Conversation conversation5 = (Conversation) messageRepository11.conversationStateCopy.getValue();
                            // Command handling also needs a loaded conversation and no open thread
                            // root. Otherwise the text is sent as an ordinary message.
                            if (conversation5 != null && threadActivity.threadRoot == null) {
                                List members = conversation5.participants;
                                CommandInput parsedCommand = CommandParser.parse(messageText);
                                String targetName = parsedCommand != null ? parsedCommand.username : null;
                                l4.h_2.e(members, "members");
                                Number targetId;
                                // The username from the command, after the f1 call with "@", is
                                // lowercased in the root locale and compared with each member's
                                // lowercased username.
                                if (targetName != null) {
                                    String wanted = t4.o_2.f1(targetName, "@").toLowerCase(Locale.ROOT);
                                    l4.h_2.d(wanted, "toLowerCase(...)");
                                    Iterator iterator = ((Iterable) members).iterator();
                                    Object found;
                                    String candidate;
                                    // The first member whose username matches wins. If no member
                                    // matches, found ends as null, so the target id stays null.
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                        candidate = ((Peer) found).username.toLowerCase(Locale.ROOT);
                                        l4.h_2.d(candidate, "toLowerCase(...)");
                                    } while (!candidate.equals(wanted));
                                    Peer member = (Peer) found;
                                    targetId = member != null ? member.id : null;
                                } else {
                                    targetId = null;
                                }
                                // The reply target's sender is used only when the command gave no
                                // username at all. A username that matched no member does not fall
                                // back to the reply.
                                if (targetId == null) {
                                    if ((parsedCommand != null ? parsedCommand.username : null) == null) {
                                        Message replyTo = threadActivity.replyTo;
                                        targetId = replyTo != null ? replyTo.fromId : null;
                                    } else {
                                        targetId = null;
                                    }
                                }
                                List commands = CommandParser.commands;
                                boolean isGroupOrChannel = conversation5.isGroupOrChannel();
                                boolean canPost = conversation5.getPermsOrDefault().commands;
                                boolean hasReply = threadActivity.replyTo != null;
                                MemberRole below = MemberRole.Below;
                                MemberRole role;
                                // The target's role is Self for the user's own id, Owner for the
                                // conversation owner, Below when the user's role level is strictly
                                // higher than the target's, and Peer otherwise, including at equal
                                // levels. With no target id the role is null.
                                if (targetId != null) {
                                    int target = targetId.intValue();
                                    int selfId = threadActivity.selfId;
                                    int ownerId = conversation5.ownerId;
                                    Integer owner = ownerId;
                                    if (target == selfId) {
                                        role = MemberRole.Self;
                                    } else if (target == ownerId) {
                                        role = MemberRole.Owner;
                                    } else if (CommandParser.roleLevel(owner, members, selfId) > CommandParser.roleLevel(owner, members, target)) {
                                        role = below;
                                    } else {
                                        role = MemberRole.Peer;
                                    }
                                } else {
                                    role = null;
                                }
                                CommandInput command = CommandParser.parse(messageText);
                                NoAction noAction = NoAction.INSTANCE;
                                CommandResult commandResult;
                                // A command in a private chat, or no command at all, gives
                                // NoAction, so the text goes on to be sent as a normal message.
                                if (command != null) {
                                    String commandName = command.command;
                                    if (isGroupOrChannel) {
                                        // In a group or channel without command permission the
                                        // result is NoAccess, whatever the target.
                                        if (!canPost) {
                                            commandResult = new NoAccess(command);
                                        } else if (hasReply || (command.username != null && !commandName.equals("del"))) {
                                            if (role == null) {
                                                role = below;
                                            }
                                            // A null role is treated as Below, so a username
                                            // matching no member still sends. "unban" always
                                            // sends; other commands send only against Below. For
                                            // example, "ban" aimed at the owner gives NoRank with
                                            // Owner.
                                            commandResult = (commandName.equals("unban") || role == below) ? new Send(command) : new NoRank(command, role);
                                        } else {
                                            commandResult = new NoTarget(command);
                                        }
                                    } else {
                                        commandResult = noAction;
                                    }
                                } else {
                                    commandResult = noAction;
                                }
                                if (!commandResult.equals(noAction)) {
                                    // Only Send clears the input and runs the command, with the
                                    // reply id taken by consumeReplyId. The other results keep the
                                    // typed text and show a hint.
                                    if (commandResult instanceof Send) {
                                        ThreadViewBinding threadViewBinding5 = threadActivity.composerBinding;
                                        if (threadViewBinding5 == null) {
                                            l4.h_2.i("c");
                                            throw null;
                                        }
                                        threadViewBinding5.input.setText("");
                                        String commandTarget = ((Send) commandResult).input.username;
                                        Long replyId = threadActivity.consumeReplyId();
                                        threadActivity.runAction(new SendCommandJob(conversation5, commandResult, commandTarget, replyId, threadActivity, null));
                                        return;
                                    }
                                    String hintText;
                                    if (commandResult instanceof NoAccess) {
                                        String accessCommand = ((NoAccess) commandResult).input.command;
                                        hintText = ViewUtils.formatString(threadActivity, 2131755688, new Pair("command", accessCommand));
                                    } else if (commandResult instanceof NoTarget) {
                                        String targetCommand = ((NoTarget) commandResult).input.command;
                                        hintText = ViewUtils.formatString(threadActivity, 2131755687, new Pair("command", targetCommand));
                                    } else {
                                        if (!(commandResult instanceof NoRank)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        NoRank noRank = (NoRank) commandResult;
                                        int ordinal = noRank.standing.ordinal();
                                        // The hint resource follows the ordinal of the blocking
                                        // role: ordinal 0 and ordinal 1 each have their own
                                        // resource, and every other ordinal shares a third.
                                        int hintId = ordinal != 0 ? ordinal != 1 ? 2131755690 : 2131755689 : 2131755691;
                                        String rankCommand = noRank.input.command;
                                        hintText = ViewUtils.formatString(threadActivity, hintId, new Pair("command", rankCommand));
                                    }
                                    ThreadViewBinding threadViewBinding6 = threadActivity.composerBinding;
                                    if (threadViewBinding6 == null) {
                                        l4.h_2.i("c");
                                        throw null;
                                    }
                                    threadViewBinding6.hint.setText(hintText);
                                    ThreadViewBinding threadViewBinding7 = threadActivity.composerBinding;
                                    if (threadViewBinding7 == null) {
                                        l4.h_2.i("c");
                                        throw null;
                                    }
                                    // 0 is View.VISIBLE, so the hint appears under the composer,
                                    // and the click ends without sending.
                                    threadViewBinding7.hint.setVisibility(0);
                                    return;
                                }
                            }
                        }
                        // Mentioned ids are found by matching the text against the candidates
                        // collected before command parsing. Inline stickers are collected from the
                        // Editable before the input is cleared.
                        List mentionedIds = MentionParser.findMentionedIds(messageText, mentionCandidates);
                        ThreadViewBinding threadViewBinding8 = threadActivity.composerBinding;
                        if (threadViewBinding8 == null) {
                            l4.h_2.i("c");
                            throw null;
                        }
                        Editable text = threadViewBinding8.input.getText();
                        l4.h_2.d(text, "getText(...)");
                        List inlineStickers = ThreadActivity.collectInlineStickers(text);
                        LinkInput linkInput;
                        // A new message carries the link preview only when the state is
                        // ReadyInput, previews are enabled, and the ready URL equals the first
                        // http link still found in the text. Editing the link away drops the
                        // preview.
                        if (editing == null) {
                            LinkPreviewController linkPreviewController3 = threadActivity.linkCard;
                            if (linkPreviewController3 == null) {
                                l4.h_2.i("linkCard");
                                throw null;
                            }
                            PreviewState previewState2 = linkPreviewController3.state;
                            ReadyInput readyInput = previewState2 instanceof ReadyInput ? (ReadyInput) previewState2 : null;
                            if (readyInput != null) {
                                linkInput = readyInput.input;
                                if (linkPreviewController3.enabled) {
                                    String linkUrl = linkInput.url;
                                    LinkPreviewFetcher linkPreviewFetcher = LinkPreviewFetcher.INSTANCE;
                                    if (!l4.h_2.a(linkUrl, LinkPreviewFetcher.findFirstHttpLink(messageText))) {
                                        linkInput = null;
                                    }
                                } else {
                                    linkInput = null;
                                }
                            } else {
                                linkInput = null;
                            }
                            // The URL sets and the fetch are reset for new messages whether or not
                            // a preview was attached.
                            linkPreviewController3.dismissedUrls.clear();
                            linkPreviewController3.failedUrls.clear();
                            linkPreviewController3.cancelFetch();
                        } else {
                            linkInput = null;
                        }
                        MessageEdit messageEdit = NoEdit.INSTANCE;
                        // For an edit, a ready preview gives ReplaceEdit. With no preview state,
                        // an existing card and no active fetch, the result is ClearEdit. In all
                        // other cases it stays NoEdit, leaving the link unchanged.
                        if (editing != null) {
                            LinkPreviewController linkPreviewController4 = threadActivity.linkCard;
                            if (linkPreviewController4 == null) {
                                l4.h_2.i("linkCard");
                                throw null;
                            }
                            PreviewState previewState3 = linkPreviewController4.state;
                            if (previewState3 instanceof ReadyInput) {
                                messageEdit = new ReplaceEdit(((ReadyInput) previewState3).input);
                            } else if (previewState3.equals(none) && linkPreviewController4.card != null) {
                                kotlinx.coroutines.Job fetchJob = linkPreviewController4.job;
                                if (fetchJob == null || !fetchJob.isActive()) {
                                    messageEdit = ClearEdit.INSTANCE;
                                }
                            }
                            // The card is cleared after its state has been read above. Clearing it
                            // first would always give NoEdit or ClearEdit wrongly.
                            linkPreviewController4.setCard(null);
                        }
                        ThreadViewBinding threadViewBinding9 = threadActivity.composerBinding;
                        if (threadViewBinding9 == null) {
                            l4.h_2.i("c");
                            throw null;
                        }
                        threadViewBinding9.input.setText("");
                        if (editing != null) {
                            // Editing mode is left before the coroutine starts. The local editing
                            // variable still holds the message being changed.
                            threadActivity.setEditing(null);
                            threadActivity.runAction(new EditMessageCoroutine(threadActivity, editing, messageText, mentionedIds, inlineStickers, messageEdit, null));
                        } else {
                            ArrayList foundUrls = RainEmoji.matchAll(messageText);
                            // Rain is shown only when exactly one match is found. Zero matches,
                            // several matches, or a null result show nothing.
                            String singleUrl = foundUrls != null ? (String) (foundUrls.size() == 1 ? foundUrls.get(0) : null) : null;
                            if (singleUrl != null) {
                                threadActivity.maybeShowRain(singleUrl);
                            }
                            // The new message is sent with its text, mention ids, inline stickers
                            // and the link input chosen above, which may be null.
                            threadActivity.loadAround(new SendCommandJob(threadActivity, messageText, mentionedIds, inlineStickers, linkInput, null));
                        }
                    }
                }
                return;
            case 14:
                MessageRepository messageRepository13 = threadActivity.repository;
                if (messageRepository13 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                Conversation conversation7 = (Conversation) messageRepository13.conversationStateCopy.getValue();
                // The pending-in-channel flag is computed once here and passed to the settings
                // item, so it reflects the state when the menu opened.
                boolean menuPendingInChannel = threadActivity.isPending && conversation7 != null && conversation7.isChannel();
                OptionsDialog optionsDialog = new OptionsDialog(threadActivity, 3);
                // The first item appears only when the activity allows posting. The settings item
                // is always added, and the thread item only outside a thread.
                if (threadActivity.canPost()) {
                    String postOptionLabel = threadActivity.getString(2131755129);
                    l4.h_2.d(postOptionLabel, "getString(...)");
                    optionsDialog.addItem(2131165414, postOptionLabel, false, new ThreadActionHandler(threadActivity, 18));
                }
                String settingsLabel = threadActivity.getString(2131755131);
                l4.h_2.d(settingsLabel, "getString(...)");
                optionsDialog.addItem(2131165407, settingsLabel, false, new ThreadSettingsDialogTask(threadActivity, menuPendingInChannel));
                if (threadActivity.threadRoot == null) {
                    String threadOptionLabel = threadActivity.getString(2131755133);
                    l4.h_2.d(threadOptionLabel, "getString(...)");
                    optionsDialog.addItem(2131165466, threadOptionLabel, false, new ThreadActionHandler(threadActivity, 19));
                }
                // The options dialog is shown after all its items are added.
                optionsDialog.show(null, true);
                return;
            case 15:
                boolean stickerPendingInChannel;
                // The pending-in-channel flag given to the sticker sender is fixed when the sheet
                // opens and is not re-read on each pick.
                if (threadActivity.isPending) {
                    MessageRepository messageRepository14 = threadActivity.repository;
                    if (messageRepository14 == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    Conversation conversation8 = (Conversation) messageRepository14.conversationStateCopy.getValue();
                    stickerPendingInChannel = conversation8 != null && conversation8.isChannel();
                } else {
                    stickerPendingInChannel = false;
                }
                // The sticker sender, the activity handler of code 13 and the action handler of
                // code 17 are shared through this one state object by every sticker and GIF path
                // in the sheet.
                GifSearchState gifSearchState = new GifSearchState(new StickerPollSender(threadActivity, stickerPendingInChannel, 0), new ThreadActivityHandler(threadActivity, 13), new ThreadActionHandler(threadActivity, 17), 12);
                float density = threadActivity.getResources().getDisplayMetrics().density;
                // Sizes are given in dp and multiplied by the display density, then truncated. At
                // density 2.0 the padding is 24 px and the sticker list 600 px tall; at 1.5 the
                // padding is 18 px.
                int padding = (int) (12 * density);
                BottomSheetDialog sheet = new BottomSheetDialog(threadActivity);
                LinearLayout linearLayout = new LinearLayout(threadActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(padding, padding, padding, 0);
                ServiceLocator serviceLocator2 = ServiceLocator.instance;
                Self self = (Self) ServiceLocator.getSession().userState.getValue();
                Features features;
                // GIFs are enabled only when a signed-in user with a features object has the gifs
                // flag. A missing user or features object counts as disabled.
                boolean gifsEnabled = self != null && (features = self.features) != null && features.gifs;
                EditText editText = new EditText(threadActivity);
                editText.setTextAppearance(2131821039);
                editText.setHint(threadActivity.getString(2131756619));
                editText.setHintTextColor(ThemeColors.resolveColor(threadActivity, R.attr.colorOnSurfaceVariant));
                editText.setBackgroundResource(2131165311);
                editText.setMaxLines(1);
                editText.setInputType(1);
                editText.setCompoundDrawablesRelative(UiUtils.getTintedIcon(threadActivity, 2131165457, ThemeColors.resolveColor(threadActivity, R.attr.colorOnSurfaceVariant)), null, null, null);
                editText.setCompoundDrawablePadding((int) (8 * density));
                int verticalPadding = (int) (10 * density);
                editText.setPadding(padding, verticalPadding, padding, verticalPadding);
                // Without GIFs the search field is hidden with View.GONE, so no search text can
                // ever trigger the watcher.
                editText.setVisibility(gifsEnabled ? 0 : gone);
                linearLayout.addView(editText, new LinearLayout.LayoutParams(-1, -2));
                // This horizontal row sits inside a scroll view without a scroll bar, above a
                // one-pixel divider, and receives the content that the binders below add to it.
                LinearLayout linearLayout2 = new LinearLayout(threadActivity);
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(16);
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(threadActivity);
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                horizontalScrollView.addView(linearLayout2);
                int smallPadding = (int) (8 * density);
                horizontalScrollView.setPadding(0, smallPadding, 0, smallPadding);
                linearLayout.addView(horizontalScrollView, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(threadActivity);
                divider.setBackgroundColor(ThemeColors.resolveColor(threadActivity, R.attr.colorOutlineVariant));
                linearLayout.addView(divider, new LinearLayout.LayoutParams(-1, 1));
                LinearLayout linearLayout3 = new LinearLayout(threadActivity);
                linearLayout3.setOrientation(1);
                linearLayout3.setPadding(0, smallPadding, 0, smallPadding);
                ScrollView scrollView = new ScrollView(threadActivity);
                scrollView.addView(linearLayout3);
                // The vertical list scrolls inside a fixed height of 300 dp, so the sheet does not
                // grow with the number of items.
                linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, (int) (300 * density)));
                LinearLayout linearLayout4 = new LinearLayout(threadActivity);
                linearLayout4.setGravity(16);
                linearLayout4.setPadding(0, (int) (6 * density), 0, verticalPadding);
                String buttonLabel = threadActivity.getString(2131756622);
                l4.h_2.d(buttonLabel, "getString(...)");
                // The first button always shows and takes equal width with the GIF button, each
                // with weight 1 and 44 dp tall. Without GIFs it fills the row alone.
                linearLayout4.addView(UiUtils.createActionButton(threadActivity, 2131165462, buttonLabel, true, new LazyProvider(13)), new LinearLayout.LayoutParams(0, (int) (44 * density), 1.0f));
                if (gifsEnabled) {
                    linearLayout4.addView(UiUtils.createActionButton(threadActivity, 2131165432, "GIF", false, new DeferredAction(sheet, 11, gifSearchState)), new LinearLayout.LayoutParams(0, (int) (density * 44), 1.0f));
                }
                linearLayout.addView(linearLayout4);
                sheet.setContentView(linearLayout);
                // The sheet is shown before its content is loaded. The rows fill in later through
                // the binder and the watcher.
                sheet.show();
                // packsRef starts as an empty list and is shared with both the watcher and the
                // binder. jobRef starts null and is handed only to the watcher.
                ObjectRef packsRef = new ObjectRef();
                packsRef.element = EmptyList.INSTANCE;
                ObjectRef jobRef = new ObjectRef();
                // The watcher gets the same containers, sheet and state as the binder, so search
                // results and the initial list draw into the same rows.
                editText.addTextChangedListener(new StickerSearchWatcher(jobRef, packsRef, threadActivity, linearLayout3, sheet, gifSearchState, linearLayout2, density, padding));
                // StickerPackListBinder, holding the shared packs reference and the containers, is
                // passed with the lifecycle scope to fill the sheet initially.
                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new StickerPackListBinder(packsRef, linearLayout3, threadActivity, linearLayout2, density, sheet, gifSearchState, padding, null), 3);
                return;
            case 16:
                ThreadActivity.Companion companion5 = ThreadActivity.Companion;
                // Both reply and edit modes are cancelled together, so the composer leaves either
                // mode with one click.
                threadActivity.setReplyTo(null);
                threadActivity.setEditing(null);
                return;
            case 17:
                ThreadActivity.Companion companion6 = ThreadActivity.Companion;
                // Only the staged media is discarded. The typed text stays in the input.
                threadActivity.clearStaged();
                return;
            // Any index other than 0 to 17 reaches this branch, which opens the search bar.
            default:
                ThreadActivity.Companion companion7 = ThreadActivity.Companion;
                threadActivity.showSearchBar();
                return;
        }
    }
}
