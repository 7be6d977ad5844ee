/*
 * m keeps the resumed value in result, sets the sign bit of labelBits and calls
 * MessageRepository.sendDraft again with two nulls and this object; savedMessage and savedArg are
 * left untouched.
 */
package app.account;

import app.velvilin.lite.data.MessageRepository;

// Suspension state for MessageRepository.sendDraft.
public final class SendDraftContinuation extends d4.c_2 {
    public PendingMessage savedMessage;
    public Object savedArg;
    public Object result;
    public int labelBits;
    public final MessageRepository owner;

    public SendDraftContinuation(MessageRepository messageRepository, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendDraft(null, null, this);
    }
}
