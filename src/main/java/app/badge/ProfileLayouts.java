/*
 * Static rules for profile layouts: the seven item names, which of them may be hidden, and the
 * allowed banner aspect ratios, alignments and avatar sizes. validLayout checks a whole
 * ProfileLayout against these rules and returns it unchanged or null. layoutBox assumes a layout
 * that passed. validBanner filters a background's banner in the same way, and parseAspect turns a
 * ratio string into a number.
 */
package app.badge;

import app.velvilin.lite.api.LayoutItem;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.api.ProfileBanner;
import app.velvilin.lite.api.ProfileLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ProfileLayouts {
    public static final List orderedItems = CollectionsKt.listOf(new String[]{"avatar", "name", "handle", "status", "verified", "premium", "title"});
    public static final Set toggleableItems = SetsKt.setOf(new String[]{"handle", "verified", "premium", "title"});
    public static final List badgeItems = CollectionsKt.listOf(new String[]{"verified", "premium", "title"});
    public static final Set aspectRatios = SetsKt.setOf(new String[]{"3:1", "2:1", "16:9", "4:3"});
    public static final Set alignments = SetsKt.setOf(new String[]{"left", "center", "right"});
    /**
     * Maps an avatar size code to its side length in grid cells: s = 5, m = 7, l = 9. It is
     * declared as Object, so each use casts it to Map.
     */
    public static final Object sizes;

    static {
        sizes = MapsKt.mapOf(new Pair("s", 5), new Pair("m", 7), new Pair("l", 9));
    }

    public static double parseAspect(String aspect) {
        Intrinsics.checkNotNullParameter(aspect, "aspect");
        // Expects the form a:b with numbers. A missing second part throws an index error, and a
        // non-number throws NumberFormatException. Example: "16:9" gives 16 / 9 = 1.777..., and
        // "3:1" gives 3.
        Iterable parts = StringsKt.split(aspect, new char[]{':'}, false, 0);
        ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            values.add(Double.valueOf(Double.parseDouble((String) it.next())));
        }
        return ((Number) values.get(0)).doubleValue() / ((Number) values.get(1)).doubleValue();
    }

    /**
     * Requires a non-null avatar whose size is a key of sizes; otherwise the null checks or
     * MapsKt.getValue throw.
     */
    public static LayoutBox layoutBox(ProfileLayout profileLayout, LayoutGrid layoutGrid) {
        Intrinsics.checkNotNullParameter(profileLayout, "l");
        LayoutItem avatar = profileLayout.avatar;
        Intrinsics.checkNotNull(avatar);
        String size = avatar.size;
        Intrinsics.checkNotNull(size);
        double sizeCells = ((Number) MapsKt.getValue((Map) sizes, size)).doubleValue();
        double cell = layoutGrid.cell;
        double side = sizeCells * cell;
        double left = layoutGrid.left + (avatar.x * cell);
        String align = avatar.align;
        // The avatar x is an anchor. For align left it is the left edge; for right the box moves
        // left by its full side, and otherwise by half. Example: size m (7 cells), cell 10, grid
        // left 5, x 12, align center gives side 70, anchor 125, left 90.
        if (!Intrinsics.areEqual(align, "left")) {
            left = Intrinsics.areEqual(align, "right") ? left - side : left - (side / 2);
        }
        return new LayoutBox(left, layoutGrid.top + (avatar.y * cell), side, side, "left");
    }

    public static ProfileBanner validBanner(ProfileBackground profileBackground) {
        ProfileBanner profileBanner;
        // A banner is returned only with mode "banner", a non-empty url and an aspect from
        // aspectRatios. Anything else, including a null background, gives null.
        if (profileBackground == null || (profileBanner = profileBackground.banner) == null || !Intrinsics.areEqual(profileBackground.mode, "banner") || profileBanner.url.length() <= 0 || !aspectRatios.contains(profileBanner.aspect)) {
            return null;
        }
        return profileBanner;
    }

    /**
     * True only for a toggleable item whose hidden flag is exactly TRUE: despite the name, the
     * items the grid leaves out (ProfileGridView places every item for which this is false).
     */
    public static boolean isItemVisible(ProfileLayout profileLayout, String el) {
        Intrinsics.checkNotNullParameter(el, "el");
        if (toggleableItems.contains(el)) {
            LayoutItem item = findItem(profileLayout, el);
            if (item != null ? Intrinsics.areEqual(item.hidden, Boolean.TRUE) : false) {
                return true;
            }
        }
        return false;
    }

    public static LayoutItem findItem(ProfileLayout profileLayout, String el) {
        Intrinsics.checkNotNullParameter(profileLayout, "l");
        Intrinsics.checkNotNullParameter(el, "el");
        // Any name outside the seven item names gives null.
        switch (el) {
            case "avatar":
                return profileLayout.avatar;
            case "title":
                return profileLayout.title;
            case "verified":
                return profileLayout.verified;
            case "handle":
                return profileLayout.handle;
            case "status":
                return profileLayout.status;
            case "premium":
                return profileLayout.premium;
            case "name":
                return profileLayout.name;
            default:
                return null;
        }
    }

    public static ProfileLayout validLayout(ProfileLayout profileLayout) {
        String size;
        if (profileLayout != null) {
            int rows = profileLayout.rows;
            // rows must lie in 8..32.
            if (8 <= rows && rows < 33) {
                Iterator it = orderedItems.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    LayoutItem item = findItem(profileLayout, name);
                    // A single missing item rejects the whole layout.
                    if (item == null) {
                        return null;
                    }
                    int x = item.x;
                    boolean valid = false;
                    // x must lie in 0..24 and y in 0..rows inclusive, so y may equal rows. align
                    // must be left, center or right.
                    if (x >= 0 && x < 25) {
                        int y = item.y;
                        if (y >= 0 && y <= rows && alignments.contains(item.align)) {
                            // toggleable items must state their visibility
                            valid = !toggleableItems.contains(name) || item.hidden != null;
                        }
                    }
                    if (!valid) {
                        return null;
                    }
                }
                LayoutItem avatar = profileLayout.avatar;
                if (avatar != null) {
                    size = avatar.size;
                } else {
                    size = null;
                }
                // Last, the avatar size must be s, m or l; a null size fails this check.
                if (((Map) sizes).containsKey(size)) {
                    return profileLayout;
                }
            }
        }
        return null;
    }
}
