/*
 * Message action for a thread activity, run when invoked as a Kotlin Function0. The action code
 * picks one step: jump to the message, open a report dialog with the sender and message ids, set
 * the reply target, copy the body, start editing, or open a conversation picker for the message
 * id. Other codes toggle selection, show a confirm dialog, or, for any code from 8 up, run an
 * ActionContinuation. The confirm dialog's callback is a new handler with code 8, so confirming
 * reaches the default branch. Every branch returns Unit.
 */
package chat;

import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;
import common.MessageUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import util.UiUtils;
import app.sessions.ActionContinuation;
import common.Dialogs;

import java.util.List;

public final class MessageActionHandler2 implements Function0 {
    /**
     * Codes 0 to 7 have their own branches, and any other value takes the default branch.
     */
    public final int action;
    public final ThreadActivity activity;
    public final Message message;

    public MessageActionHandler2(ThreadActivity threadActivity, Message message, int i) {
        this.action = i;
        this.activity = threadActivity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        ThreadActivity threadActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        Message message = this.message;
        switch (i) {
            case 0: {
                ThreadActivity.Companion threadActivityCompanion = ThreadActivity.Companion;
                threadActivity.jumpToMessage(message.messageId);
                return unit;
            }
            case 1: {
                ThreadActivity.Companion threadActivityCompanion2 = ThreadActivity.Companion;
                UiUtils.showReportDialog(threadActivity, message.fromId, message.messageId);
                return unit;
            }
            case 2: {
                ThreadActivity.Companion threadActivityCompanion3 = ThreadActivity.Companion;
                threadActivity.setReplyTo(message);
                return unit;
            }
            case 3: {
                ThreadActivity.Companion threadActivityCompanion4 = ThreadActivity.Companion;
                threadActivity.copyMessageText(message.body);
                return unit;
            }
            case 4: {
                ThreadActivity.Companion threadActivityCompanion5 = ThreadActivity.Companion;
                threadActivity.setEditing(message);
                return unit;
            }
            case 5: {
                ThreadActivity.Companion threadActivityCompanion6 = ThreadActivity.Companion;
                long j = message.messageId;
                ThreadActivityHandler threadActivityHandler = new ThreadActivityHandler(threadActivity, 12);
                // The message id is wrapped in a list for the picker, and a ThreadActivityHandler
                // with code 12 is passed as the picker's callback.
                UiUtils.showConversationPicker(threadActivity, MessageUi.wrapInList(j), threadActivityHandler);
                return unit;
            }
            case 6: {
                ThreadActivity.Companion threadActivityCompanion7 = ThreadActivity.Companion;
                threadActivity.toggleSelection(message);
                return unit;
            }
            case 7: {
                ThreadActivity.Companion threadActivityCompanion8 = ThreadActivity.Companion;
                ThreadActivity threadActivity2 = this.activity;
                String string = threadActivity2.getString(2131756700);
                String string2 = threadActivity2.getString(2131756699);
                String string3 = threadActivity2.getString(2131756698);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Confirmation runs action 8 of this handler.
                Dialogs.showConfirmDialog(threadActivity2, string, string2, string3, true, new MessageActionHandler2(threadActivity2, message, 8));
                return unit;
            }
            default: {
                ThreadActivity.Companion threadActivityCompanion9 = ThreadActivity.Companion;
                // Any code outside 0 to 7, including the 8 set up by the confirm dialog, runs an
                // ActionContinuation with code 9 through runAction.
                threadActivity.runAction(new ActionContinuation(threadActivity, message, null, 9));
                return unit;
            }
        }
    }
}
