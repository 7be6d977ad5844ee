/*
 * Bundles many unrelated callbacks into one Function1. The constructor stores a case number and
 * two captured objects. invoke casts target, payload and its own argument to the types that case
 * expects, then runs that case's body. Cases 0 to 16 each have their own body, and any other
 * number falls to the default body. Cases 6 and 16 return the label or replacement text they
 * compute, and every other path returns Unit. A captured object or argument of the wrong type
 * fails at its cast.
 */
package app.media;

import app.velvilin.lite.R;

import app.account.MessageOwner;

import groupui.MultiActionRunner;

import chat.PercentToastUpdater;
import chat.TemplateFormatter;
import chat.ThreadIntents;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.BackgroundSticker;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.velvilin.lite.ui.settings.LanguageActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

// Shared Function1 implementation; caseIndex selects which callback body runs.
public final class DispatchLambda implements Function1 {
    public final int caseIndex;
    public final Object target;
    public final Object payload;

    /**
     * The parameter order is target, caseIndex, payload, which differs from the field order, so
     * callers must pass the case number second.
     */
    public DispatchLambda(Object target, int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        int caseIndex = this.caseIndex;
        // index is the loop counter for case 7. peerId stays null unless case 4 finds a peer. No
        // other case reads either one.
        int index = 0;
        Integer peerId = null;
        switch (caseIndex) {
            case 0:
                {
                    // The argument is a MediaMetadataRetriever, which this points at the captured
                    // Uri through the thumbnailer's application context.
                    // VideoThumbnailer.extractFrame runs its block before reading duration or
                    // frames, so a block like this is what gives the retriever its source.
                    VideoThumbnailer thumbnailer = (VideoThumbnailer) this.target;
                    Uri uri = (Uri) this.payload;
                    ((MediaMetadataRetriever) value).setDataSource(thumbnailer.context, uri);
                    break;
                }
            case 1:
                {
                    // The argument is the new Boolean for the captured key. The change goes to the
                    // GroupActivity held in state.q, as a GroupPermissionsCoroutine for the Peer
                    // held in state.r.
                    L1_2 state = (L1_2) this.target;
                    String key = (String) this.payload;
                    boolean booleanValue = (Boolean) value;
                    state.getClass();
                    Intrinsics.checkNotNullParameter(key, "key");
                    GroupActivity activity = (GroupActivity) state.q;
                    groupui.GroupPermissionsCoroutine coroutine = new groupui.GroupPermissionsCoroutine(activity, (Peer) state.r, key, booleanValue, null);
                    groupui.GroupActivityCompanion companion = GroupActivity.Companion;
                    activity.applyChange(coroutine);
                    break;
                }
            case 2:
                {
                    // The argument is the alias chosen for the captured conversation. A null alias
                    // fails the check before any action is launched.
                    screens.ConversationListFragment fragment = (screens.ConversationListFragment) this.target;
                    Conversation conversation = (Conversation) this.payload;
                    String alias = (String) value;
                    Intrinsics.checkNotNullParameter(alias, "alias");
                    fragment.launchAction(new app.sessions.ActionContinuation(conversation, alias, null, 4));
                    break;
                }
            case 3:
                {
                    // The argument is a position in the captured tab list, and the name at that
                    // position is shown. An out-of-range position throws IndexOutOfBoundsException
                    // from List.get.
                    MainActivity activity = (MainActivity) this.target;
                    List tabs = (List) this.payload;
                    int tabIndex = (Integer) value;
                    List labels = MainActivity.TABS;
                    activity.showTab((String) tabs.get(tabIndex));
                    break;
                }
            case 4:
                {
                    // The argument is the conversation to act on. A conversation whose peer, or
                    // peer id, is null is ignored, so only peer conversations reach the
                    // confirmation dialog.
                    RequestsActivity activity = (RequestsActivity) this.target;
                    AppInitializer initializer = (AppInitializer) this.payload;
                    Conversation conversation = (Conversation) value;
                    Intrinsics.checkNotNullParameter(conversation, "c");
                    Peer peer = conversation.peer;
                    if (peer != null) {
                        peerId = peer.id;
                    }
                    if (peerId != null) {
                        List muteDurations = common.Dialogs.MUTE_DURATIONS;
                        String title = util.UiUtils.getConversationTitle(conversation, initializer);
                        // The conversation title fills the "name" placeholder of the message. The
                        // confirm callback is a MultiActionRunner carrying the activity, the
                        // conversation and the peer id.
                        String message = app.text.ViewUtils.formatString(activity, 2131756398, new Pair("name", title));
                        String confirmLabel = activity.getString(2131756397);
                        String cancelLabel = activity.getString(2131756396);
                        Intrinsics.checkNotNullExpressionValue(cancelLabel, "getString(...)");
                        common.Dialogs.showConfirmDialog(activity, message, confirmLabel, cancelLabel, true, new MultiActionRunner(activity, conversation, peerId));
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // ref.element is read when the callback runs, not at construction, so a
                    // peer-id-to-conversation map assigned to the ref later is still seen here.
                    Ref.ObjectRef ref = (Ref.ObjectRef) this.target;
                    androidx.fragment.app.Fragment host = (contacts.InviteMethod) this.payload;
                    Peer peer = (Peer) value;
                    Intrinsics.checkNotNullParameter(peer, "p");
                    Conversation conversation = (Conversation) ((Map) ref.element).get(peer.id);
                    // A peer with no mapped conversation does nothing. Otherwise the fragment
                    // opens the thread screen for that conversation's id.
                    if (conversation != null) {
                        ThreadActivity.Companion companion = ThreadActivity.Companion;
                        Context context = host.requireContext();
                        int conversationId = conversation.id;
                        companion.getClass();
                        host.startActivity(ThreadIntents.newConversationIntent(context, conversationId));
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // This uses the same peer-id map as case 5. It returns the conversation title
                    // when the peer has a conversation, and the peer's display name otherwise.
                    Ref.ObjectRef ref = (Ref.ObjectRef) this.target;
                    AppInitializer initializer = (AppInitializer) this.payload;
                    Peer peer = (Peer) value;
                    Intrinsics.checkNotNullParameter(peer, "p");
                    Conversation conversation = (Conversation) ((Map) ref.element).get(peer.id);
                    return conversation != null ? util.UiUtils.getConversationTitle(conversation, initializer) : peer.getDisplayName();
                }
            case 7:
                {
                    // The argument is the selected key. Every (TextView, key) pair in the captured
                    // list is restyled: labels whose key equals it get primary colors, and all
                    // others get surface colors.
                    ArrayList views = (ArrayList) this.target;
                    ProfileBackgroundActivity activity = (ProfileBackgroundActivity) this.payload;
                    String current = (String) value;
                    background.ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                    Intrinsics.checkNotNullParameter(current, "current");
                    int size = views.size();
                    while (index < size) {
                        Object item = views.get(index);
                        index++;
                        Pair pair = (Pair) item;
                        TextView label = (TextView) pair.getFirst();
                        boolean selected = Intrinsics.areEqual((String) pair.getSecond(), current);
                        label.setTextColor(app.theme.ThemeColors.resolveColor(activity, selected ? R.attr.colorOnPrimary : R.attr.colorOnSurface));
                        // Each label gets its own new drawable because the colors differ per
                        // label, and one shared drawable would show the last color set on every
                        // label.
                        GradientDrawable drawable = new GradientDrawable();
                        // A radius of 999 times the density is far beyond any label's half-height,
                        // so the ends come out fully rounded.
                        drawable.setCornerRadius(activity.getDensity() * 999);
                        drawable.setColor(app.theme.ThemeColors.resolveColor(activity, selected ? R.attr.colorPrimary : R.attr.colorSurfaceContainerHighest));
                        label.setBackground(drawable);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // The argument is the picked sticker. Only a sticker with a url changes the
                    // draft, which becomes a copy carrying a new BackgroundSticker made from that
                    // url and the sticker id. If the draft is not yet set, an
                    // uninitialized-property exception is thrown.
                    ProfileBackgroundActivity activity = (ProfileBackgroundActivity) this.target;
                    androidx.appcompat.app.AppCompatDialog dialog = (BottomSheetDialog) this.payload;
                    Sticker sticker = (Sticker) value;
                    background.ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                    Intrinsics.checkNotNullParameter(sticker, "s");
                    String url = sticker.url;
                    if (url != null) {
                        ProfileBackground background = activity.draft;
                        if (background == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("draft");
                            throw null;
                        }
                        activity.updateDraft(ProfileBackground.copy(background, null, null, null, new BackgroundSticker(url, sticker.id), 0, 0,
                                0, 0, 0, null, 4087));
                    }
                    // The sheet closes whether or not the draft changed.
                    dialog.dismiss();
                    break;
                }
            case 9:
                {
                    // The argument is a language tag or an empty string. The choice is saved under
                    // the "language" preference first, then applied as the app's locale list.
                    LanguageActivity activity = (LanguageActivity) this.target;
                    TextView label = (TextView) this.payload;
                    String picked = (String) value;
                    app.velvilin.lite.ui.settings.LanguageCompanion companion = LanguageActivity.Companion;
                    Intrinsics.checkNotNullParameter(picked, "picked");
                    app.factory.ServiceLocator locator = app.factory.ServiceLocator.instance;
                    MessageOwner settings = app.factory.ServiceLocator.getSettings();
                    settings.getClass();
                    settings.prefs.edit().putString("language", picked).apply();
                    LocaleListCompat locales;
                    // An empty tag maps to an empty locale list, which AppCompat treats as
                    // following the system locales.
                    if (picked.length() == 0) {
                        locales = LocaleListCompat.getEmptyLocaleList();
                    } else {
                        locales = LocaleListCompat.forLanguageTags(picked);
                    }
                    Objects.requireNonNull(locales);
                    AppCompatDelegate.setApplicationLocales(locales);
                    w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(activity), null, new tasks.ActivityTaskContinuation(label, activity, null, 23), 3);
                    break;
                }
            case 10:
                {
                    // The argument is a new title for the captured pack. A blank title, empty or
                    // whitespace only, is dropped without any action.
                    StickersHubActivity activity = (StickersHubActivity) this.target;
                    StickerPack pack = (StickerPack) this.payload;
                    String title = (String) value;
                    app.velvilin.lite.ui.settings.StickersHubCompanion companion = StickersHubActivity.Companion;
                    Intrinsics.checkNotNullParameter(title, "title");
                    if (!StringsKt.isBlank(title)) {
                        activity.runAction(new groupui.ActionCoroutine(7, null, pack, activity, title));
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // The argument is a slug for the captured sticker. A blank slug is ignored;
                    // otherwise a StickerPackOpener is built with the sticker id and the slug.
                    StickersHubActivity activity = (StickersHubActivity) this.target;
                    Sticker sticker = (Sticker) this.payload;
                    String slug = (String) value;
                    if (!StringsKt.isBlank(slug)) {
                        long id = sticker.id;
                        app.velvilin.lite.ui.settings.StickersHubCompanion companion = StickersHubActivity.Companion;
                        w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(activity), null, new W0.StickerPackOpener(id, null, slug, activity, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // The argument is the view's SurfaceTexture. A muted, looping MediaPlayer is
                    // built to play the captured url onto it.
                    TextureView view = (TextureView) this.target;
                    String url = (String) this.payload;
                    SurfaceTexture texture = (SurfaceTexture) value;
                    Intrinsics.checkNotNullParameter(texture, "texture");
                    MediaPlayer player = new MediaPlayer();
                    // The player is registered under the view before any setup step, so the map
                    // already holds it when a step throws and releasePlayer(view) runs.
                    chat.TextureVideoPlayers.players.put(view, player);
                    try {
                        player.setSurface(new Surface(texture));
                        player.setDataSource(url);
                        player.setLooping(true);
                        player.setVolume(0.0F, 0.0F);
                        player.setOnPreparedListener(new app.thread.VideoPreparedListener());
                        player.setOnInfoListener(new app.thread.VideoInfoListener(view));
                        player.setOnErrorListener(new chat.VideoErrorListener(view));
                        // prepareAsync returns at once, and later readiness, info and errors
                        // arrive through the listeners set just above.
                        player.prepareAsync();
                    } catch (Exception error) {
                        // Any exception from setSurface, setDataSource or the listener setup lands
                        // here, and the callback still returns Unit.
                        chat.TextureVideoPlayers.releasePlayer(view);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // The argument is the list of chosen option ids. The captured poll message and
                    // those ids go unchanged to the adapter's poll listener.
                    chat.ThreadAdapter adapter = (chat.ThreadAdapter) this.target;
                    Message message = (Message) this.payload;
                    List optionIds = (List) value;
                    Intrinsics.checkNotNullParameter(optionIds, "optionIds");
                    adapter.getPollOptionListener().onVote(message, optionIds);
                    break;
                }
            case 14:
                {
                    // The sheet is dismissed before the sticker is passed on, so the stored
                    // callback runs with the sheet already closed.
                    androidx.appcompat.app.AppCompatDialog dialog = (BottomSheetDialog) this.target;
                    gifs.GifSearchState state = (gifs.GifSearchState) this.payload;
                    Sticker sticker = (Sticker) value;
                    Intrinsics.checkNotNullParameter(sticker, "s");
                    dialog.dismiss();
                    ((Function1) state.callback).invoke(sticker);
                    break;
                }
            case 15:
                {
                    // The argument is a progress value. The toast update is posted with
                    // runOnUiThread, so it runs on the main thread whatever thread reports
                    // progress.
                    ThreadActivity activity = (ThreadActivity) this.target;
                    Toast toast = (Toast) this.payload;
                    float progress = (Float) value;
                    activity.runOnUiThread(new PercentToastUpdater(toast, activity, progress));
                    break;
                }
            case 16:
                {
                    // This is the replacement function for a regex match. Group 1 is the
                    // placeholder name, lower-cased with Locale.ROOT so the result does not depend
                    // on the device locale, then looked up in placeholderAliases.
                    Ref.BooleanRef flag = (Ref.BooleanRef) this.target;
                    Object values = this.payload;
                    MatchResult match = (MatchResult) value;
                    Intrinsics.checkNotNullParameter(match, "m");
                    Object aliases = TemplateFormatter.placeholderAliases;
                    String key = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
                    String canonical = (String) ((Map) aliases).get(key);
                    String result;
                    // An unknown name leaves the whole match text as it was. A known name sets the
                    // flag to true and takes the value stored under the canonical key, or an empty
                    // string if none is stored. For example, if the aliases mapped "nick" to
                    // "name" and values had no "name", a match on NICK would give an empty string
                    // and set the flag.
                    if (canonical == null) {
                        result = match.getValue();
                    } else {
                        flag.element = true;
                        result = (String) ((Map) values).get(canonical);
                        if (result == null) {
                            result = "";
                        }
                    }
                    return result;
                }
            default:
                {
                    // In the default case the argument is a Throwable. Whatever it is, the
                    // captured Runnable is removed from the Handler's queue, so it will not run.
                    android.os.Handler host = (android.os.Handler) this.target;
                    Runnable task = (Runnable) this.payload;
                    Throwable error = (Throwable) value;
                    host.removeCallbacks(task);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
