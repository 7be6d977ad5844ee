/*
 * Routes several GroupActivity callbacks through one single-argument function, and the mode set at
 * construction picks the branch. The string modes handle a chosen path, the member search query,
 * hiding the invite message, refreshing the save button and a suggestion search; the suggestion
 * search cancels the previous search job before it launches a new one. Any other mode takes a Peer
 * and builds a bottom sheet for that member with a profile header, an optional member/admin role
 * bar, one row per permission key, moderation buttons and a close row. The role, permission and
 * action listeners in one sheet all share a single selection-state object created for that sheet.
 */
package groupui;

import app.velvilin.lite.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Perms;
import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;
import app.velvilin.lite.ui.group.GroupActivity;

import screens.FaceKey;
import app.media.DispatchLambda;
import common.ActionDispatcher;
import common.DismissClickListener;
import common.UiCoroutineTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import lambdas.MatchMapper;
import common.CheckChangeListener;
import theme.ThemeColors;
import viewutils.ViewUtils;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class GroupActivityCallback implements Function1 {
    public final int mode;
    public final GroupActivity activity;

    public GroupActivityCallback(GroupActivity groupActivity, int i) {
        this.mode = i;
        this.activity = groupActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's type depends on the mode: modes 0 to 4 cast it to String and the default
        // branch casts it to Peer. A mismatched argument fails with a ClassCastException.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                GroupActivityCompanion groupActivityCompanion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(str, "path");
                this.activity.applyChange(new ActionCoroutine(this.activity, str, null, 0));
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                GroupActivityCompanion groupActivityCompanion2 = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(str2, "q");
                // The trimmed text is compared with the stored queryText, so adding only
                // whitespace triggers no reload; for example, "abc " after "abc" is ignored. A
                // real change is saved first and then reloads after a 300 ms delay.
                if (!Intrinsics.areEqual(StringsKt.trim(str2).toString(), this.activity.queryText)) {
                    this.activity.queryText = StringsKt.trim(str2).toString();
                    this.activity.loadWithDelay(true, 300L);
                }
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                GroupActivityCompanion groupActivityCompanion3 = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(str3, "it");
                View view = this.activity.footBinding.inviteMsg;
                Intrinsics.checkNotNullExpressionValue(view, "inviteMsg");
                // Any text at all hides the invite message, because visibility 8 is View.GONE.
                view.setVisibility(8);
                return Unit.INSTANCE;
            case 3:
                String str4 = (String) obj;
                GroupActivityCompanion groupActivityCompanion4 = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(str4, "it");
                this.activity.updateSaveAlpha();
                return Unit.INSTANCE;
            case 4:
                String str5 = (String) obj;
                GroupActivityCompanion groupActivityCompanion5 = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(str5, "it");
                GroupActivity host = this.activity;
                // The previous search is cancelled before the suggestion list is cleared. This
                // keeps results from an older query out of the freshly emptied list.
                kotlinx.coroutines.Job job = host.searchJob;
                if (job != null) {
                    job.cancel(null);
                }
                String obj2 = StringsKt.trim(str5).toString();
                host.footBinding.suggestionList.removeAllViews();
                // Empty text, or a lone "@", clears the suggestions and starts no search.
                if (obj2.length() != 0 && !obj2.equals("@")) {
                    Conversation conversation = host.conversation;
                    // Ids of the current members, passed along with the typed text
                    Object ids;
                    // When the conversation or its participants are null, an empty set is passed.
                    // Otherwise the member ids are collected into a HashSet, which drops
                    // duplicates.
                    if (conversation == null || (ids = conversation.participants) == null) {
                        ids = EmptySet.INSTANCE;
                    } else {
                        Iterable iterable = (Iterable) ids;
                        HashSet hashSet = new HashSet();
                        ids = hashSet;
                        for (Object obj3 : iterable) {
                            hashSet.add(Integer.valueOf(((Peer) obj3).id));
                        }
                    }
                    // The new job is stored in searchJob so that the next text change can cancel
                    // it.
                    host.searchJob = w4.v_2.m(androidx.lifecycle.N_2.c(host), null, new UiCoroutineTask(3, null, host, ids, obj2), 3);
                }
                return Unit.INSTANCE;
            default:
                Peer peer = (Peer) obj;
                GroupActivityCompanion groupActivityCompanion6 = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(peer, "p");
                GroupActivity host2 = this.activity;
                Conversation conversation2 = host2.conversation;
                // Member sheet: profile header, role picker, permission toggles and moderation actions
                if (conversation2 != null && peer.id != GroupActivity.selfId()) {
                    List list = GroupUiHelpers.permissionKeys;
                    Perms perms = conversation2.getPermsOrDefault();
                    // True when the conversation's ownerId matches selfId. This decides whether
                    // the owner-only action button appears.
                    boolean ownerSelf = conversation2.ownerId == GroupActivity.selfId();
                    L1_2 selectionState = new L1_2(host2, 20, peer);
                    // The ban flag of the conversation perms decides whether the two moderation
                    // buttons appear.
                    boolean skipInactive = perms.ban;
                    float density = host2.getResources().getDisplayMetrics().density;
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host2);
                    String role = peer.role;
                    // Despite its name, this flag is true only when the tapped member's role is
                    // exactly "owner". An owner target gets all switches turned on, no role bar
                    // and no moderation section.
                    boolean canManageRights = Intrinsics.areEqual(role, "owner");

                    // The role bar is shown (i == 1) only when the perms allow managing rights and
                    // the target is not the owner. In every other case i is 0.
                    int i = (perms.manageRights && !canManageRights) ? 1 : 0;

                    LinearLayout rootLayout = new LinearLayout(host2);
                    int i2 = 1;
                    rootLayout.setOrientation(1);

                    LinearLayout headerLayout = new LinearLayout(host2);
                    headerLayout.setOrientation(i2);
                    headerLayout.setGravity(i2);
                    // Sizes are in dp and converted to pixels by multiplying by density and
                    // truncating. For example, 20 dp at density 2.75 gives 55 px and 24 dp gives
                    // 66 px.
                    int i3 = (int) (20 * density);
                    headerLayout.setPadding(i3, (int) (24 * density), i3, (int) (12 * density));

                    FramedAvatarView subAdminBtn = new FramedAvatarView(host2, null, 2, null);
                    FaceKey faceKey = new FaceKey('u', peer.id, peer.displayName(), peer.avatarUrl, peer.avatarVersion);
                    subAdminBtn.setFrame(peer.frame);
                    subAdminBtn.avatar.bind(faceKey);
                    int i4 = (int) (80 * density);
                    headerLayout.addView(subAdminBtn, new LinearLayout.LayoutParams(i4, i4));
                    NameLine nameLine = new NameLine(host2);
                    NameLine.applyNameStyle(nameLine);
                    String displayName = peer.displayName();
                    NameLine.updateWithDefaults(nameLine, displayName, 0, null, false, null, peer.title, peer.titleColor, peer.titleBg, peer.titleBgAlpha, peer.titleAlpha, peer.titleShape, false, false, false, 57470);
                    LinearLayout.LayoutParams editBtn = new LinearLayout.LayoutParams(-2, -2);
                    int dp8 = (int) (8 * density);
                    editBtn.topMargin = dp8;
                    headerLayout.addView(nameLine, editBtn);
                    TextView trText = new TextView(host2);
                    trText.setTextAppearance(2131821040);
                    trText.setTextColor(ThemeColors.resolveColor(host2, R.attr.colorOnSurfaceVariant));
                    trText.setText("@" + peer.username);
                    headerLayout.addView(trText, new LinearLayout.LayoutParams(-2, -2));
                    TextView roleBadge = new TextView(host2);
                    LinearLayout.LayoutParams rstRow = new LinearLayout.LayoutParams(-2, -2);
                    rstRow.topMargin = dp8;
                    headerLayout.addView(roleBadge, rstRow);
                    // A peer with no role is shown with the member badge. The role bar below uses
                    // the same fallback.
                    GroupUiHelpers.applyRoleBadge(roleBadge, role == null ? "member" : role, peer.permsCustom, true);
                    rootLayout.addView(headerLayout);
                    LinearLayout editRow = new LinearLayout(host2);
                    editRow.setOrientation(1);
                    int i5 = (int) (16 * density);
                    editRow.setPadding(i5, 0, i5, dp8);

                    if (i != 0) {
                        String currentRole = role == null ? "member" : role;
                        ActionDispatcher permSaver = new ActionDispatcher(roleBadge, peer, selectionState, 2);
                        float resourceDensity = host2.getResources().getDisplayMetrics().density;
                        LinearLayout setMinimumHeight = new LinearLayout(host2);
                        setMinimumHeight.setOrientation(0);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(16 * resourceDensity);
                        gradientDrawable.setColor(ThemeColors.resolveColor(host2, R.attr.colorSurfaceContainer));
                        setMinimumHeight.setBackground(gradientDrawable);
                        int i6 = (int) (4 * resourceDensity);
                        setMinimumHeight.setPadding(i6, i6, i6, i6);
                        setMinimumHeight.setMinimumHeight((int) (44 * resourceDensity));
                        // This mutable reference holds the selected role. The highlight helper and
                        // every role row's click listener share it, so a tap on one row is visible
                        // to the rest of the bar.
                        Ref.ObjectRef pVar = new Ref.ObjectRef();
                        pVar.element = currentRole;
                        Pair[] pair2Arr = new Pair[2];
                        pair2Arr[0] = new Pair("member", 2131165469);
                        pair2Arr[1] = new Pair("admin", 2131165461);
                        // There are two fixed choices, member and admin. Each label is looked up
                        // by the resource name "group_role_" plus the key, for example
                        // "group_role_admin".
                        Iterable itemsWithRole = (Iterable) CollectionsKt.listOf(pair2Arr);
                        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsWithRole, 10));

                        for (Object obj7 : itemsWithRole) {
                            String statusRename = (String) ((Pair) obj7).getFirst();
                            int i7 = ((Number) ((Pair) obj7).getSecond()).intValue();
                            ImageView czIconDialog = new ImageView(host2);
                            czIconDialog.setImageResource(i7);
                            TextView photoSizeLabel = new TextView(host2);
                            photoSizeLabel.setTextAppearance(2131821039);
                            photoSizeLabel.setTypeface(photoSizeLabel.getTypeface(), 1);
                            photoSizeLabel.setText(ViewUtils.stringByName(host2, "group_role_" + statusRename));
                            photoSizeLabel.setMaxLines(i2);
                            LinearLayout layoutParams = new LinearLayout(host2);
                            layoutParams.setOrientation(0);
                            layoutParams.setGravity(17);
                            int i8 = (int) (14 * resourceDensity);
                            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(i8, i8);
                            marginLayoutParams.setMarginEnd((int) (6 * resourceDensity));
                            layoutParams.addView(czIconDialog, marginLayoutParams);
                            layoutParams.addView(photoSizeLabel);
                            arrayList5.add(new RoleRow(statusRename, layoutParams, czIconDialog, photoSizeLabel));
                        }

                        Iterator it = arrayList5.iterator();

                        while (it.hasNext()) {
                            Object next = it.next();
                            RoleRow roleRow = (RoleRow) next;
                            // Each row gets width 0 and weight 1.0, so the two options split the
                            // bar evenly.
                            setMinimumHeight.addView(roleRow.layout, new LinearLayout.LayoutParams(0, -1, 1.0f));
                            RoleRow column = (RoleRow) next;
                            RoleRow row = (RoleRow) next;

                            Object obj8 = column;

                            // Each listener gets its own row together with the shared selection
                            // reference, the permSaver dispatcher, the full row list and the
                            // density. These are the same list, reference and density that the
                            // highlight call below uses.
                            row.layout.setOnClickListener(new RoleClickListener((RoleRow) obj8, pVar, permSaver, arrayList5, host2, resourceDensity));
                        }

                        // Applies the initial highlight from the member's current role before any
                        // tap.
                        GroupUiHelpers.updateSelectionHighlight(arrayList5, pVar, host2, resourceDensity);
                        editRow.addView(setMinimumHeight);
                    }

                    TextView statusLabel = new TextView(host2);
                    statusLabel.setTextAppearance(2131821040);
                    statusLabel.setTypeface(statusLabel.getTypeface(), 1);
                    statusLabel.setAllCaps(true);
                    statusLabel.setLetterSpacing(0.08f);
                    statusLabel.setTextColor(ThemeColors.resolveColor(host2, R.attr.colorOnSurfaceVariant));
                    statusLabel.setText(2131755638);
                    int i9 = (int) (4 * density);
                    statusLabel.setPadding(i9, (int) (14 * density), i9, i9);
                    editRow.addView(statusLabel);
                    // The switch states come from the target member's perms. A fresh Perms object
                    // is used when the member has none.
                    Perms copyPerms = peer.perms;
                    if (copyPerms == null) {
                        copyPerms = new Perms();
                    }

                    for (String key : (List<String>) GroupUiHelpers.permissionKeys) {
                        boolean squareSize;

                        // A permission row can be edited only when the role bar is shown and the
                        // conversation perms hold that same key; otherwise it is locked. For
                        // example, with manageRights on but ban off, the ban row is locked.
                        if (i != 0 && GroupUiHelpers.hasPermission(perms, key)) {
                            squareSize = false;
                        } else {
                            squareSize = true;
                        }

                        // A switch starts checked when the target is the owner or already holds
                        // the key in their own perms.
                        boolean labelColor = canManageRights || GroupUiHelpers.hasPermission(copyPerms, key);
                        DispatchLambda valueNumber = new DispatchLambda(selectionState, 1, key);
                        float tickMarks = host2.getResources().getDisplayMetrics().density;
                        LinearLayout dotRadius = new LinearLayout(host2);
                        dotRadius.setOrientation(0);
                        dotRadius.setGravity(16);
                        int i10 = (int) (8 * tickMarks);
                        int i11 = (int) (10 * tickMarks);
                        dotRadius.setPadding(i10, i11, i10, i11);
                        LinearLayout dotMargin = new LinearLayout(host2);
                        dotMargin.setOrientation(1);
                        // Locked rows are dimmed to 45% opacity, while editable rows stay fully
                        // opaque.
                        float textSize = squareSize ? 0.45f : 1.0f;
                        dotMargin.setAlpha(textSize);
                        TextView powerLabel = new TextView(host2);
                        powerLabel.setTextAppearance(2131821039);
                        powerLabel.setTypeface(powerLabel.getTypeface(), 1);
                        // The label resource name is "group_perm_" plus the key, with every
                        // capital letter rewritten by MatchMapper(14). The hint line below builds
                        // its name the same way with "group_perm_hint_".
                        powerLabel.setText(ViewUtils.stringByName(host2, "group_perm_" + new Regex("([A-Z])").replace(key, new MatchMapper(14))));
                        dotMargin.addView(powerLabel);
                        TextView perkLine = new TextView(host2);
                        perkLine.setTextAppearance(2131821040);
                        perkLine.setTextColor(ThemeColors.resolveColor(host2, R.attr.colorOnSurfaceVariant));
                        perkLine.setMaxLines(2);
                        perkLine.setText(
                                ViewUtils.stringByName(host2, "group_perm_hint_" + new Regex("([A-Z])").replace(key, new MatchMapper(14)))
                        );
                        dotMargin.addView(perkLine);
                        dotRadius.addView(dotMargin, new LinearLayout.LayoutParams(0, -2, 1.0f));

                        // A locked row shows a dimmed, tinted icon instead of a switch and has no
                        // click listener, so it cannot be changed.
                        if (squareSize) {
                            ImageView terrors = new ImageView(host2);
                            terrors.setImageResource(2131165440);
                            terrors.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(host2, R.attr.colorOnSurfaceVariant)));
                            terrors.setAlpha(0.5f);
                            int i12 = (int) (17 * tickMarks);
                            ViewGroup.MarginLayoutParams terrorsLayout = new LinearLayout.LayoutParams(i12, i12);
                            terrorsLayout.setMarginStart((int) (12 * tickMarks));
                            dotRadius.addView(terrors, terrorsLayout);
                        } else {
                            MaterialSwitch earnInterval = new MaterialSwitch(host2);
                            earnInterval.setChecked(labelColor);
                            // Switch changes go through a DispatchLambda that carries the shared
                            // selection state and this row's key.
                            earnInterval.setOnCheckedChangeListener(new CheckChangeListener(1, valueNumber));
                            dotRadius.addView(earnInterval);
                            // A tap anywhere on the row goes to the switch, so the whole row acts
                            // as the toggle.
                            dotRadius.setOnClickListener(new ToggleSwitchClickListener(earnInterval, 1));
                        }

                        editRow.addView(dotRadius);
                    }

                    rootLayout.addView(editRow);
                    // The moderation section needs the ban permission or self-ownership, and the
                    // inner check also leaves it out when the target is the owner.
                    if (skipInactive || ownerSelf) {
                        if (!canManageRights) {
                            LinearLayout receivedStyle = new LinearLayout(host2);
                            receivedStyle.setOrientation(1);
                            receivedStyle.setPadding(i5, i5, i5, dp8);
                            rootLayout.addView(GroupUiHelpers.createDivider(host2));

                            // Only the conversation owner gets this button, and its listener uses
                            // variant 0.
                            if (ownerSelf) {
                                String transferOwner = host2.getString(2131755657);
                                Intrinsics.checkNotNullExpressionValue(transferOwner, "getString(...)");
                                receivedStyle.addView(
                                        GroupUiHelpers.createActionButton(
                                                host2,
                                                2131165425,
                                                transferOwner,
                                                ThemeColors.resolveColor(host2, R.attr.colorPrimary),
                                                ThemeColors.resolveColor(host2, R.attr.colorSurfaceContainer),
                                                new PeerActionClickListener(host2, peer, bottomSheetDialog, selectionState, 0)
                                        )
                                );
                            }

                            // With the ban permission, two more buttons are added using listener
                            // variants 1 and 2. The second one is drawn in red text on a pale red
                            // background.
                            if (skipInactive) {
                                String studentNotice = host2.getString(2131755634);
                                Intrinsics.checkNotNullExpressionValue(studentNotice, "getString(...)");
                                PeerActionClickListener listener = new PeerActionClickListener(host2, peer, bottomSheetDialog, selectionState, 1);
                                receivedStyle.addView(GroupUiHelpers.createActionButton(host2, 2131165470, studentNotice, ThemeColors.resolveColor(host2, R.attr.colorOnSurface), ThemeColors.resolveColor(host2, R.attr.colorSurfaceContainer), listener));
                                String cameraTimer = host2.getString(2131755494);
                                Intrinsics.checkNotNullExpressionValue(cameraTimer, "getString(...)");
                                PeerActionClickListener dangerStyle = new PeerActionClickListener(host2, peer, bottomSheetDialog, selectionState, 2);
                                receivedStyle.addView(GroupUiHelpers.createActionButton(host2, 2131165406, cameraTimer, Color.parseColor("#e23b3b"), Color.parseColor("#fdeaea"), dangerStyle));
                            }

                            rootLayout.addView(receivedStyle);
                        }
                    }

                    // The divider and close row are always added, and tapping the close row
                    // dismisses the sheet.
                    rootLayout.addView(GroupUiHelpers.createDivider(host2));
                    TextView closeText = new TextView(host2);
                    closeText.setTextAppearance(2131821039);
                    closeText.setTypeface(closeText.getTypeface(), 1);
                    closeText.setGravity(17);
                    closeText.setText(2131756695);
                    closeText.setPadding(0, i5, 0, i5);
                    closeText.setOnClickListener(new DismissClickListener(bottomSheetDialog, 1));
                    rootLayout.addView(closeText);
                    // The whole layout is wrapped in a ScrollView so that a long list of
                    // permission rows can scroll inside the sheet.
                    ScrollView sizeLimit = new ScrollView(host2);
                    sizeLimit.addView(rootLayout);
                    bottomSheetDialog.setContentView(sizeLimit);
                    bottomSheetDialog.show();
                }
                return Unit.INSTANCE;
        }

    }
}
