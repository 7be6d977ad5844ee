/*
 * m stores the resumed value in result, sets the sign bit of labelBits and calls
 * MessageRepository.deleteMessage again with 0L and this object; savedLong is left as it was.
 */
package app.account;

import app.velvilin.lite.data.MessageRepository;

// Suspension state for MessageRepository.deleteMessage.
public final class DeleteMessageContinuation extends d4.c_2 {
    public long savedLong;
    public Object result;
    public int labelBits;
    public final MessageRepository owner;

    public DeleteMessageContinuation(MessageRepository messageRepository, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.deleteMessage(0L, this);
    }
}
