/*
 * Routes clicks from many unrelated views through one listener. The constructor stores a kind
 * number and three captured objects. onClick switches on the kind, casts the objects to the types
 * that branch expects, and runs a single action. The actions include closing a dialog before
 * passing on a choice, handing task objects to an activity's applyChange, starting the gallery,
 * toggling an article's fold state and re-binding it, and telling single from double taps on
 * message rows. Any kind other than 0 to 14 runs the default staged-media branch, and a capture of
 * the wrong type throws ClassCastException at click time.
 */
package common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.api.CatalogueSticker;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscoverCard;
import app.velvilin.lite.api.GifItem;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.PollOption;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import articles.MessageUi;

import bindings.PollBinding;
import binding.ProfileBinding;

import chat.ClickableRow;
import chat.DelayedMessageBinder;
import chat.GalleryIntents;
import chat.MessageActionHandler;
import chat.MessageItemBuilder;
import chat.MessageKind;
import chat.MessageReactionHandler;
import chat.MessageViewHolder;
import chat.StagedMedia;
import chat.ThreadActivityHandler;
import chat.ThreadAdapter;
import chat.ThreadIntents;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import gifs.GifSearchState;

import groupui.ActionCoroutine;
import groupui.GroupActivityCompanion;
import groupui.GroupIntentsKt;
import groupui.GroupMembersLoader;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.OptionsDialog;

import ui.people.UserProfileIntents;

import folding.FoldState;

import app.velvilin.lite.ui.settings.StickersHubCompanion;

import app.media.BackgroundTaskCoroutine;
import app.media.DispatchLambda;

import androidx.lifecycle.N_2;

/**
 * Every field is final, so a listener's kind and its captures are fixed once it is built, and each
 * click repeats the same action with the same objects.
 */
public final  class ActionClickListener implements View.OnClickListener {
    /** Selects which click action runs; the three objects are its captured values. */
    public final int kind;
    /**
     * The captures are stored as Object and their meaning changes per kind: first is a Dialog in
     * kind 0, a GroupActivity in kinds 1 and 2, and a ThreadAdapter in kinds 8 and 9.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the kind to 6 and stores the card as second and the url as third, the slots that case
     * 6 reads back, where the url acts as the fold key.
     */
    public ActionClickListener(MessageItemBuilder messageItemBuilder, String url, LinearLayout card) {
        this.kind = 6;
        this.first = messageItemBuilder;
        this.second = card;
        this.third = url;
    }

    /**
     * The kind comes last while the three objects keep their slot order, so callers must pass
     * objects that match the casts in that kind's case.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // The dialog is dismissed before the handler runs, so the menu closes even when
                // reactionHandler is null; in that case the click only dismisses.
                Dialog dialog = (Dialog) first;
                OptionsDialog options = (OptionsDialog) second;
                String code = (String) third;
                dialog.dismiss();
                MessageReactionHandler messageReactionHandler = (MessageReactionHandler) options.reactionHandler;
                if (messageReactionHandler != null) {
                    messageReactionHandler.invoke(code);
                    return;
                }
                return;
            case 1:
                GroupActivity groupActivity = (GroupActivity) first;
                TextView promote = (TextView) second;
                Peer peer = (Peer) third;
                GroupActivityCompanion groupActivityCompanion = GroupActivity.Companion;
                // The promote label, the peer and the activity go into a GroupMembersLoader, which
                // is passed to applyChange rather than run here.
                groupActivity.applyChange(new GroupMembersLoader(promote, peer, groupActivity, null));
                return;
            case 2:
                GroupActivity groupActivity2 = (GroupActivity) first;
                LinearLayout items = (LinearLayout) second;
                Peer peer2 = (Peer) third;
                // Same pattern as kind 1, with ActionCoroutine and the items layout in place of
                // GroupMembersLoader and the promote label.
                ActionCoroutine function2 = new ActionCoroutine(items, peer2, groupActivity2, null);
                GroupActivityCompanion groupActivityCompanion2 = GroupActivity.Companion;
                groupActivity2.applyChange(function2);
                return;
            case 3:
                JoinGroupActivity joinActivity = (JoinGroupActivity) first;
                DiscoverCard card = (DiscoverCard) second;
                ProfileBinding profileBinding = (ProfileBinding) third;
                int cardId = card.id;
                GroupIntentsKt groupIntentsKt = JoinGroupActivity.Companion;
                // Only the card's numeric id reaches joinGroup, together with the profile binding
                // and false.
                joinActivity.joinGroup(cardId, profileBinding, false);
                return;
            case 4:
                UserProfileActivity profileActivity = (UserProfileActivity) first;
                Conversation conversation = (Conversation) second;
                Peer peer3 = (Peer) third;
                UserProfileActivity.Companion userProfileIntents = UserProfileActivity.Companion;
                GalleryIntents galleryIntents = GalleryActivity.Companion;
                int conversationId = conversation.id;
                int fromId = peer3.id;

                galleryIntents.getClass();
                Intrinsics.checkNotNullParameter(profileActivity, "context");
                // Both ids travel as int extras; for example, conversation 42 and peer 7 give
                // conversationId=42 and from=7 on the GalleryActivity intent.
                Intent putExtra = new Intent(profileActivity, GalleryActivity.class).putExtra("conversationId", conversationId).putExtra("from", fromId);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");

                profileActivity.startActivity(putExtra);
                return;
            case 5:
                StickersHubActivity hubActivity = (StickersHubActivity) first;
                CatalogueSticker catalogueSticker = (CatalogueSticker) second;
                String key = (String) third;
                String title = catalogueSticker.ref;
                StickersHubCompanion stickersHubCompanion = StickersHubActivity.Companion;
                // The catalogue sticker's ref field (not a display title), the key and the hub
                // activity go into a BackgroundTaskCoroutine, which is passed on together with
                // N_2.c(hubActivity).
                w4.v_2.m(N_2.c(hubActivity), null, new BackgroundTaskCoroutine(title, key, hubActivity, null), 3);
                return;
            case 6:
                MessageItemBuilder builder = (MessageItemBuilder) first;
                String code2 = (String) third;
                LinearLayout card2 = (LinearLayout) second;
                FoldState folds = builder.folds;
                // Set.add returns false when the url is already present, so that case removes it
                // instead: the first tap adds the url to expanded and the second tap takes it out.
                if (!folds.expanded.add(code2)) {
                    folds.expanded.remove(code2);
                }
                // The whole article is bound again from the builder's stored state, with the
                // card's width read at click time, so the changed fold set is shown straight away.
                MessageUi.bindArticle(builder.container, builder.message, builder.article, builder.outgoing, builder.textColor, builder.accentColor, card2.getWidth(), builder.folds, builder.onPhoto);
                return;
            case 7:
                androidx.appcompat.app.AppCompatDialog dialog2 = (BottomSheetDialog) first;
                ThreadActivityHandler threadActivityHandler = (ThreadActivityHandler) second;
                GifItem item = (GifItem) third;
                // The bottom sheet closes before the chosen GIF item goes to the thread handler.
                dialog2.dismiss();
                threadActivityHandler.handleAction(item);
                return;
            case 8:
                ThreadAdapter adapter = (ThreadAdapter) first;
                Message message = (Message) second;
                String label = (String) third;
                // Only the message is passed on, so a tap here takes the same path as a long press
                // on the message.
                adapter.getOnLongPress().invoke(message);
                return;
            case 9:
                ThreadAdapter adapter2 = (ThreadAdapter) first;
                Message message2 = (Message) second;
                MessageKind messageKind = (MessageKind) third;
                // The media-tap callback receives the message and null as its second argument.
                adapter2.getOnMediaTap().invoke(message2, null);
                return;
            case 10:
                MessageViewHolder messageViewHolder = (MessageViewHolder) first;
                ThreadAdapter adapter3 = (ThreadAdapter) second;
                Message message3 = (Message) third;
                long currentTimeMillis = System.currentTimeMillis();
                // A second tap within 300 ms counts as a double tap.
                if (currentTimeMillis - messageViewHolder.lastTapAt < 300) {
                    // Resetting to 0 makes a third quick tap start a new pair: taps at 1000, 1200
                    // and 1350 ms give a double tap at 1200 and then a fresh pending single tap at
                    // 1350.
                    messageViewHolder.lastTapAt = 0L;
                    adapter3.getOnMenuAction().invoke(message3);
                    return;
                }
                // A first tap stores its time and posts DelayedMessageBinder 300 ms later,
                // carrying that same timestamp along with the holder, adapter, message and view.
                messageViewHolder.lastTapAt = currentTimeMillis;
                it.postDelayed(new DelayedMessageBinder(messageViewHolder, currentTimeMillis, adapter3, message3, it), 300L);
                return;
            case 11:
                // A poll option click sends the message and the option's id to the binding's
                // listener, which is cast to MessageActionHandler.
                PollBinding binding = (PollBinding) first;
                Message message4 = (Message) second;
                PollOption option = (PollOption) third;
                ((MessageActionHandler) binding.listener).invoke(message4, option.id);
                return;
            case 12:
                ClickableRow row = (ClickableRow) first;
                BottomSheetDialog sheet = (BottomSheetDialog) second;
                GifSearchState item2 = (GifSearchState) third;
                // The row's action receives a DispatchLambda built from the sheet, tag 14 and the
                // GIF search state.
                row.action.invoke(new DispatchLambda(sheet, 14, item2));
                return;
            case 13:
                androidx.appcompat.app.AppCompatActivity host = (androidx.appcompat.app.AppCompatActivity) first;
                PopularPack pack = (PopularPack) second;
                TextView line = (TextView) third;
                // Kinds 13 and 14 build the same UiCoroutineTask shape, with tags 24 and 25; they
                // differ in the pack type and the view passed along, a TextView here and a
                // MaterialButton in kind 14.
                w4.v_2.m(N_2.c(host), null, new UiCoroutineTask(pack, line, host, null, 24), 3);
                return;
            case 14:
                androidx.appcompat.app.AppCompatActivity host2 = (androidx.appcompat.app.AppCompatActivity) first;
                StickerPack pack2 = (StickerPack) second;
                MaterialButton materialButton = (MaterialButton) third;
                w4.v_2.m(N_2.c(host2), null, new UiCoroutineTask(pack2, materialButton, host2, null, 25), 3);
                return;
            default:
                // Reached by any kind outside 0 to 14. It rebuilds the staged attachment with the
                // Integer from third placed between the video and gif flags, and keeps uri, video,
                // gif and thumb unchanged.
                ThreadActivity threadActivity = (ThreadActivity) first;
                StagedMedia staged = (StagedMedia) second;
                Integer defaultField = (Integer) third;
                ThreadActivity.Companion threadIntents = ThreadActivity.Companion;
                String uri = staged.uri;
                boolean video = staged.video;
                boolean gif = staged.gif;
                String thumb = staged.thumb;

                // uri and thumb must be non-null, because the Kotlin null checks throw before the
                // new StagedMedia is built.
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(thumb, "thumb");
                threadActivity.stagedAttachment = new StagedMedia(uri, video, defaultField, gif, thumb);
                // The attachment is replaced first, so the expiry options are shown for the
                // rebuilt one.
                threadActivity.showExpiryOptions();
                return;
        }
    }
}
