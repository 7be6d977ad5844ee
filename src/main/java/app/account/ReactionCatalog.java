/*
 * Static catalog data: reactions holds 15 ReactionEmoji entries and styles holds 3 Tier entries,
 * with no lookup logic here.
 */
package app.account;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ReactionCatalog {
    /**
     * The first constructor value groups the entries: 8 have 1, 4 have 2 and 3 have 3, the same
     * values as the first values of the three Tier entries. Emoji strings repeat across entries,
     * so the string alone does not identify an entry.
     */
    public static final List reactions = CollectionsKt.listOf(new ReactionEmoji[]{new ReactionEmoji(1, "\ud83d\ude39", -30208, 2131756059, 2131756058), new ReactionEmoji(1, "\ud83d\udc38", -13315175, 2131756061, 2131756060), new ReactionEmoji(1, "\ud83c\udfa8", -1541639, 2131756063, 2131756062), new ReactionEmoji(1, "\ud83e\udde9", -7643914, 2131756047, 2131756046), new ReactionEmoji(1, "\ud83c\udfa8", -3735808, 2131756065, 2131756064), new ReactionEmoji(1, "♾️", -14494738, 2131756051, 2131756050), new ReactionEmoji(1, "\ud83d\udc31", -11264, 2131756045, 2131756044), new ReactionEmoji(1, "\ud83d\udce6", -53609, 2131756053, 2131756052), new ReactionEmoji(2, "✨", -53609, 2131756041, 2131756040), new ReactionEmoji(2, "\ud83c\udf08", -14494738, 2131756037, 2131756036), new ReactionEmoji(2, "\ud83e\udde9", -7643914, 2131756049, 2131756048), new ReactionEmoji(2, "\ud83d\udce6", -3735808, 2131756055, 2131756054), new ReactionEmoji(3, "\ud83d\udd2e", -7643914, 2131756043, 2131756042), new ReactionEmoji(3, "\ud83d\uddbc️", -30208, 2131756039, 2131756038), new ReactionEmoji(3, "\ud83d\udce6", -11264, 2131756057, 2131756056)});
    /**
     * Tiers are listed in order 1, 2, 3.
     */
    public static final List styles = CollectionsKt.listOf(new Tier[]{new Tier(1, -53609, 2131756111, 2131756114), new Tier(2, -14494738, 2131756112, 2131756115), new Tier(3, -3735808, 2131756113, 2131756116)});
}
