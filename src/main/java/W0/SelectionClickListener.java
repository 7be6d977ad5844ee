/*
 * A click listener with two uses, chosen by constructor. For chat settings it records the tapped
 * option in an ObjectRef, re-highlights the option list and reports the choice to a callback. For
 * the stickers hub it toggles a sticker's id in a set, dims selected tiles and relabels a button
 * with the selection count. The ref and the set come from the caller, so listeners built with the
 * same ones share one selection.
 */
package W0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.ui.settings.ChatSettingsActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;

import com.google.android.material.button.MaterialButton;

import java.io.Serializable;
import java.util.LinkedHashSet;

import W1.ViewUtils;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SelectionClickListener implements View.OnClickListener {

    /**
     * Holds the option String for kind 0 or the set of selected ids for kind 1.
     */
    public final Serializable state;
    public final Object target;
    public final View view;
    public final ObjectRef holder;
    /**
     * Typed as SettingsScreen so that either activity fits; each branch casts it back.
     */
    public final SettingsScreen activity;
    public final int kind;

    public SelectionClickListener(ObjectRef ref, String str, Function1 function1, LinearLayout linearLayout, ChatSettingsActivity chatSettingsActivity) {
        this.kind = 0;
        this.holder = ref;
        this.state = str;
        this.target = function1;
        this.view = linearLayout;
        this.activity = chatSettingsActivity;
    }

    public SelectionClickListener(LinkedHashSet linkedHashSet, Sticker sticker, ImageView imageView, ObjectRef ref, StickersHubActivity stickersHubActivity) {
        this.kind = 1;
        this.state = linkedHashSet;
        this.target = sticker;
        this.view = imageView;
        this.holder = ref;
        this.activity = stickersHubActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SettingsScreen settingsScreen = this.activity;
        ObjectRef ref = this.holder;
        View view2 = this.view;
        Serializable serializable = this.state;
        Object obj = this.target;
        switch (i) {
            case 0:
                String str = (String) serializable;
                Function1 function1 = (Function1) obj;
                LinearLayout linearLayout = (LinearLayout) view2;
                ChatSettingsActivity chatSettingsActivity = (ChatSettingsActivity) settingsScreen;
                int i2 = ChatSettingsActivity.defaultCount;
                // The ref is updated first so that highlightSelected sees the new choice.
                ref.element = str;
                ChatSettingsActivity.highlightSelected(linearLayout, ref, chatSettingsActivity);
                function1.invoke(str);
                return;
            default:
                LinkedHashSet linkedHashSet = (LinkedHashSet) serializable;
                Sticker sticker = (Sticker) obj;
                ImageView imageView = (ImageView) view2;
                StickersHubActivity stickersHubActivity = (StickersHubActivity) settingsScreen;
                long j = sticker.id;
                // add returns false when the id is already present, so a second tap removes it.
                // With ids {5}, tapping sticker 5 leaves {} and alpha 1.0; tapping it again gives
                // {5} and alpha 0.35.
                if (!linkedHashSet.add(Long.valueOf(j))) {
                    linkedHashSet.remove(Long.valueOf(j));
                }
                imageView.setAlpha(linkedHashSet.contains(Long.valueOf(j)) ? 0.35f : 1.0f);
                Object obj2 = ref.element;
                // The button must be stored in the ref before any tap, or this throws.
                if (obj2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("button");
                    throw null;
                }
                ((MaterialButton) obj2).setText(ViewUtils.format(stickersHubActivity, 2131756612, new Pair("count", Integer.valueOf(linkedHashSet.size()))));
                return;
        }
    }
}
