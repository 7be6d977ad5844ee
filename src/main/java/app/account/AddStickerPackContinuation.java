/*
 * Each resume runs m, which stores the incoming value in savedArg, sets the sign bit of labelBits
 * and calls ConversationApi2.addStickerPack again with 0, 0L and this object.
 */
package app.account;

// Suspension state for ConversationApi2.addStickerPack.
public final class AddStickerPackContinuation extends d4.c_2 {
    public Object savedArg;
    public int labelBits;
    public final ConversationApi2 owner;

    public AddStickerPackContinuation(ConversationApi2 conversationApi2, d4.c_2 continuation) {
        super(continuation);
        this.owner = conversationApi2;
    }

    @Override
    public final Object m(Object obj) {
        this.savedArg = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.addStickerPack(0, 0L, this);
    }
}
