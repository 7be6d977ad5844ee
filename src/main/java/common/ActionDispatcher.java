/*
 * Combines five unrelated one-argument callbacks into a single Function1, and kind picks which one
 * invoke runs. The three constructor slots hold the values each branch captured, and the invoke
 * argument supplies its last input. Kind 0 routes a conversation picked on the share screen. Kind
 * 1 fills the quiet-hours section of group settings. Kind 2 applies a chosen role to a member.
 * Kind 3 hands a sticker lookup to an ActivityCoroutine. Any other kind sends the thread
 * composer's message. Each branch casts first, second, third and the argument to its own types, so
 * a kind paired with the wrong slot values fails with ClassCastException when invoked.
 */
package common;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.api.CatalogueSticker;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.ui.ShareActivity;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupFormActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import callbacks.ImageCallback;
import ui.people.ActivityCoroutine;
import binding.ThreadViewBinding;
import groupui.ActionCoroutine;
import groupui.GroupActivityCompanion;
import groupui.GroupSettingsChangeHandler;
import groupui.GroupSettingsCompanion;
import groupui.GroupUiHelpers;
import groupui.TimeUtils;
import groupui.WindowLabel;
import strings.PathConcat;
import chat.LinkPreviewController;
import chat.SendMessageTask;
import chat.StagedMedia;
import chat.ThreadIntents;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1 {
    /**
     * Picks the branch in invoke. The meaning of the three slots depends on it: for kind 0 they
     * are the shared uri, the ShareActivity and the shared text.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The captured objects come first and kind comes last; callers must pass them in the order the
     * chosen branch casts them.
     */
    public ActionDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts true and is cleared only in the default branch, where it becomes the channel flag
        // passed to SendMessageTask; the other branches never read it.
        boolean z = true;
        switch (this.kind) {
            // Whether a shared uri exists decides the path. With a photo, the thread opens
            // directly. Without one, a UiCoroutineTask gets the conversation and text.
            case 0:
                Uri uri = (Uri) this.first;
                ShareActivity shareActivity = (ShareActivity) this.second;
                String str = (String) this.third;
                Conversation conversation = (Conversation) obj;
                l4.h_2.e(conversation, "c");
                if (uri != null) {
                    ThreadActivity.Companion threadIntents = ThreadActivity.Companion;
                    int i = conversation.id;
                    threadIntents.getClass();
                    // An empty shared text is sent as a null extra rather than "", so the thread
                    // gets no text at all. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
                    Intent addFlags = ThreadIntents.newConversationIntent(shareActivity, i).putExtra("sharedPhoto", uri.toString()).putExtra("sharedText", str.length() == 0 ? null : str).addFlags(1);
                    l4.h_2.d(addFlags, "addFlags(...)");
                    // The uri is also set as ClipData so the read grant from the flag covers it
                    // when the thread activity starts.
                    addFlags.setClipData(ClipData.newRawUri((CharSequence) null, uri));
                    shareActivity.startActivity(addFlags);
                    // Finishing here removes the share screen once the thread has been launched.
                    shareActivity.finish();
                } else {
                    w4.v_2.m(androidx.lifecycle.N_2.c(shareActivity), null, new UiCoroutineTask(2, null, shareActivity, conversation, str), 3);
                }
                return X3.v_2.a;
            case 1:
                GroupSettings groupSettings = (GroupSettings) this.first;
                GroupSettingsActivity groupSettingsActivity = (GroupSettingsActivity) this.second;
                WindowLabel windowLabel = (WindowLabel) this.third;
                LinearLayout linearLayout = (LinearLayout) obj;
                GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;
                l4.h_2.e(linearLayout, "inner");
                List permissionKeys = TimeUtils.defaultPermissionKeys;
                // The current selection is the stored quiet start and end, each shifted by
                // GroupSettingsActivity.offsetMinutes() and then passed through
                // TimeUtils.normalizeMinutes.
                Integer normalizeMinutes = TimeUtils.normalizeMinutes(GroupSettingsActivity.offsetMinutes() + groupSettings.quietStart);
                Integer normalizeMinutes2 = TimeUtils.normalizeMinutes(GroupSettingsActivity.offsetMinutes() + groupSettings.quietEnd);
                Pair pair = new Pair(normalizeMinutes, normalizeMinutes2);
                String string = groupSettingsActivity.getString(R.string.quiet_preset);
                Iterable<Pair> list = (Iterable) TimeUtils.quietHours;
                // Each preset pair from TimeUtils.quietHours becomes a (preset, label) pair. The
                // label joins the two formatted clock times with an en dash, and the list is sized
                // from the preset count.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Pair pair2 : list) {
                    List keys = TimeUtils.defaultPermissionKeys;
                    int intValue = ((Number) pair2.getFirst()).intValue();
                    int intValue2 = ((Number) pair2.getSecond()).intValue();
                    arrayList.add(new Pair(pair2, PathConcat.join(TimeUtils.formatClock(intValue), "\u2013", TimeUtils.formatClock(intValue2))));
                }
                // The choice row gets the labelled presets and the current pair; changes go to a
                // GroupSettingsChangeHandler bound to this activity and settings.
                groupSettingsActivity.addChoiceRow(linearLayout, string, arrayList, pair, new GroupSettingsChangeHandler(groupSettingsActivity, groupSettings, 12));
                String string2 = groupSettingsActivity.getString(R.string.quiet_from);
                l4.h_2.d(string2, "getString(...)");
                // The from and to rows display the windowLabel values, and each has its own
                // handler.
                groupSettingsActivity.addTimeRow(linearLayout, string2, windowLabel.from, new GroupSettingsChangeHandler(groupSettings, groupSettingsActivity, 13));
                String string3 = groupSettingsActivity.getString(R.string.quiet_to);
                l4.h_2.d(string3, "getString(...)");
                groupSettingsActivity.addTimeRow(linearLayout, string3, windowLabel.to, new GroupSettingsChangeHandler(groupSettings, groupSettingsActivity, 14));
                String string4 = groupSettingsActivity.getString(R.string.notifications);
                l4.h_2.d(string4, "getString(...)");
                GroupFormActivity.addTextView(groupSettingsActivity, linearLayout, string4, 4, 16);
                // Rows are added in call order, so the footer must come last to stay at the bottom
                // of the section.
                groupSettingsActivity.addFooter(linearLayout);
                return X3.v_2.a;
            case 2:
                TextView textView = (TextView) this.first;
                Peer peer = (Peer) this.second;
                L1_2 holder = (L1_2) this.third;
                String str2 = (String) obj;
                l4.h_2.e(str2, "r");
                // The badge text view shows the new role before the change is handed to the
                // activity.
                GroupUiHelpers.applyRoleBadge(textView, str2, peer.permsCustom, true);
                GroupActivity groupActivity = (GroupActivity) holder.q;
                // holder.q is cast to the GroupActivity that runs the change, and holder.r to the
                // Peer being changed.
                ActionCoroutine actionCoroutine = new ActionCoroutine(groupActivity, (Peer) holder.r, str2, null, 1);
                GroupActivityCompanion groupCompanion = GroupActivity.Companion;
                groupActivity.applyChange(actionCoroutine);
                return X3.v_2.a;
            case 3:
                androidx.appcompat.app.AppCompatActivity activityContext = (androidx.appcompat.app.AppCompatActivity) this.first;
                CatalogueSticker catalogueSticker = (CatalogueSticker) this.second;
                String str3 = (String) this.third;
                // The argument is the caller's callback. It is wrapped in ImageCallback and passed
                // to ActivityCoroutine together with the sticker, the string and the activity.
                Function1 callback = (Function1) obj;
                ImageCallback imageCallback = new ImageCallback(12, callback);
                w4.v_2.m(androidx.lifecycle.N_2.c(activityContext), null, new ActivityCoroutine(imageCallback, catalogueSticker, str3, activityContext, null, 5), 3);
                return X3.v_2.a;
            default:
                ThreadActivity threadActivity = (ThreadActivity) this.first;
                StagedMedia stagedMedia = (StagedMedia) this.second;
                String str4 = (String) this.third;
                String str5 = (String) obj;
                ThreadActivity.Companion threadCompanion = ThreadActivity.Companion;
                l4.h_2.e(str5, "at");
                // Mention candidates and inline stickers are captured before the input is cleared
                // below; clearing first would leave no stickers to collect.
                List mentionCandidates = threadActivity.getMentionCandidates();
                ThreadViewBinding binding = threadActivity.composerBinding;
                // composerBinding must be set before this callback runs, otherwise the branch
                // throws.
                if (binding == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                Editable text = binding.input.getText();
                l4.h_2.d(text, "getText(...)");
                List mentions = ThreadActivity.collectInlineStickers(text);
                LinkPreviewController linkPreviewController = threadActivity.linkCard;
                if (linkPreviewController == null) {
                    l4.h_2.i("linkCard");
                    throw null;
                }
                // Emptying the dismissed and failed URL sets and cancelling any fetch resets
                // link-preview state for the next draft.
                linkPreviewController.dismissedUrls.clear();
                linkPreviewController.failedUrls.clear();
                linkPreviewController.cancelFetch();
                ThreadViewBinding binding2 = threadActivity.composerBinding;
                if (binding2 == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                binding2.input.setText("");
                // z stays true only when the thread is pending and the repository's current
                // conversation is a channel. A non-pending thread, a null conversation or a
                // non-channel conversation gives false.
                if (threadActivity.isPending) {
                    MessageRepository messageRepository = threadActivity.repository;
                    if (messageRepository == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    Conversation conversation2 = (Conversation) messageRepository.conversationStateCopy.getValue();
                    if (conversation2 == null || !conversation2.isChannel()) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                // The staged media is cleared from the screen, but the local reference is still
                // passed to SendMessageTask below.
                if (stagedMedia != null) {
                    threadActivity.clearStaged();
                }
                threadActivity.runAction(new SendMessageTask(stagedMedia, threadActivity, str4, str5, mentionCandidates, mentions, z, null));
                return X3.v_2.a;
        }
    }
}
