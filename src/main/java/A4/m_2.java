/*
 * Coroutine body that runs muteFor with the captured conversation, duration, handler and activity.
 * create copies the captured values into a fresh instance for each start, invoke starts that copy,
 * and invokeSuspend is the state machine: label 0 makes the call, and label 1 handles the resume
 * after muteFor suspended.
 */
package A4;

import androidx.appcompat.app.AppCompatActivity;

import app.velvilin.lite.api.Conversation;

import chat.ThreadActivityHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend lambda of the chat screen's mute dialog; kind 1 mutes for the picked time (ConversationTasks.muteFor). */
public final class m_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;
    private final Conversation conversation;
    private final int seconds;
    private final ThreadActivityHandler onUpdated;
    private final AppCompatActivity activity;
    /**
     * kind is kept and passed on by create, but invokeSuspend does not branch on it.
     */
    private final int kind;

    public m_2(Conversation conversation, int seconds, ThreadActivityHandler onUpdated, AppCompatActivity activity, Continuation completion, int kind) {
        // Arity 2 matches the Function2 that invoke implements.
        super(2, completion);
        this.conversation = conversation;
        this.seconds = seconds;
        this.onUpdated = onUpdated;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new m_2(conversation, seconds, onUpdated, activity, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((m_2) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume only rethrows muteFor's failure or completes with Unit.
        if (label != 0) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        // label is set before the call so that a resume after suspension takes the first branch
        // instead of muting again.
        label = 1;
        Object outcome = ConversationTasksKt.muteFor(conversation, seconds, onUpdated, activity, this);
        // The suspension marker is passed up unchanged; any other outcome completes with Unit.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }
}
