/*
 * Adapts bound method references to two-argument Kotlin functions. Each instance carries a kind
 * chosen at construction, and invoke switches on it, casting the bound receiver and both arguments
 * for that branch. Kind 0 tests whether a descriptor element is required and nullable, and kind 1
 * forwards to the thread screen's image upload. Kinds 2 and 3 react to a tapped message according
 * to its MessageKind, kind 4 submits a poll vote, and any other kind opens an article's images in
 * the viewer. Branches that use the message repository throw if it has not been assigned yet.
 */
package app.jsonparse;

import app.account.PageCard;
import app.account.ThreadState;

import groupui.ActionCoroutine;

import chat.ImageBlock;
import chat.ImageViewerIntents;
import chat.MessageBlocks;
import chat.MessageKind;
import chat.ThreadActivityHandler;
import chat.ViewOnceCompanion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.velvilin.lite.api.Article;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import app.velvilin.lite.ui.thread.ViewOnceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.JsonElementMarker;

public final class ThreadActionAdapter extends FunctionReferenceImpl implements Function2 {
    /**
     * Chooses the invoke branch; values other than 0 to 4 use the article-image branch.
     */
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl, which keeps receiver as the bound
     * object that each branch casts.
     */
    public ThreadActionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int mask, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                SerialDescriptor serialDescriptor = (SerialDescriptor) p0;
                int num = ((Number) p1).intValue();
                Intrinsics.checkNotNullParameter(serialDescriptor, "p0");
                JsonElementMarker tab = (JsonElementMarker) this.receiver;
                // getClass acts as a null check on the bound marker; the result is then computed
                // from the descriptor alone.
                tab.getClass();
                // True only when the element is required and its descriptor is nullable. An
                // optional element or a non-nullable one gives false. The library's own copy also
                // stores it in the marker's private isUnmarkedNull, which this copy cannot reach.
                return Boolean.valueOf((serialDescriptor.isElementOptional(num) || !serialDescriptor.getElementDescriptor(num).isNullable()) ? false : true);
            case 1:
                // Forwards to the suspend uploadImage with the continuation as the last argument
                // and returns whatever it returns, which may be the coroutine suspension marker.
                return ThreadActivity.uploadImage((ThreadActivity) this.receiver, (PageCard) p0, (Continuation) p1);
            case 2:
                Message msg = (Message) p0;
                MessageKind messageKind = (MessageKind) p1;
                Intrinsics.checkNotNullParameter(msg, "p0");
                Intrinsics.checkNotNullParameter(messageKind, "p1");
                ThreadActivity threadActivity = (ThreadActivity) this.receiver;
                threadActivity.getClass();
                // Dispatch is by enum ordinal, so reordering MessageKind's constants changes which
                // branch a kind reaches: 1 opens the image gallery, 2 and 3 the video player, 4
                // the sticker pack, and any other ordinal does nothing.
                int i = messageKind.ordinal();
                if (i != 1) {
                    if (i != 2 && i != 3) {
                        if (i == 4) {
                            Number stickerPackId = msg.stickerPackId;
                            // A message without a pack id is ignored.
                            if (stickerPackId != null) {
                                util.UiUtils.showLoadingDialog(threadActivity, stickerPackId.longValue(), new ThreadActivityHandler(threadActivity, 5));
                            }
                        }
                    } else {
                        String mediaUrl = msg.mediaUrl;
                        if (mediaUrl != null) {
                            Uri parse = Uri.parse(mediaUrl);
                            Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                            try {
                                threadActivity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(parse, "video/*"));
                            } catch (ActivityNotFoundException unused) {
                                Toast.makeText(threadActivity, 2131756722, 0).show();
                            }
                        }
                    }
                } else {
                    MessageRepository messageRepository = threadActivity.repository;
                    if (messageRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                    // Reads the current snapshot of the repository's message state, so the gallery
                    // covers only messages already held there.
                    Iterable messages = ((ThreadState) messageRepository.initialMessagesState.getValue()).messages;
                    ArrayList list = new ArrayList();
                    for (Object element : messages) {
                        Message msg2 = (Message) element;
                        // Keeps image messages that have a URL and no viewSeconds, so timed
                        // view-once media never enter the gallery.
                        if (Intrinsics.areEqual(msg2.mediaType, "image") && msg2.mediaUrl != null && msg2.viewSeconds == null) {
                            list.add(element);
                        }
                    }
                    ImageViewerIntents companion = ImageViewerActivity.Companion;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Object element2 : list) {
                        Message msg3 = (Message) element2;
                        Long valueOf = msg3.messageId;
                        String mediaUrl2 = msg3.mediaUrl;
                        // Cannot fail, because the filter above required a non-null URL.
                        Intrinsics.checkNotNull(mediaUrl2);
                        arrayList.add(new Pair(valueOf, mediaUrl2));
                    }
                    long j = msg.messageId;
                    companion.getClass();
                    // The gallery starts at the tapped message's id; e.g. with images 10, 12 and
                    // 15 loaded and message 12 tapped, the viewer gets three (id, url) pairs and
                    // 12 as the start.
                    threadActivity.startActivity(ImageViewerIntents.newViewerIntent(threadActivity, arrayList, j));
                }
                return Unit.INSTANCE;
            case 3:
                Message msg4 = (Message) p0;
                MessageKind messageKind2 = (MessageKind) p1;
                Intrinsics.checkNotNullParameter(msg4, "p0");
                Intrinsics.checkNotNullParameter(messageKind2, "p1");
                ThreadActivity threadActivity2 = (ThreadActivity) this.receiver;
                threadActivity2.getClass();
                if (messageKind2 == MessageKind.OneLook) {
                    String mediaUrl3 = msg4.mediaUrl;
                    // Only a one-look message that has a URL and is not yet viewed opens the
                    // view-once screen; a missing viewSeconds is passed as 0.
                    if (mediaUrl3 != null && msg4.viewedAt == null) {
                        ViewOnceCompanion companion2 = ViewOnceActivity.Companion;
                        long id = msg4.messageId;
                        Integer viewSeconds = msg4.viewSeconds;
                        int intValue = viewSeconds != null ? viewSeconds.intValue() : 0;
                        companion2.getClass();
                        Intent extra = new Intent(threadActivity2, ViewOnceActivity.class).putExtra("url", mediaUrl3).putExtra("id", id).putExtra("seconds", intValue);
                        Intrinsics.checkNotNullExpressionValue(extra, "putExtra(...)");
                        threadActivity2.startActivity(extra);
                        // After the screen starts, the stored message is replaced by a
                        // Message.copy of it, and the branch returns early so the full-app check
                        // below is skipped.
                        MessageRepository messageRepository2 = threadActivity2.repository;
                        if (messageRepository2 != null) {
                            messageRepository2.replaceMessage(Message.copy(msg4, null, null, null, null, false, -82433, 3));
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                }
                // Reached for NeedsFullApp and for a one-look message that is already viewed or
                // has no URL, which then does nothing; NeedsFullApp opens a web page in a browser,
                // or shows a toast when no app can handle it.
                if (messageKind2 == MessageKind.NeedsFullApp) {
                    try {
                        threadActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example")));
                    } catch (ActivityNotFoundException unused2) {
                        Toast.makeText(threadActivity2, 2131756722, 0).show();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Message msg5 = (Message) p0;
                List optionIds = (List) p1;
                Intrinsics.checkNotNullParameter(msg5, "p0");
                Intrinsics.checkNotNullParameter(optionIds, "p1");
                ThreadActivity threadActivity3 = (ThreadActivity) this.receiver;
                threadActivity3.getClass();
                Poll poll = msg5.poll;
                // Votes only on a message whose poll exists and is not closed; otherwise the
                // chosen option ids are ignored.
                if (poll != null && !poll.closed) {
                    threadActivity3.runAction(new ActionCoroutine(threadActivity3, msg5, optionIds, null, 14));
                }
                return Unit.INSTANCE;
            default:
                Message msg6 = (Message) p0;
                int index = ((Number) p1).intValue();
                Intrinsics.checkNotNullParameter(msg6, "p0");
                ThreadActivity threadActivity4 = (ThreadActivity) this.receiver;
                threadActivity4.getClass();
                Article article = msg6.article;
                List list2 = null;
                if (article != null) {
                    list2 = article.blocks;
                }
                // A missing article, or one whose blocks are null, is replaced by an empty list
                // before parsing.
                ArrayList flattenBlocks = MessageBlocks.flattenBlocks(MessageBlocks.parseBlocks(list2 == null ? EmptyList.INSTANCE : list2, false));
                // The viewer starts only when flattening yields at least one block.
                if (!flattenBlocks.isEmpty()) {
                    ImageViewerIntents companion3 = ImageViewerActivity.Companion;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattenBlocks, 10));
                    for (Object obj : flattenBlocks) {
                        // Each flattened block is cast to ImageBlock, and its url must be non-null
                        // or checkNotNull throws; n, widened to long, becomes the pair's id.
                        ImageBlock imageBlock = (ImageBlock) obj;
                        Long valueOf2 = Long.valueOf((long) imageBlock.n);
                        String url = imageBlock.url;
                        Intrinsics.checkNotNull(url);
                        arrayList2.add(new Pair(valueOf2, url));
                    }
                    companion3.getClass();
                    // The int from p1 is widened to long and passed as the starting value.
                    threadActivity4.startActivity(ImageViewerIntents.newViewerIntent(threadActivity4, arrayList2, index));
                }
                return Unit.INSTANCE;
        }
    }
}
