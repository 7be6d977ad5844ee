/*
 * Static builders and stylers for group screen views: an icon button sized in dp that runs a
 * callback on click, a horizontal divider at least one pixel tall, a pill-shaped role badge
 * coloured by owner, admin or other role, and a pass over RoleRow entries that gives only rows
 * matching the selected key the primary background. hasPermission and permissionKeys share the
 * same nine key names, so walking permissionKeys and looking each up reads every flag of a Perms
 * object.
 */
package groupui;

import app.velvilin.lite.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.api.Perms;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import textutil.PathConcat;
import theme.ThemeColors;
import common.ClickListener;
import viewutil.ViewUtils;

public abstract class GroupUiHelpers {

    /**
     * Dp sizes are multiplied by density and truncated to int; the layout params make the button
     * fill its parent's width (-1) with wrapping height (-2), at least 48 dp tall, with an 8 dp
     * bottom margin so buttons stack in a vertical LinearLayout.
     */
    public static MaterialButton createActionButton(Context context, int iconRes, String label,
                                                    int foreground, int background, Function0<Unit> onClick) {
        float density = context.getResources().getDisplayMetrics().density;
        MaterialButton button = new MaterialButton(context);
        button.setText(label);
        button.setTextColor(foreground);
        button.setBackgroundTintList(ColorStateList.valueOf(background));
        button.setCornerRadius((int) (16 * density));
        button.setIconResource(iconRes);
        button.setIconTint(ColorStateList.valueOf(foreground));
        button.setIconSize((int) (17 * density));
        button.setIconGravity(2);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setMinHeight((int) (48 * density));
        button.setOnClickListener(new ClickListener(onClick, 10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = (int) (8 * density);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Any key outside the nine cases yields false rather than throwing; key must be non-null
     * because a Java switch on a null String throws.
     */
    public static boolean hasPermission(Perms perms, String key) {
        switch (key) {
            case "addMembers": return perms.addMembers;
            case "ban": return perms.ban;
            case "changeInfo": return perms.changeInfo;
            case "commands": return perms.commands;
            case "deleteMessages": return perms.deleteMessages;
            case "manageRights": return perms.manageRights;
            case "media": return perms.media;
            case "pin": return perms.pin;
            case "send": return perms.send;
            default: return false;
        }
    }

    /**
     * The nine keys that hasPermission recognises.
     */
    public static final List permissionKeys = CollectionsKt.listOf(new String[]{"send", "media", "addMembers", "pin", "ban", "deleteMessages", "changeInfo", "manageRights", "commands"});

    public static View createDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorOutlineVariant));
        // Density is truncated to whole pixels, e.g. 2.75 gives 2, then clamped to at least 1
        // because a density of 0.75 would truncate to 0 and hide the divider.
        int densityPx = (int) context.getResources().getDisplayMetrics().density;
        if (densityPx < 1) {
            densityPx = 1;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, densityPx));
        return view;
    }

    /**
     * Owner and admin get fixed foreground, fill and icon colours, and any other role uses the
     * theme's on-surface colour on a transparent fill. The label is the string resource named
     * group_role_ plus role, with a separator and another string appended when me is true; large
     * selects bigger padding and icon and adds a border for owner and admin only.
     */
    public static void applyRoleBadge(TextView textView, String role, boolean me, boolean large) {
        Context context = textView.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        boolean isOwner = Intrinsics.areEqual(role, "owner");
        boolean isAdmin = Intrinsics.areEqual(role, "admin");
        int foreground = isOwner
                ? Color.parseColor("#8a5a00")
                : isAdmin
                    ? Color.parseColor("#4a2fcf")
                    : ThemeColors.resolveColor(context, R.attr.colorOnSurface);

        textView.setTextAppearance(2131821040);
        textView.setTypeface(textView.getTypeface(), 1); // BOLD

        textView.setTextColor(foreground);
        String roleName = ViewUtils.resolveStringByName(context, "group_role_" + role);
        // A role with no matching string resource gets an empty label instead of null text.
        if (roleName == null) {
            roleName = "";
        }
        textView.setText(roleName + (me ? PathConcat.join(" \u00b7 ", context.getString(2131755502)) : ""));

        GradientDrawable background = new GradientDrawable();
        // A 999 dp radius is larger than any badge's height, so the ends are fully rounded.
        background.setCornerRadius(999 * density);
        background.setColor(isOwner ? Color.parseColor("#fff3dc")
                : isAdmin ? Color.parseColor("#efeaff") : Color.TRANSPARENT);
        if (large && (isOwner || isAdmin)) {
            // Stroke is density truncated to whole pixels, but never below 1.
            int strokeWidth = (int) density;
            background.setStroke(strokeWidth >= 1 ? strokeWidth : 1,
                    Color.parseColor(isOwner ? "#e8a63c" : "#7c5cff"));
        }
        textView.setBackground(background);

        int iconRes = isOwner ? 2131165425 : isAdmin ? 2131165461 : 2131165469;
        Drawable icon = context.getDrawable(iconRes);
        // mutate gives this badge its own drawable state, so the tint below does not spread to
        // other uses of the same icon.
        if (icon != null) icon = icon.mutate();
        int iconSize = (int) ((large ? 14 : 11) * density);
        // Bounds must be set by hand because setCompoundDrawablesRelative draws the drawable at
        // its current bounds.
        if (icon != null) icon.setBounds(0, 0, iconSize, iconSize);
        if (icon != null) icon.setTint(foreground);
        textView.setCompoundDrawablesRelative(icon, null, null, null);
        textView.setCompoundDrawablePadding((int) (4 * density));

        int horizontal = (int) ((large ? 12 : 8) * density);
        // Vertical padding multiplies by the truncated density while horizontal padding truncates
        // after multiplying; e.g. large at density 2.75 gives 4 * 2 = 8 px vertically and 12 *
        // 2.75 = 33 px horizontally.
        int vertical = (large ? 4 : 2) * (int) density;
        textView.setPadding(horizontal, vertical, horizontal, (large ? 4 : 2) * (int) density);
        textView.setGravity(16);
    }

    /**
     * Restyles each RoleRow in place: rows whose key equals selected.element get on-primary text
     * and icon tint over a rounded primary background, and the rest get on-surface-variant colours
     * with their background cleared to null. Nothing here watches selected, so callers must run it
     * again after changing selected.element.
     */
    public static final void updateSelectionHighlight(ArrayList references, Ref.ObjectRef selected,
                                                      Context context, float density) {
        Iterator<?> iterator = references.iterator();
        while (iterator.hasNext()) {
            RoleRow reference = (RoleRow) iterator.next();
            boolean active = Intrinsics.areEqual(reference.key, selected.element);
            int color = ThemeColors.resolveColor(context, active ? R.attr.colorOnPrimary : R.attr.colorOnSurfaceVariant);
            reference.label.setTextColor(color);
            reference.icon.setImageTintList(ColorStateList.valueOf(color));
            View bar = reference.layout;
            GradientDrawable background = null;
            if (active) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(14 * density);
                drawable.setColor(ThemeColors.resolveColor(context, R.attr.colorPrimary));
                background = drawable;
            }
            bar.setBackground(background);
        }
    }
}
