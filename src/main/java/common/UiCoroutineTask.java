/*
 * Runs one of several screen coroutines as a single suspend lambda, picked by an integer kind and
 * fed up to three captured values. Every constructor funnels into the five-argument one. create
 * copies the captures into a fresh instance, and invoke starts that copy with Unit. invokeSuspend
 * calls run once, which casts the captures for the kind and calls the matching UiCoroutineTasks.kt
 * function with this object as the continuation. A suspension marker is passed up, and the later
 * resume only checks for failure.
 */
package common;

import android.content.Context;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscoverCard;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.ShareActivity;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupFormActivity;
import app.velvilin.lite.ui.group.WelcomeEditorActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import app.velvilin.lite.ui.settings.AccountActivity;
import app.velvilin.lite.ui.settings.ReportBugActivity;

import chat.LinkPreviewController;

import com.google.android.material.button.MaterialButton;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.ConversationListFragment;
import screens.InviteAdapter;
import W0.SettingsFragment;

/**
 * Suspend lambda the screens launch in their lifecycle scope. The kind picks the top-level suspend
 * function of UiCoroutineTasks.kt that it runs with the captured values: 0 a form screen's action
 * (launchAction), 1 the share list, 2 sending shared text, 3 member suggestions, 7 saving and 8
 * loading a welcome message, 9 joining a discovered group, 10 the requests lists, 16 the new
 * group's user search, 17 saving the phone number, 18 sending a bug report, 20 the settings header,
 * 23 a link preview, 24 and 25 adding a sticker pack.
 */
public final class UiCoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds 0 before the body starts and 1 once run has been called. A resumed call sees 1 and
     * skips run, so the body never starts twice.
     */
    private int label;
    private final int kind;
    /**
     * The three captures are untyped, and run casts each one to the type its kind expects. A kind
     * paired with the wrong value order fails with ClassCastException at launch.
     */
    private final Object first;
    private final Object second;
    private final Object third;

    public UiCoroutineTask(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 0, from GroupFormActivity.launchAction: the action, what undoes it on failure, the screen. */
    public UiCoroutineTask(Object action, Object onFailure, Object activity, Continuation completion) {
        this(action, onFailure, activity, completion, 0);
    }

    /**
     * Serves kinds whose function takes one captured value, such as 8; second and third stay null.
     */
    public UiCoroutineTask(Object first, Continuation completion, int kind) {
        this(first, null, null, completion, kind);
    }

    /**
     * Serves two-value kinds such as 7, 9, 16 and 23; third stays null.
     */
    public UiCoroutineTask(Object first, Object second, Continuation completion, int kind) {
        this(first, second, null, completion, kind);
    }

    public UiCoroutineTask(int kind, Continuation completion, Object first, Object second, Object third) {
        this(first, second, third, completion, kind);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored because each body depends only on the captures, so the
        // copy shares them with this instance.
        return new UiCoroutineTask(first, second, third, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create returns a new, unstarted instance, so each invocation gets its own label starting
        // at 0.
        return ((UiCoroutineTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label != 0) {
            // Resumed after the single suspension: rethrow a failure, otherwise done.
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        // Set before run, because run may suspend and the next entry into invokeSuspend must take
        // the resumed branch.
        label = 1;
        Object outcome = run();
        // Returns COROUTINE_SUSPENDED unchanged so the caller waits. Any other return value is
        // dropped and the coroutine completes with Unit, as when a body ends without suspending.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }

    private Object run() {
        switch (kind) {
            case 0:
                // second may be null, since runFormAction's onFailure is nullable and it skips the
                // undo then.
                return UiCoroutineTasksKt.runFormAction((Function1) first, (Function0) second, (GroupFormActivity) third, this);
            case 1:
                return UiCoroutineTasksKt.listShareTargets((ConversationAdapter) first, (ShareActivity) second, (Uri) third, this);
            case 2:
                return UiCoroutineTasksKt.sendSharedText((ShareActivity) first, (Conversation) second, (String) third, this);
            case 3:
                return UiCoroutineTasksKt.suggestMembers((GroupActivity) first, (Set) second, (String) third, this);
            case 7:
                return UiCoroutineTasksKt.saveWelcome((WelcomeEditorActivity) first, (String) second, this);
            case 8:
                return UiCoroutineTasksKt.loadWelcome((WelcomeEditorActivity) first, this);
            case 9:
                return UiCoroutineTasksKt.joinDiscovered((DiscoverCard) first, (ConversationListFragment) second, this);
            case 10:
                return UiCoroutineTasksKt.listRequests((InviteAdapter) first, (screens.ConversationAdapter) second, (RequestsActivity) third, this);
            case 16:
                return UiCoroutineTasksKt.searchPeers((NewGroupActivity) first, (String) second, this);
            case 17:
                return UiCoroutineTasksKt.savePhone((TextView) first, (AccountActivity) second, (String) third, this);
            case 18:
                return UiCoroutineTasksKt.sendBugReport((EditText) first, (ReportBugActivity) second, (String) third, this);
            case 20:
                return UiCoroutineTasksKt.bindSettingsHeader((FrameLayout) first, (Context) second, (SettingsFragment) third, this);
            case 23:
                return UiCoroutineTasksKt.fetchLinkPreview((LinkPreviewController) first, (String) second, this);
            case 24:
                return UiCoroutineTasksKt.addPopularPack((PopularPack) first, (TextView) second, (AppCompatActivity) third, this);
            // Kind 25, and any kind without a case (such as 4 or 19), runs addStickerPack. The
            // casts then fail unless the captures are a StickerPack, a MaterialButton and an
            // AppCompatActivity.
            default:
                return UiCoroutineTasksKt.addStickerPack((StickerPack) first, (MaterialButton) second, (AppCompatActivity) third, this);
        }
    }
}
