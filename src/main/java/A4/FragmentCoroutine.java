package A4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import screens.ConversationListFragment;

/** Suspend lambda of the chat list; kind 12 opens Saved Messages (ConversationTasks.openSavedMessages). */
public final class FragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;
    private final ConversationListFragment host;
    private final int kind;

    public FragmentCoroutine(ConversationListFragment host, Continuation completion, int kind) {
        super(2, completion);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FragmentCoroutine(host, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FragmentCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label != 0) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(result);
        label = 1;
        Object outcome = ConversationTasksKt.openSavedMessages(host, this);
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }
}
