/*
 * Runs one suspend action for the group, sticker and thread screens. The constructors differ only
 * in argument order and fill the same three slots. create copies those slots into a fresh instance
 * for each start. invokeSuspend then calls the chosen ActionCoroutineKt function once, passing
 * itself as the continuation. If that function suspends, the marker goes back to the caller, and
 * the later resume only rethrows a failure. Each case casts the slots to the types its function
 * takes, so a wrong id or slot order fails with a ClassCastException.
 */
package groupui;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Suspend lambda handed to the screens' applyChange, launchAction and runAction. The id picks the
 * top-level suspend function of ActionCoroutine.kt that it runs with the captured values.
 */
public final class ActionCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 before the action is called and 1 after, so invokeSuspend can tell a first run from a
     * resume.
     */
    private int label;
    private final int id;
    private final Object first;
    private final Object second;
    private final Object third;

    public ActionCoroutine(Object first, Object second, Object third, Continuation completion, int id) {
        // Arity 1: the only argument invoke receives is the completion.
        super(1, completion);
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ActionCoroutine(Object first, Object second, Continuation completion, int id) {
        this(first, second, null, completion, id);
    }

    /** Id 2, from a member suggestion row: the row, the peer to add and the group screen. */
    public ActionCoroutine(Object row, Object peer, Object activity, Continuation completion) {
        // The slot order stays row, peer, activity.
        this(row, peer, activity, completion, 2);
    }

    public ActionCoroutine(int id, Continuation completion, Object first, Object second, Object third) {
        this(first, second, third, completion, id);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ActionCoroutine(first, second, third, completion, id);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each invoke starts a new instance through create, so one lambda can be launched more
        // than once without sharing label.
        return ((ActionCoroutine) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label != 0) {
            // Resumed after the single suspension: rethrow a failure, otherwise done.
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        // Set before run, so a resume after suspension takes the first branch.
        label = 1;
        Object outcome = run();
        // Any non-suspended value from the action is dropped, and the lambda's result is Unit.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }

    private Object run() {
        switch (id) {
            case 0:
                return ActionCoroutineKt.loadConversationForGroup((GroupActivity) first, (String) second, this);
            case 1:
                return ActionCoroutineKt.renderGroupMembers((GroupActivity) first, (Peer) second, (String) third, this);
            case 2:
                // Only the second and third slots are used; the row slot is not passed on.
                return ActionCoroutineKt.updateMemberIds((Peer) second, (GroupActivity) third, this);
            case 3:
                return ActionCoroutineKt.toggleMuteConversation((GroupActivity) first, (Conversation) second, this);
            case 4:
                return ActionCoroutineKt.loadStickerPackList((GroupSettingsActivity) first, (PackBrief) second, this);
            case 5:
                return ActionCoroutineKt.loadStickerPackItems((GroupSettingsActivity) first, (StickerPack) second, this);
            // Ids 6 and 13 upward have no case of their own and run the default poll vote.
            case 7:
                return ActionCoroutineKt.renameStickerPackAction((StickerPack) first, (StickersHubActivity) second, (String) third, this);
            case 8:
                return ActionCoroutineKt.removeStickerPacks((Collection) first, (StickersHubActivity) second, this);
            case 9:
                // Cases 9, 11 and 12 take the screen from second and the list or message from
                // first.
                return ActionCoroutineKt.deleteMessages((ThreadActivity) second, (List) first, this);
            case 10:
                return ActionCoroutineKt.replaceMessageAction((ThreadActivity) first, (Message) second, this);
            case 11:
                return ActionCoroutineKt.openDiscussion((ThreadActivity) second, (Message) first, (Conversation) third, this);
            case 12:
                return ActionCoroutineKt.markMessagesRead((ThreadActivity) second, (List) first, this);
            default:
                // Takes the thread screen from first, the message from second and the list from
                // third.
                return ActionCoroutineKt.voteOnPollAction((ThreadActivity) first, (Message) second, (List) third, this);
        }
    }
}
