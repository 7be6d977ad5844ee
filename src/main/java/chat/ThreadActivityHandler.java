/*
 * Bundles many thread-screen actions into one Function1 bound to a ThreadActivity. The kind chosen
 * at construction selects one branch of invoke, which casts its argument to the type that branch
 * expects and then acts on the activity. Actions include starting jobs, opening other screens,
 * editing the composer and showing toasts. Most branches return X3.v_2.a, but kind 2 returns a
 * Boolean and kind 8 returns text or null. An argument of the wrong type for the kind fails at the
 * cast.
 */
package chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import app.sessions.ActionContinuation;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.GifItem;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.api.PostCard;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.reader.ReaderActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import binding.ThreadViewBinding;
import screens.EventTypes;
import formatting.LabelFormatter;
import helpers.ViewUtils;
import groupui.ActionCoroutine;
import app.media.AppInitializer;
import app.media.LoadedMedia;
import app.media.MediaKind;
import common.Dialogs;
import ui.people.UserProfileIntents;
import app.factory.ChatLoadAction;
import app.factory.ServiceLocator;
import tasks.AutoFitTask;
import templating.Templates;
import util.UiUtils;

import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ThreadActivityHandler implements Function1 {
    /**
     * Fixed at construction; selects which branch of invoke runs on every call.
     */
    public final int kind;
    public final ThreadActivity activity;

    public ThreadActivityHandler(ThreadActivity threadActivity, int kind) {
        this.kind = kind;
        this.activity = threadActivity;
    }

    /** Runs this handler's action for arg; the name the screen's helpers call it by. */
    public final Object handleAction(Object arg) {
        return invoke(arg);
    }

    @Override // k4.l_2
    public final Object invoke(Object id) {
        // Each kind fixes the expected argument type: GifItem, Message, LoadedMedia, Sticker,
        // PostCard, Conversation, Long, Integer or String.
        switch (this.kind){
            case 0:
                app.velvilin.lite.api.GifItem item = (GifItem) id;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                l4.h_2.e(item, "g");
                this.activity.getClass();
                // The GIF is handed to an ActionContinuation started through loadAround; nothing
                // else happens in this branch.
                this.activity.loadAround(new ActionContinuation(item, this.activity, null, 11));
                return X3.v_2.a;
            case 1:
                app.velvilin.lite.api.Message message = (Message) id;
                ThreadActivity.Companion companion1 = ThreadActivity.Companion;
                l4.h_2.e(message, "m");
                ServiceLocator locator2 = ServiceLocator.INSTANCE;
                // Tries to apply the message to the chat store's data for this conversation; when
                // applyMessage returns false, the store's refresher is asked for a reload instead.
                if (ServiceLocator.getChatStore().applyMessage(this.activity.conversationId, message, true)) {
                    return X3.v_2.a;
                }
                ServiceLocator.getChatStore().refresher.request();
                return X3.v_2.a;
            case 2:
                // Whether the current user may manage the message's poll.
                app.velvilin.lite.api.Message message2 = (Message) id;
                ThreadActivity.Companion companion2 = ThreadActivity.Companion;
                l4.h_2.e(message2, "m");
                app.velvilin.lite.api.Poll poll = message2.poll;
                boolean z1 = false;
                ThreadActivity threadActivity = this.activity;
                // The poll's author may always manage it. Anyone else needs the conversation's
                // deleteMessages permission, and with no conversation loaded the answer is false.
                if (poll == null || poll.authorId != threadActivity.selfId) {
                    MessageRepository repository = threadActivity.repository;
                    // Reading conversationStateCopy needs the repository, so a null repository
                    // ends in l4.h_2.i and then a NullPointerException from throw null, not in a
                    // false answer.
                    if (repository == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    app.velvilin.lite.api.Conversation conversation = (Conversation) repository.conversationStateCopy.getValue();
                    if (conversation != null && conversation.getPermsOrDefault().deleteMessages) {
                        z1 = true;
                    }
                    return Boolean.valueOf(z1);
                }
                z1 = true;
                return Boolean.valueOf(z1);
            case 3:
                app.velvilin.lite.api.Message message3 = (Message) id;
                ThreadActivity.Companion companion3 = ThreadActivity.Companion;
                l4.h_2.e(message3, "m");
                // The message is handed to an ActionContinuation-style ActionCoroutine through
                // runAction; the branch itself returns at once.
                this.activity.runAction(new ActionCoroutine(this.activity, message3, null, 10));
                return X3.v_2.a;
            case 4:
                LoadedMedia item3 = (LoadedMedia) id;
                ThreadActivity.Companion companion5 = ThreadActivity.Companion;
                l4.h_2.e(item3, "p");
                String str = item3.uri;
                MediaKind item2 = item3.type;
                // Only the media kind sets the two flags: VIDEO sets the first, GIF sets the
                // second, and any other kind passes false for both.
                this.activity.stageAttachment(str, item2 == MediaKind.VIDEO, item2 == MediaKind.GIF, item3.thumb);
                return X3.v_2.a;
            case 5:
                app.velvilin.lite.api.Sticker sticker = (Sticker) id;
                ThreadActivity.Companion companion6 = ThreadActivity.Companion;
                l4.h_2.e(sticker, "s");
                this.activity.loadAround(new StickerJob(this.activity, sticker, null, 1));
                return X3.v_2.a;
            case 6:
                app.velvilin.lite.api.PostCard postCard = (PostCard) id;
                ThreadActivity.Companion companion7 = ThreadActivity.Companion;
                l4.h_2.e(postCard, "p");
                Number number = postCard.conversationId;
                // A post card without a conversation id is ignored; otherwise its int value builds
                // the intent from ThreadIntents.newConversationIntent.
                if (number != null) {
                    int targetId = number.intValue();
                    ThreadActivity.Companion.getClass();
                    this.activity.startActivity(ThreadIntents.newConversationIntent(this.activity, targetId));
                }
                return X3.v_2.a;
            case 7:
                // The argument must be a boxed Long message id; anything else fails at the cast.
                this.activity.jumpToMessage(((Long) id).longValue());
                return X3.v_2.a;
            case 8:
                // Builds the localized text of a system event message.
                app.velvilin.lite.api.Message m2 = (Message) id;
                ThreadActivity.Companion companion9 = ThreadActivity.Companion;
                l4.h_2.e(m2, "m");
                final ThreadActivity threadActivity2 = this.activity;
                final LabelFormatter labels = this.activity.unitLabels;
                l4.h_2.e(labels, "labels");
                // The context is the labels' owner cast to ThreadActivity, so labels.owner must be
                // a ThreadActivity.
                Context context = (ThreadActivity) labels.owner;
                Object event = EventTypes.eventTypes;
                Integer type = m2.systemEvent;
                // A systemEvent with no entry in EventTypes.eventTypes yields no event name, and
                // the branch returns null.
                String str2 = (String) ((Map) EventTypes.eventTypes).get(type);
                if (str2 == null) {
                    return null;
                }
                // The template is looked up by the resource name "thread_system_" followed by the
                // snake-case event name; when stringByName gives null, the result is null.
                String template = ViewUtils.stringByName(context, "thread_system_".concat(EventTypes.toSnakeCase(str2)));
                if (template == null) {
                    return null;
                }
                String title = m2.body;
                if (title == null) {
                    title = "";
                }
                Number target = m2.toId;
                // The target text prefers the display name of toId. A missing name, or one that
                // t4.o_2.b1 flags, falls back to the body text, and a flagged body falls back to
                // the fixed getString text.
                String targetName = target != null ? threadActivity2.nameOf(target.intValue()) : null;
                if (targetName == null || t4.o_2.b1(targetName)) {
                    targetName = null;
                }
                String text = targetName;
                if (text == null) {
                    text = t4.o_2.b1(title) ? context.getString(2131756796) : title;
                }
                // The body is also read as a number of seconds for mute events; toLongOrNull gives
                // null for non-numeric text, which leaves length empty.
                final Long duration = StringsKt.toLongOrNull(title);
                Regex placeholder = Templates.PLACEHOLDER;
                int fromId = m2.fromId;
                ThreadActivity.Companion companion10 = ThreadActivity.Companion;
                // The sender name uses the same fallback as the target, ending at the same fixed
                // getString text.
                String title2 = threadActivity2.nameOf(fromId);
                if (title2 == null || t4.o_2.b1(title2)) {
                    title2 = null;
                }
                if (title2 == null) {
                    title2 = context.getString(2131756796);
                }
                // length is filled only for "muted" events with a numeric body. Under 3600 it
                // counts minutes, at least 1; under 86400 it counts whole hours; otherwise whole
                // days. For example, 30 gives 'm' 1, 7200 gives 'h' 2, and 200000 gives 'd' 2.
                Pair[] pairs = {new Pair("name", title2), new Pair("title", title), new Pair("target", text), new Pair("length", str2.equals("muted") && duration != null ? duration.longValue() < 3600 ? labels.formatUnit('m', Math.max(1L, duration.longValue() / 60)) : duration.longValue() < 86400 ? labels.formatUnit('h', duration.longValue() / 3600) : labels.formatUnit('d', duration.longValue() / 86400) : "")};
                // Templates.fill receives exactly four placeholders: name, title, target and
                // length.
                return Templates.fill(template, MapsKt.mapOf(pairs));
            case 9:
                String handle = (String) id;
                ThreadActivity.Companion companion11 = ThreadActivity.Companion;
                l4.h_2.e(handle, "handle");
                // Opens UserProfileActivity with the handle string as its "handle" extra.
                Intent intentPutExtra = new Intent(this.activity, (Class<?>) UserProfileActivity.class).putExtra("handle", handle);
                l4.h_2.d(intentPutExtra, "putExtra(...)");
                this.activity.startActivity(intentPutExtra);
                return X3.v_2.a;
            case 10:
                int position = ((Integer) id).intValue();
                ThreadActivity.Companion companion12 = ThreadActivity.Companion;
                // The Integer is passed unchanged to UserProfileIntents.createIntent.
                this.activity.startActivity(UserProfileIntents.createIntent(this.activity, position));
                return X3.v_2.a;
            case 11:
                int id2 = ((Integer) id).intValue();
                ThreadActivity.Companion companion13 = ThreadActivity.Companion;
                this.activity.startActivity(UserProfileIntents.createIntent(this.activity, id2));
                return X3.v_2.a;
            case 12:
                app.velvilin.lite.api.Conversation target2 = (Conversation) id;
                Object obj = ThreadActivity.Companion;
                l4.h_2.e(target2, "target");
                ThreadActivity threadActivity3 = this.activity;
                AppInitializer appInitializer = threadActivity3.labels;
                if (appInitializer != null) {
                    // Shows the text UiUtils.restrictionMessage builds for this conversation; a
                    // null labels field ends in an exception instead.
                    Dialogs.showToast(threadActivity3, UiUtils.restrictionMessage(target2, appInitializer));
                    return X3.v_2.a;
                }
                l4.h_2.i("labels");
                throw null;
            case 13:
                // Inserts the sticker into the composer as an inline image span.
                app.velvilin.lite.api.Sticker sticker2 = (Sticker) id;
                ThreadActivity.Companion companion14 = ThreadActivity.Companion;
                l4.h_2.e(sticker2, "s");
                String str3 = sticker2.emoji;
                // A missing emoji, or one that t4.o_2.b1 flags, is replaced by a fixed placeholder
                // emoji, so the inserted text is never empty.
                String text2 = (str3 == null || t4.o_2.b1(str3)) ? "🩹" : str3;
                ThreadViewBinding threadViewBinding = this.activity.composerBinding;
                if (threadViewBinding == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                android.text.Editable text3 = threadViewBinding.input.getText();
                // The composer holds at most 20 sticker spans; at 20 or more, a toast carrying the
                // count 20 is shown and nothing is inserted.
                if (text3.getSpans(0, text3.length(), StickerSpan.class).length >= 20) {
                    ThreadActivity threadActivity4 = this.activity;
                    ThreadActivity threadActivity5 = this.activity;
                    Integer maxSelected = 20;
                    Dialogs.showToast(threadActivity4, ViewUtils.formatString(threadActivity5, 2131756602, new Pair("count", maxSelected)));
                    return X3.v_2.a;
                }
                ThreadViewBinding threadViewBinding2 = this.activity.composerBinding;
                if (threadViewBinding2 == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                // getSelectionStart returns -1 when there is no selection, so clamping to 0
                // inserts at the start of the text in that case.
                int selectionStart = Math.max(threadViewBinding2.input.getSelectionStart(), 0);
                text3.insert(selectionStart, text2);
                ThreadViewBinding threadViewBinding3 = this.activity.composerBinding;
                if (threadViewBinding3 == null) {
                    l4.h_2.i("c");
                    throw null;
                }
                // The sticker side is 1.1 times the input's line height, truncated to int; for
                // example, a 40 px line gives 44 px.
                int lineHeight = (int) (threadViewBinding3.input.getLineHeight() * 1.1f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(0);
                gradientDrawable.setBounds(0, 0, lineHeight, lineHeight);
                // A transparent square of the final size sits inside a LayerDrawable, so the span
                // takes its full size before the image loads; the same layerDrawable is later
                // given to LayerDrawableCallback.
                final LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
                layerDrawable.setBounds(0, 0, lineHeight, lineHeight);
                final StickerSpan stickerSpan = new StickerSpan(sticker2, layerDrawable);
                // The span covers exactly the inserted text, from selectionStart to selectionStart
                // plus its length.
                text3.setSpan(stickerSpan, selectionStart, text2.length() + selectionStart, 33);
                ServiceLocator locator3 = ServiceLocator.INSTANCE;
                final coil.ImageLoader imageLoader = ServiceLocator.imageLoader();
                coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(this.activity);
                imageRequestBuilder.data(sticker2.url);
                imageRequestBuilder.size(lineHeight);
                imageRequestBuilder.target(new LayerDrawableCallback(lineHeight, layerDrawable, this.activity, 0));
                // The Coil request, sized to the line and aimed at LayerDrawableCallback, is
                // enqueued asynchronously, so the keyboard is shown without waiting for the image.
                imageLoader.enqueue(imageRequestBuilder.build());
                this.activity.showKeyboard();
                return X3.v_2.a;
            case 14:
                app.velvilin.lite.api.Message message4 = (Message) id;
                ThreadActivity.Companion companion16 = ThreadActivity.Companion;
                l4.h_2.e(message4, "m");
                // System-event and unsupported messages get no reaction; any other message toggles
                // the emoji currently selected in settings.
                if (message4.systemEvent == null && !message4.unsupported) {
                    ServiceLocator locator4 = ServiceLocator.INSTANCE;
                    ThreadActivity threadActivity7 = this.activity;
                    threadActivity7.toggleReaction(message4, ServiceLocator.getSettings().getSelectedEmoji());
                }
                return X3.v_2.a;
            case 15:
                app.velvilin.lite.api.Conversation updated = (Conversation) id;
                ThreadActivity.Companion companion17 = ThreadActivity.Companion;
                l4.h_2.e(updated, "updated");
                MessageRepository repository2 = this.activity.repository;
                if (repository2 != null) {
                    // The updated conversation is stored in the repository before the
                    // ChatLoadAction is started through w4.v_2.m with androidx.lifecycle.N_2.c of
                    // the activity.
                    repository2.setConversation(updated);
                    w4.v_2.m(androidx.lifecycle.N_2.c(this.activity), null, new ChatLoadAction(2, null, 20), 3);
                    return X3.v_2.a;
                }
                l4.h_2.i("repo");
                throw null;
            case 16:
                app.velvilin.lite.api.Conversation target3 = (Conversation) id;
                ThreadActivity.Companion companion18 = ThreadActivity.Companion;
                l4.h_2.e(target3, "target");
                ThreadActivity threadActivity8 = this.activity;
                AppInitializer appInitializer2 = threadActivity8.labels;
                if (appInitializer2 != null) {
                    Dialogs.showToast(threadActivity8, UiUtils.restrictionMessage(target3, appInitializer2));
                    return X3.v_2.a;
                }
                l4.h_2.i("labels");
                throw null;
            case 17:
                String url = (String) id;
                ThreadActivity.Companion companion19 = ThreadActivity.Companion;
                l4.h_2.e(url, "url");
                ThreadActivity context2 = this.activity;
                l4.h_2.e(context2, "context");
                // Opens ReaderActivity with the url as its "url" extra.
                this.activity.startActivity(new Intent(context2, (Class<?>) ReaderActivity.class).putExtra("url", url));
                return X3.v_2.a;
            case 18:
                app.velvilin.lite.api.Sticker sticker3 = (Sticker) id;
                ThreadActivity.Companion companion20 = ThreadActivity.Companion;
                // Starts a StickerJob like kind 5 does, but with 0 instead of 1 as its last
                // argument.
                this.activity.loadAround(new StickerJob(this.activity, sticker3, null, 0));
                return X3.v_2.a;
            default:
                String str4 = (String) id;
                // Every kind above 18 lands here: the String goes to an AutoFitTask run through
                // runOnUiThread.
                this.activity.runOnUiThread(new AutoFitTask(this.activity, 16, str4));
                return X3.v_2.a;
        }
    }
}
