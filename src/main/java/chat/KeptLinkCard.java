/*
 * Wraps a fetched LinkCard as one PreviewState variant. Equality and hashing both follow the card,
 * so two instances wrapping equal cards compare and hash alike.
 */
package chat;

import app.velvilin.lite.api.LinkCard;
import kotlin.jvm.internal.Intrinsics;

public final class KeptLinkCard implements PreviewState {

    public final LinkCard card;

    public KeptLinkCard(LinkCard card) {
        // A null card is rejected here, so hashCode and toString can read card without checking
        // it.
        Intrinsics.checkNotNullParameter(card, "card");
        this.card = card;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeptLinkCard)) {
            return false;
        }
        KeptLinkCard keptLinkCard = (KeptLinkCard) obj;
        if (!Intrinsics.areEqual(this.card, keptLinkCard.card)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.card.hashCode();
    }

    public final String toString() {
        return "Kept(card=" + this.card + ")";
    }
}
