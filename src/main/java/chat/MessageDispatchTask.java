/*
 * Binds a message to a DispatchOwner so the delivery can run later as a Function0. invoke reads
 * the owner's handler fields at call time, not when the task is built.
 */
package chat;

import app.velvilin.lite.api.Message;

import app.factory.ThreadActionHandler;
import dispatch.DispatchOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Passes a message to one of the owner's two handlers, chosen by [kind]. */
public final class MessageDispatchTask implements Function0 {
    public final int kind;
    public final DispatchOwner owner;
    public final Message message;

    public MessageDispatchTask(DispatchOwner owner, Message message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 goes to actionHandler; every other value, not just 1, goes to
        // activityHandler through handleAction.
        switch (this.kind) {
            case 0:
                DispatchOwner ivar = this.owner;
                // The handler fields are cast on each call, so a handler of another type fails
                // with ClassCastException only when the task runs.
                ThreadActionHandler handler = (ThreadActionHandler) ivar.actionHandler;
                Message msg = this.message;
                handler.invoke(msg);
                break;
            default:
                DispatchOwner jvar = this.owner;
                ThreadActivityHandler handleraction = (ThreadActivityHandler) jvar.activityHandler;
                handleraction.handleAction(message);
        }

        return Unit.INSTANCE;
    }
}
