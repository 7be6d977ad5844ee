/*
 * Wraps a DiscoverCard as a list item. Equality, hash code and text all come from the card, so two
 * items are equal exactly when their cards are equal.
 */
package screens;

import app.velvilin.lite.api.DiscoverCard;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoverItem implements ChatItem {
    public final DiscoverCard card;

    public DiscoverItem(DiscoverCard discoverCard) {
        // A null card throws here, so equals and hashCode never need to handle null.
        Intrinsics.checkNotNullParameter(discoverCard, "card");
        this.card = discoverCard;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoverItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.card, ((DiscoverItem) obj).card);
    }

    @Override
    public final int hashCode() {
        return this.card.hashCode();
    }

    @Override
    public final String toString() {
        return "Discover(card=" + this.card + ")";
    }
}
