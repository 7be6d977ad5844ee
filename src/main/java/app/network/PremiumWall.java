/*
 * Value holder for a nullable feature name and a nullable level, with equality, hash and text form
 * over both fields.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumWall {

    public final String feature;

    public final Integer level;

    public PremiumWall(String feature, Integer level) {
        this.feature = feature;
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumWall)) {
            return false;
        }
        PremiumWall premiumWall = (PremiumWall) other;
        // areEqual treats two nulls as equal, so walls with both fields null match.
        return Intrinsics.areEqual(this.feature, premiumWall.feature) && Intrinsics.areEqual(this.level, premiumWall.level);
    }

    @Override
    public final int hashCode() {
        String feature = this.feature;
        // Null fields count as 0: feature null and level 3 hash to 0 * 31 + 3 = 3.
        int result = (feature == null ? 0 : feature.hashCode()) * 31;
        Integer level = this.level;
        return result + (level != null ? level.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PremiumWall(feature=" + this.feature + ", level=" + this.level + ")";
    }
}
