/*
 * m stores the resumed value in result, sets the sign bit of labelBits and calls
 * MessageRepository.editMessage again with 0L, four nulls and this object, leaving savedStore
 * untouched.
 */
package app.account;

import app.velvilin.lite.data.MessageRepository;

// Suspension state for MessageRepository.editMessage.
public final class EditMessageContinuation extends d4.c_2 {
    public MessageRepository savedStore;
    public Object result;
    public int labelBits;
    public final MessageRepository owner;

    public EditMessageContinuation(MessageRepository messageRepository, d4.c_2 continuation) {
        super(continuation);
        this.owner = messageRepository;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.editMessage(0L, null, null, null, null, this);
    }
}
