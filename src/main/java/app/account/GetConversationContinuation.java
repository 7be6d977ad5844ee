/*
 * m keeps the resumed value in savedArg, sets the top bit of labelBits and calls
 * ConversationApi2.getConversation again with 0 and this object as its continuation.
 */
package app.account;

// Suspension state for ConversationApi2.getConversation.
public final class GetConversationContinuation extends d4.c_2 {
    public Object savedArg;
    public int labelBits;
    public final ConversationApi2 owner;

    public GetConversationContinuation(ConversationApi2 conversationApi2, d4.c_2 continuation) {
        super(continuation);
        this.owner = conversationApi2;
    }

    @Override
    public final Object m(Object obj) {
        this.savedArg = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getConversation(0, this);
    }
}
