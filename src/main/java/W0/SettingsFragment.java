/*
 * Builds the main settings page when the fragment's view is created. It inflates a layout binding,
 * titles its header and fills the content column through a ViewBuilder. The column gets a
 * placeholder frame handed to a coroutine, one row per settings area, the current language, a web
 * page row, a confirmation row and a version caption. Each row's click action is a
 * SettingsRowAction or OpenWebsiteAction that holds this fragment and its context, and the kind
 * number passed picks what the row does.
 */
package W0;

import common.ClickDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.factory.ServiceLocator;

import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.settings.LanguageActivity;
import app.velvilin.lite.ui.settings.LanguageCompanion;

import installation.ViewBuilder;

import common.UiCoroutineTask;

import O3.AvatarPicker;

import W1.ViewUtils;


import androidx.fragment.app.Fragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SettingsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding supplies the header, the content column and the root returned at the end.
        AvatarPicker p = AvatarPicker.inflate(layoutInflater, viewGroup);
        ((HeaderBar) p.header).setTitle(2131756507);
        final Context context = requireContext();
        final LinearLayout content = (LinearLayout) p.content;
        final ViewBuilder viewBuilder = new ViewBuilder(content);
        viewBuilder.addSpacer(6);
        // The empty frame is added now so its place in the column is fixed before it is handed to
        // the coroutine.
        final FrameLayout frameLayout = new FrameLayout(context);
        content.addView(frameLayout);
        // The view lifecycle scope cancels this coroutine when the fragment's view is destroyed,
        // even if the fragment itself lives on.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiCoroutineTask(frameLayout, context, this, null, 20));
        SettingsRowAction settingsRowAction = new SettingsRowAction(this, context, 0);
        int i = 2131165448;
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756505, i, settingsRowAction);
        String m3 = getString(2131756487);
        Intrinsics.checkNotNullExpressionValue(m3, "getString(...)");
        LanguageCompanion iVar = LanguageActivity.Companion;
        ServiceLocator locator = ServiceLocator.INSTANCE;
        SharedPreferences preferences = ServiceLocator.getSettings().preferences;
        String metadata = preferences.getString("language", "");
        if (metadata == null) {
            metadata = "";
        }
        iVar.getClass();
        // Shows the chosen language, or the device default when none is stored
        String str7;
        // Only the exact codes uk, ru and en get a fixed label, and the matching is
        // case-sensitive.
        if (metadata.equals("uk")) {
            str7 = "\ud83c\uddfa\ud83c\udde6 \u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430";
        } else if (metadata.equals("ru")) {
            str7 = "\ud83c\uddf7\ud83c\uddfa \u0420\u0443\u0441\u0441\u043a\u0438\u0439";
        } else if (metadata.equals("en")) {
            str7 = "\ud83c\uddfa\ud83c\uddf8 English";
        } else {
            str7 = context.getString(2131755739);
            Intrinsics.checkNotNullExpressionValue(str7, "getString(...)");
        }
        // Kind 3 opens LanguageActivity. The label is worked out once here, so a change shows only
        // after this view is created again.
        ViewBuilder.addSettingRow(viewBuilder, m3, null, str7, null, 2131165433, new SettingsRowAction(this, context, 3), 58);
        // Kinds 4 to 8 open the chat settings, stickers, privacy, storage and account screens, in
        // that order.
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756475, 2131165442, new SettingsRowAction(this, context, 4));
        SettingsRowAction settingsRowAction2 = new SettingsRowAction(this, context, 5);
        int i2 = 2131165462;
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756498, i2, settingsRowAction2);
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756494, 2131165440, new SettingsRowAction(this, context, 6));
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756500, 2131165467, new SettingsRowAction(this, context, 7));
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756473, 2131165435, new SettingsRowAction(this, context, 8));
        String m4 = getString(2131756502);
        Intrinsics.checkNotNullExpressionValue(m4, "getString(...)");
        SettingsRowAction settingsRowAction3 = new SettingsRowAction(this, context, 9);
        // Kind 9 starts a coroutine instead of opening a screen.
        ViewBuilder.addSettingRow(viewBuilder, m4, null, getString(2131756503), null, 2131165438, settingsRowAction3, 58);
        ViewBuilder.addSettingRowRes(viewBuilder, 2131756496, 2131165413, new SettingsRowAction(this, context, 1));
        String m5 = getString(2131755764);
        Intrinsics.checkNotNullExpressionValue(m5, "getString(...)");
        String description2 = getString(2131755765);
        // OpenWebsiteAction kind 0 opens the web page directly, with no confirmation.
        ViewBuilder.addSettingRow(viewBuilder, m5, description2, null, null, 2131165455, new OpenWebsiteAction(this, 0), 60);
        viewBuilder.addSpacer(4);
        String m6 = getString(2131756488);
        Intrinsics.checkNotNullExpressionValue(m6, "getString(...)");
        // The two-argument constructor makes kind 2, which shows a confirmation dialog and gives
        // it OpenWebsiteAction kind 1.
        ViewBuilder.addSettingRow(viewBuilder, m6, null, null, null, 2131165427, new SettingsRowAction(context, this), 14);
        TextView addCaption = viewBuilder.addCaption(ViewUtils.format(context, 2131756508, new Pair("version", "3.9.1 (212)")));
        // Gravity 17 centres the caption text.
        addCaption.setGravity(17);
        // Tapping the caption runs a ClickDispatcher built with this fragment.
        addCaption.setOnClickListener(new ClickDispatcher(12, this));
        viewBuilder.addSpacer(16);
        LinearLayout root = (LinearLayout) p.root;
        Intrinsics.checkNotNullExpressionValue(root, "root");
        // The binding's root, not the content column, becomes the fragment's view.
        return root;
    }
}
