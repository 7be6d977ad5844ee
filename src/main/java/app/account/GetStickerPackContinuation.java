/*
 * m stores the resumed value in result, sets the sign bit of labelBits and calls
 * ConversationApi2.getStickerPack again with 0, 0L and this object; m leaves savedSerial and
 * savedSerializer unchanged.
 */
package app.account;

import kotlinx.serialization.KSerializer;

// Suspension state for ConversationApi2.getStickerPack.
public final class GetStickerPackContinuation extends d4.c_2 {
    public kotlinx.serialization.json.Json savedSerial;
    public KSerializer savedSerializer;
    public Object result;
    public int labelBits;
    public final ConversationApi2 owner;

    public GetStickerPackContinuation(ConversationApi2 conversationApi2, d4.c_2 continuation) {
        super(continuation);
        this.owner = conversationApi2;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getStickerPack(0, 0L, this);
    }
}
