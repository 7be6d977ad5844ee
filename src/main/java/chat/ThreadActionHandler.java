/*
 * Bundles many thread-screen callbacks into one Function0 class; the actionId fixed at
 * construction picks which branch invoke runs. Most branches act on the owning ThreadActivity and
 * then return X3.v_2.a, but ids 3, 4 and 6 return Boolean predicates and id 5 returns a new
 * TypingTracker. Case 2 builds the options menu and wires some of its items to new handlers of
 * this same class with ids 7, 8 and 9, so a tap on those items comes back into invoke. Branches
 * that read the activity's repository call l4.h_2.i with "repo" and throw when it is null, so they
 * rely on the repository being set first.
 */
package chat;

import app.factory.ServiceLocator;
import app.network.ApiClient;
import app.account.ThreadState;
import app.account.TypingTracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import common.Dialogs;
import groupui.ActionCoroutine;
import W1.ViewUtils;
import util.MessageActions;
import app.ui2.OptionsDialog;
import q3.ViewHelpers;

import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.data.FetchTypingState;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ThreadActionHandler implements Function0 {
    /**
     * Chooses the branch in invoke; any id outside 0 to 18 falls to the default, which sends the
     * message.
     */
    public final int actionId;
    public final ThreadActivity activity;

    public ThreadActionHandler(ThreadActivity threadActivity, int actionId) {
        this.actionId = actionId;
        this.activity = threadActivity;
    }

    // Runs the thread screen action selected by actionId
    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.finish();
                break;
            }
            case 1: {
                // Details open only for the main conversation; inside a thread, where threadRoot
                // is set, this action does nothing.
                if (this.activity.threadRoot == null) {
                    this.activity.openConversationDetails();
                    break;
                }
                break;
            }
            case 2: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                // The search item goes in first for every case. The other items are added only
                // outside a thread and only once the conversation has loaded; outside a thread
                // with no loaded conversation, the menu is never shown.
                OptionsDialog menu = new OptionsDialog(this.activity, 3);
                String string = this.activity.getString(2131756764);
                l4.h_2.d(string, "getString(...)");
                menu.addItem(2131165457, string, false, new ThreadActionHandler(this.activity, 7));
                if (this.activity.threadRoot == null) {
                    MessageRepository messageRepository = this.activity.repository;
                    // Each read of repository repeats this null check, and every failing check
                    // throws the same way.
                    if (messageRepository == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    Conversation conversation = (Conversation) messageRepository.conversationStateCopy.getValue();
                    if (conversation != null) {
                        MessageRepository messageRepository2 = this.activity.repository;
                        if (messageRepository2 != null) {
                            ThreadState threadState = (ThreadState) messageRepository2.initialMessagesState.getValue();
                            MessageRepository messageRepository3 = this.activity.repository;
                            if (messageRepository3 != null) {
                                // The pinned count is the second value of the pair from
                                // pinnedMessages, computed from the initial thread state and the
                                // current conversation, and it fills the "count" placeholder in
                                // the label.
                                Integer count = ((Number) ThreadActivity.pinnedMessages(threadState, (Conversation) messageRepository3.conversationStateCopy.getValue()).getSecond()).intValue();
                                menu.addItem(2131165451, ViewUtils.formatString(this.activity, 2131756744, new Pair("count", count)), false, new ThreadActionHandler(this.activity, 8));
                                // The icon and label switch on notificationsMuted, so this one
                                // item offers the opposite of the current mute state.
                                menu.addItem(conversation.notificationsMuted ? 2131165408 : 2131165409, this.activity.getString(conversation.notificationsMuted ? 2131755953 : 2131755950), false, new ThreadMenuAction(conversation, this.activity));
                                // Group and channel conversations get a details entry, and the
                                // link entry below appears only when the conversation is public
                                // and has a publicUrl.
                                if (conversation.isGroupOrChannel()) {
                                    String string2 = this.activity.getString(2131755591);
                                    l4.h_2.d(string2, "getString(...)");
                                    menu.addItem(2131165471, string2, false, new ThreadActionHandler(this.activity, 9));
                                    if (conversation.isPublic && conversation.publicUrl != null) {
                                        String string3 = this.activity.getString(2131755642);
                                        l4.h_2.d(string3, "getString(...)");
                                        menu.addItem(2131165460, string3, false, new ThreadMenuAction(this.activity, conversation, 1));
                                    }
                                }
                                String string4 = this.activity.getString(2131756694);
                                l4.h_2.d(string4, "getString(...)");
                                // Added for every loaded conversation, unlike the entry below,
                                // which is limited to groups and channels.
                                menu.addItem(2131165429, string4, true, new ThreadMenuAction(this.activity, conversation, 2));
                                if (conversation.isGroupOrChannel()) {
                                    // Channels and groups get different labels for the same
                                    // ThreadMenuAction with id 3.
                                    menu.addItem(2131165427, this.activity.getString(conversation.isChannel() ? 2131755600 : 2131755599), true, new ThreadMenuAction(this.activity, conversation, 3));
                                }
                                menu.show(null, false);
                            } else {
                                l4.h_2.i("repo");
                                throw null;
                            }
                        } else {
                            l4.h_2.i("repo");
                            throw null;
                        }
                    }
                } else {
                    // Inside a thread the menu holds only the search item.
                    menu.show(null, false);
                }
                break;
            }
            case 3: {
                MessageRepository messageRepository = this.activity.repository;
                if (messageRepository != null) {
                    Conversation conversation = (Conversation) messageRepository.conversationStateCopy.getValue();
                    // True only when a conversation is loaded and isRequest is set; if the
                    // conversation has not loaded, the result is false.
                    return Boolean.valueOf(conversation != null && conversation.isRequest);
                }
                l4.h_2.i("repo");
                throw null;
            }
            case 4: {
                // Threads always answer true; otherwise the answer is true only for a loaded group
                // that is not a channel, so direct chats, channels and an unloaded conversation
                // give false.
                if (this.activity.threadRoot != null) {
                    return Boolean.TRUE;
                }
                MessageRepository messageRepository = this.activity.repository;
                if (messageRepository != null) {
                    Conversation conversation = (Conversation) messageRepository.conversationStateCopy.getValue();
                    return Boolean.valueOf(conversation != null && conversation.isGroupOrChannel() && !conversation.isChannel());
                }
                l4.h_2.i("repo");
                throw null;
            }
            case 5: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                TypingTracker.Companion trackerCompanion = TypingTracker.Companion;
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                // Each call builds a new tracker that fetches typing state for the activity's
                // current conversationId through the worker client.
                ApiClient worker = ServiceLocator.getWorker();
                int conversationId = this.activity.conversationId;
                trackerCompanion.getClass();
                l4.h_2.e(worker, "api");
                return new TypingTracker(new FetchTypingState(worker, conversationId));
            }
            case 6: {
                // True only when no message is being edited and canPost allows posting.
                return Boolean.valueOf(this.activity.editing == null && this.activity.canPost());
            }
            case 7: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.showSearchBar();
                break;
            }
            case 8: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.showMessageMenu();
                break;
            }
            case 9: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.openConversationDetails();
                break;
            }
            case 10: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.clearSelection();
                break;
            }
            case 11: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                ThreadActivity threadActivity = this.activity;
                List<Message> selectedMessages = threadActivity.getSelectedMessages();
                ArrayList texts = new ArrayList();
                for (Message message : selectedMessages) {
                    String text = message.body;
                    // Null or blank bodies are skipped and the rest are joined with a blank line
                    // between them, so "hi" and "yo" become "hi\n\nyo"; a limit of -1 means
                    // nothing is truncated.
                    if (text == null || t4.o_2.b1(text)) {
                        text = null;
                    }
                    if (text != null) {
                        texts.add(text);
                    }
                }
                String joined = CollectionsKt.joinToString(texts, "\n\n", "", "", -1, "...", null);
                // Nothing is copied when every selected body was blank, but the selection is
                // cleared in either case.
                if (joined.length() > 0) {
                    threadActivity.copyMessageText(joined);
                }
                this.activity.clearSelection();
                break;
            }
            case 12: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                List<Message> selectedMessages = this.activity.getSelectedMessages();
                ArrayList supported = new ArrayList();
                for (Message next : selectedMessages) {
                    // Unsupported messages are left out; if none remain, nothing is forwarded and
                    // the selection is kept.
                    if (!next.unsupported) {
                        supported.add(next);
                    }
                }
                ArrayList messageIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(supported, 10));
                Iterator it = supported.iterator();
                while (it.hasNext()) {
                    messageIds.add(Long.valueOf(((Message) it.next()).messageId));
                }
                if (!messageIds.isEmpty()) {
                    // The selection is cleared right after forwarding starts, and the callback is
                    // a ThreadActivityHandler with id 16.
                    MessageActions.forwardMessages(this.activity, messageIds, new ThreadActivityHandler(this.activity, 16));
                    this.activity.clearSelection();
                    break;
                }
                break;
            }
            case 13: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                List<Message> selectedMessages = this.activity.getSelectedMessages();
                // The selected list is read before clearSelection runs, and that list is the one
                // handed to the ActionCoroutine.
                this.activity.clearSelection();
                this.activity.runAction(new ActionCoroutine(selectedMessages, this.activity, null, 12));
                break;
            }
            case 14: {
                ThreadActivity threadActivity = this.activity;
                MessageRepository messageRepository = threadActivity.repository;
                if (messageRepository != null) {
                    Conversation conversation = (Conversation) messageRepository.conversationStateCopy.getValue();
                    List selectedMessages = threadActivity.getSelectedMessages();
                    ArrayList deletable = new ArrayList();
                    Iterator it = selectedMessages.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Message message = (Message) next;
                        // Own messages, or any message when the conversation allows deleting others'
                        if (!(message.fromId == threadActivity.selfId || (conversation != null && conversation.getPermsOrDefault().deleteMessages))) {
                            next = null;
                        }
                        if (next != null) {
                            deletable.add(next);
                        }
                    }
                    // When nothing is deletable the selection is simply cleared with no prompt.
                    // Otherwise a confirmation dialog appears, the deletion of the filtered list
                    // is deferred to DeferredAction, and the selection is left in place here.
                    if (deletable.isEmpty()) {
                        threadActivity.clearSelection();
                        break;
                    } else {
                        String title = threadActivity.getString(2131756700);
                        String message = threadActivity.getString(2131756699);
                        String confirmLabel = threadActivity.getString(2131756698);
                        l4.h_2.d(confirmLabel, "getString(...)");
                        Dialogs.showConfirmDialog(threadActivity, title, message, confirmLabel, true, new app.jsonparse.DeferredAction(threadActivity, 13, deletable));
                        break;
                    }
                } else {
                    l4.h_2.i("repo");
                    throw null;
                }
            }
            case 15: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                this.activity.hideSearchBar();
                break;
            }
            case 16: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                w4.v_2.m(androidx.lifecycle.N_2.c(this.activity), null, new ThreadActivityJob(this.activity, null, 0), 3);
                break;
            }
            case 17: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                ThreadActivity threadActivity = this.activity;
                ThreadActivityHandler handler = new ThreadActivityHandler(threadActivity, 0);
                // Converts 12 density-independent units to pixels; at a density of 2.0 this gives
                // 24.
                int padding = (int) (12 * threadActivity.getResources().getDisplayMetrics().density);
                LinearLayout linearLayout = new LinearLayout(threadActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(padding, padding, padding, padding);
                EditText editText = new EditText(threadActivity);
                editText.setHint(threadActivity.getString(2131755484));
                editText.setSingleLine();
                editText.setTextAppearance(2131821039);
                TextView textView = new TextView(threadActivity);
                textView.setTextAppearance(2131821040);
                GridLayout gridLayout = new GridLayout(threadActivity);
                gridLayout.setColumnCount(3);
                linearLayout.addView(editText);
                linearLayout.addView(textView);
                linearLayout.addView(gridLayout);
                BottomSheetDialog dialog = new BottomSheetDialog(threadActivity);
                ScrollView scrollView = new ScrollView(threadActivity);
                scrollView.addView(linearLayout);
                dialog.setContentView(scrollView);
                // Three equal columns across the padded screen width
                int width = (threadActivity.getResources().getDisplayMetrics().widthPixels - (padding * 2)) / 3;
                // With a 1080-pixel width and a density of 3.0, padding is 36 and each column is
                // (1080 - 72) / 3 = 336. The same ref, views, width and handler go to both the
                // text watcher and the first populateGrid call.
                ObjectRef ref = new ObjectRef();
                editText.addTextChangedListener(new FilterTextWatcher(ref, threadActivity, textView, gridLayout, width, dialog, handler));
                dialog.show();
                // Fills the grid once with an empty filter after the dialog is shown; after that
                // the watcher refills it whenever the text changes.
                ViewHelpers.populateGrid(ref, threadActivity, textView, gridLayout, width, dialog, handler, "");
                break;
            }
            case 18: {
                androidx.activity.result.ActivityResultLauncher launcher = this.activity.pickMediaLauncher;
                androidx.activity.result.PickVisualMediaRequest.Builder request = new androidx.activity.result.PickVisualMediaRequest.Builder();
                // The picker offers both images and videos, and the chosen item goes to the
                // callback registered with pickMediaLauncher.
                request.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE);
                launcher.launch(request.build());
                break;
            }
            default: {
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                // Reached by every id not handled above.
                this.activity.sendMessage();
                break;
            }
        }
        // Branches that only perform an action end here; the value-returning cases return earlier.
        return X3.v_2.a;
    }
}
