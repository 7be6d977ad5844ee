/*
 * Runs one of several single-argument callbacks, chosen by an integer kind fixed when the object
 * is built. Each instance is bound to a receiver: a ServiceLocator for kind 0, a ThreadActivity
 * for kinds 1 to 7, and a coroutine completion handler for every other value. invoke casts the
 * receiver and the argument to the types that kind expects, so a mismatch fails with a
 * ClassCastException. Kind 1 redraws the composer's link preview row from a preview state. Kinds 2
 * to 5 show dialogs or start activities for a pending message, a message, a URL string or a poll
 * message, and kinds 6 and 7 answer queries by index.
 */
package app.factory;

import app.account.LinkInput;
import app.account.LinkPreviewFetcher;
import app.account.PendingMessage;

import chat.KeptLinkCard;
import chat.LoadingUrl;
import chat.NoneState;
import chat.PreviewState;
import chat.ReadyInput;
import chat.RemoveFromListClickListener;
import chat.TextSubmitHandler;
import binding.ThreadViewBinding;
import chat.ThreadIntents;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscussionRef;
import app.velvilin.lite.api.LinkCard;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.ui.thread.ThreadActivity;

import app.network.ApiException;

import j1.PathConcat;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlinx.coroutines.InternalCompletionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

/**
 * Extends Kotlin's function-reference base, which keeps the receiver, owner, name and signature,
 * and implements Function1 so one class can serve as several different single-argument callbacks.
 */
public final class ThreadActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Set once in the constructor; values 0 to 7 each pick their own branch in invoke, and any
     * other value falls to the completion-handler branch.
     */
    public final int kind;

    /**
     * The first six arguments go straight to the superclass. The receiver must have the type that
     * the chosen kind casts it to, or invoke throws.
     */
    public ThreadActionHandler(int arity, Object receiver, Class owner, String name, String signature, int mode, int flags, int kind) {
        super(arity, receiver, owner, name, signature, mode);
        this.kind = kind;
    }

    /**
     * Returns Unit for every kind except 6 and 7, which return the activity's result. In kinds 0
     * to 5 the p0 checks reject a null argument before any work is done.
     */
    @Override
    public final Object invoke(Object arg) {
        // The field and the superclass's bound receiver are read once into locals for the switch.
        int kind = this.kind;
        // Only the link-preview branch uses this. It stays null unless the site-name check there
        // sets it, and that decides whether the subtitle gets a suffix.
        String suffix = null;
        // The shared return value for every branch that produces nothing of its own.
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        // kind selects which bound callback this instance stands for
        switch (kind) {
            case 0:
                {
                    // The argument is a no-argument action. It is wrapped in an ActivityCoroutine
                    // and passed, together with the locator's scope, to the call below; this
                    // branch never calls the action directly.
                    Function0 action = (Function0) arg;
                    Intrinsics.checkNotNullParameter(action, "p0");
                    ((ServiceLocator) receiver).getClass();
                    w4.v_2.m(ServiceLocator.getScope(), null, new ActivityCoroutine(action, null, 1), 3);
                    return unit;
                }
            case 1:
                {
                    // Four states are handled: NoneState, LoadingUrl, ReadyInput and KeptLinkCard.
                    // Any other PreviewState subtype reaches the final else and throws
                    // NoWhenBranchMatchedException.
                    PreviewState state = (PreviewState) arg;
                    Intrinsics.checkNotNullParameter(state, "p0");
                    ThreadActivity activity = (ThreadActivity) receiver;
                    // If the composer binding is still null, the Intrinsics call throws, so this
                    // branch must not run before the activity sets the binding. The same check is
                    // repeated before each later use.
                    ThreadViewBinding binding = activity.composerBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("c");
                        throw null;
                    }
                    View previewRoot = binding.previewRoot;
                    NoneState none = NoneState.INSTANCE;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the preview row is shown for
                    // every state except NoneState.
                    previewRoot.setVisibility(!state.equals(none) ? 0 : 8);
                    if (state.equals(none)) {
                        ThreadViewBinding imageBinding = activity.composerBinding;
                        if (imageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        // Clearing the drawable drops the last preview image while the row is
                        // hidden.
                        imageBinding.previewImage.setImageDrawable(null);
                    } else if (state instanceof LoadingUrl) {
                        // While a URL is loading, the image slot gets the attach icon, the title
                        // gets a fixed string resource, and the subtitle gets the normalized host
                        // of the URL being fetched.
                        activity.setupAttachIcon();
                        ThreadViewBinding titleBinding = activity.composerBinding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        titleBinding.previewTitle.setText(activity.getString(2131755750));
                        ThreadViewBinding subtitleBinding = activity.composerBinding;
                        if (subtitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        TextView subtitleText = subtitleBinding.previewSubtitle;
                        LinkPreviewFetcher fetcher = LinkPreviewFetcher.INSTANCE;
                        subtitleText.setText(LinkPreviewFetcher.normalizeHost(((LoadingUrl) state).url));
                    } else if (state instanceof ReadyInput) {
                        // A ready input may carry the path of a local preview file. If it does,
                        // that file is loaded into the image slot; if not, the attach icon is used
                        // instead.
                        LinkInput link = ((ReadyInput) state).input;
                        String previewFile = link.previewFile;
                        if (previewFile != null) {
                            ThreadViewBinding tintBinding = activity.composerBinding;
                            if (tintBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            // Tint, padding and scale type are reset first, so the photo is shown
                            // untinted, without padding and center-cropped, whatever style the
                            // view had before.
                            tintBinding.previewImage.setImageTintList(null);
                            ThreadViewBinding paddingBinding = activity.composerBinding;
                            if (paddingBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            paddingBinding.previewImage.setPadding(0, 0, 0, 0);
                            ThreadViewBinding scaleBinding = activity.composerBinding;
                            if (scaleBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            scaleBinding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ThreadViewBinding imageBinding = activity.composerBinding;
                            if (imageBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            ImageView image = imageBinding.previewImage;
                            File file = new File(previewFile);
                            ServiceLocator serviceLocator = ServiceLocator.instance;
                            // The locator supplies a Coil ImageLoader. enqueue schedules the
                            // request and returns without waiting, and the loaded image is later
                            // drawn into the target view.
                            coil.ImageLoader loader = ServiceLocator.getSyncManager();
                            coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(image.getContext());
                            request.data(file);
                            request.target(image);
                            loader.enqueue(request.build());
                        } else {
                            // Without a preview file, the attach icon fills the image slot; the
                            // title and subtitle are still filled in below.
                            activity.setupAttachIcon();
                        }
                        ThreadViewBinding titleBinding = activity.composerBinding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        TextView titleView = titleBinding.previewTitle;
                        String title = link.title;
                        // A missing title falls back to the normalized host of the link's URL, so
                        // setText is never given a null title.
                        if (title == null) {
                            LinkPreviewFetcher fetcher = LinkPreviewFetcher.INSTANCE;
                            title = LinkPreviewFetcher.normalizeHost(link.url);
                        }
                        titleView.setText(title);
                        ThreadViewBinding subtitleBinding = activity.composerBinding;
                        if (subtitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        TextView subtitleView = subtitleBinding.previewSubtitle;
                        // The subtitle comes from the card form of the input: the normalized host
                        // of the card's URL, plus the site name when the check below allows it.
                        LinkCard card = link.toLinkCard();
                        LinkPreviewFetcher fetcher = LinkPreviewFetcher.INSTANCE;
                        String subtitle = LinkPreviewFetcher.normalizeHost(card.url);
                        String siteName = card.siteName;
                        if (siteName != null) {
                            // suffix is set only when this check on the site name returns false. A
                            // null site name skips the whole block, and the subtitle stays the
                            // bare host.
                            if (!t4.o_2.b1(siteName)) {
                                suffix = siteName;
                            }
                            if (suffix != null) {
                                // The host, a middle-dot separator and the site name are passed to
                                // PathConcat.join to build the subtitle.
                                subtitle = PathConcat.join(subtitle, " · ", suffix);
                            }
                        }
                        subtitleView.setText(subtitle);
                    } else {
                        // KeptLinkCard is the last accepted state; any other PreviewState subtype
                        // ends at the throw.
                        if (!(state instanceof KeptLinkCard)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Follows the ready-input steps, except that the image comes from the
                        // card's remote image URL instead of a local file. The title and subtitle
                        // fall back to the card's URL.
                        LinkCard card = ((KeptLinkCard) state).card;
                        String imageUrl = card.imageUrl;
                        String url = card.url;
                        if (imageUrl != null) {
                            ThreadViewBinding tintBinding = activity.composerBinding;
                            if (tintBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            tintBinding.previewImage.setImageTintList(null);
                            ThreadViewBinding paddingBinding = activity.composerBinding;
                            if (paddingBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            paddingBinding.previewImage.setPadding(0, 0, 0, 0);
                            ThreadViewBinding scaleBinding = activity.composerBinding;
                            if (scaleBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            scaleBinding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ThreadViewBinding imageBinding = activity.composerBinding;
                            if (imageBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("c");
                                throw null;
                            }
                            ImageView image = imageBinding.previewImage;
                            ServiceLocator serviceLocator = ServiceLocator.instance;
                            coil.ImageLoader loader = ServiceLocator.getSyncManager();
                            coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(image.getContext());
                            // Coil is given the URL string directly here, whereas the ready-input
                            // branch passes a File.
                            request.data(imageUrl);
                            request.target(image);
                            loader.enqueue(request.build());
                        } else {
                            // Without an image URL, the attach icon fills the image slot; the text
                            // lines are still filled in below.
                            activity.setupAttachIcon();
                        }
                        ThreadViewBinding titleBinding = activity.composerBinding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        TextView titleView = titleBinding.previewTitle;
                        String title = card.title;
                        if (title == null) {
                            LinkPreviewFetcher fetcher = LinkPreviewFetcher.INSTANCE;
                            title = LinkPreviewFetcher.normalizeHost(url);
                        }
                        titleView.setText(title);
                        ThreadViewBinding subtitleBinding = activity.composerBinding;
                        if (subtitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("c");
                            throw null;
                        }
                        TextView subtitleText = subtitleBinding.previewSubtitle;
                        LinkPreviewFetcher fetcher = LinkPreviewFetcher.INSTANCE;
                        String subtitle = LinkPreviewFetcher.normalizeHost(url);
                        String siteName = card.siteName;
                        // Same suffix rule as the ready-input branch. suffix is still null on
                        // entry here, because only one of the two branches runs per call.
                        if (siteName != null) {
                            if (!t4.o_2.b1(siteName)) {
                                suffix = siteName;
                            }
                            if (suffix != null) {
                                subtitle = PathConcat.join(subtitle, " · ", suffix);
                            }
                        }
                        subtitleText.setText(subtitle);
                    }
                    // Every preview state ends here with Unit once the row has been updated.
                    return unit;
                }
            case 2:
                {
                    // The pending message's failure, if it has one, decides the dialog text.
                    PendingMessage pending = (PendingMessage) arg;
                    Intrinsics.checkNotNullParameter(pending, "p0");
                    ThreadActivity activity = (ThreadActivity) receiver;
                    ThreadActivity.Companion companion = ThreadActivity.Companion;
                    activity.getClass();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    ApiException error = pending.failure;
                    String text;
                    // The text comes from errorMessage when there is an error and that call
                    // returns non-null. Otherwise a fixed string resource is used, so the dialog
                    // always has a message.
                    if (error == null || (text = W1.ViewUtils.errorMessage(activity, error)) == null) {
                        text = activity.getString(2131756738);
                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    }
                    builder.setMessage(text);
                    // Both buttons get a RemoveFromListClickListener with the same activity and
                    // pending message. Only the last argument differs: 0 for the positive button
                    // and 1 for the negative one.
                    builder.setPositiveButton(2131755272, new RemoveFromListClickListener(activity, pending, 0));
                    builder.setNegativeButton(2131756698, new RemoveFromListClickListener(activity, pending, 1));
                    // show builds and displays the dialog; the branch returns at once, without
                    // waiting for the user's choice.
                    builder.show();
                    return unit;
                }
            case 3:
                {
                    Message message = (Message) arg;
                    Intrinsics.checkNotNullParameter(message, "p0");
                    ThreadActivity activity = (ThreadActivity) receiver;
                    app.velvilin.lite.data.MessageRepository repository = activity.repository;
                    if (repository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                    // The repository must be initialised, or the Intrinsics call throws. The
                    // conversation is read from the repository's current state and may be null.
                    Conversation conversation = (Conversation) repository.conversationStateCopy.getValue();
                    DiscussionRef ref = message.discussion;
                    // A message with a discussion reference starts a new thread screen for that
                    // discussion. A message without one runs an ActionCoroutine through the
                    // activity instead.
                    if (ref != null) {
                        ThreadActivity.Companion companion = ThreadActivity.Companion;
                        int refConversationId = ref.conversationId;
                        long rootId = ref.rootId;
                        // When the conversation is null, the activity's own conversationId is used
                        // and the title is null. Example: ref conversation 7, root 42, no loaded
                        // conversation and activity id 3 give newIntent(activity, 7, 42, message,
                        // 3, null).
                        int threadConversationId = conversation != null ? conversation.id : activity.conversationId;
                        String title = conversation != null ? conversation.title : null;
                        companion.getClass();
                        activity.startActivity(ThreadIntents.newIntent(activity, refConversationId, rootId, message, threadConversationId, title));
                    } else {
                        // The coroutine receives the message, the activity and the conversation,
                        // which may be null.
                        activity.runAction(new groupui.ActionCoroutine(message, activity, conversation, null, 11));
                    }
                    return unit;
                }
            case 4:
                {
                    String url = (String) arg;
                    Intrinsics.checkNotNullParameter(url, "p0");
                    common.BaseActivity activity = (ThreadActivity) receiver;
                    ThreadActivity.Companion companion = ThreadActivity.Companion;
                    activity.getClass();
                    if (StringsKt.startsWith(url, "http://", true) || StringsKt.startsWith(url, "https://", true)) {
                        try {
                            // If no app handles the VIEW intent, startActivity throws
                            // ActivityNotFoundException. The catch below passes the URL to
                            // showToast instead of letting the exception escape.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            List muteDurations = common.Dialogs.MUTE_DURATIONS;
                            common.Dialogs.showToast(activity, url);
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    Message message = (Message) arg;
                    Intrinsics.checkNotNullParameter(message, "p0");
                    ThreadActivity activity = (ThreadActivity) receiver;
                    ThreadActivity.Companion companion = ThreadActivity.Companion;
                    activity.getClass();
                    Poll poll = message.poll;
                    // A message without a poll does nothing. Otherwise an input dialog is opened
                    // with three string resources, a null fourth argument and the value 100, and
                    // its handler keeps only the activity and the poll id.
                    if (poll != null) {
                        long pollId = poll.id;
                        List muteDurations = common.Dialogs.MUTE_DURATIONS;
                        String title = activity.getString(2131755985);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String hint = activity.getString(2131755986);
                        String confirmText = activity.getString(2131755983);
                        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                        common.Dialogs.showInputDialog(activity, title, hint, null, 100, confirmText, new TextSubmitHandler(activity, pollId));
                    }
                    return unit;
                }
            case 6:
                {
                    // Kinds 6 and 7 take an index boxed as any Number. There is no p0 check here,
                    // so a null argument fails when it is unboxed.
                    int index = ((Number) arg).intValue();
                    ThreadActivity activity = (ThreadActivity) receiver;
                    ThreadActivity.Companion companion = ThreadActivity.Companion;
                    // The activity's result is returned as it is instead of Unit, so callers of
                    // this kind get a value back.
                    return activity.isMessageVisible(index);
                }
            case 7:
                {
                    int index = ((Number) arg).intValue();
                    // senderInfo is a static helper on ThreadActivity; it takes the bound activity
                    // and the index and returns its result directly.
                    return ThreadActivity.senderInfo((ThreadActivity) receiver, index);
                }
            default:
                {
                    // Every kind outside 0 to 7 lands here. The receiver is a coroutine completion
                    // handler, and the throwable argument is passed to it unchanged.
                    Throwable e = (Throwable) arg;
                    ((InternalCompletionHandler) receiver).invoke(e);
                    return unit;
                }
        }
    }
}
