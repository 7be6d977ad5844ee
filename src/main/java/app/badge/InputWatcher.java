/*
 * One TextWatcher serves two screens, and the constructor picks which. Mode 0 enables a button
 * only for a valid hex colour that differs from the current one. Mode 1 filters a sticker grid by
 * the typed query. All the work happens in afterTextChanged, while beforeTextChanged and
 * onTextChanged switch on mode with no cases and so do nothing. The fields are typed loosely
 * (Object, KeyEvent.Callback) so that both modes fit them, and afterTextChanged casts them back
 * for each mode.
 */
package app.badge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.GridLayout;

import common.ColorUtilKt;
import app.velvilin.lite.ui.settings.StickersHubActivity;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Ref;

public final class InputWatcher implements TextWatcher {
    /**
     * Mode 0 takes the button to toggle, a lock flag, and a holder with the colour already in use.
     */
    public InputWatcher(MaterialButton materialButton, Ref.BooleanRef booleanRef, Ref.ObjectRef ref) {
        this.mode = 0;
        this.view = materialButton;
        this.target = booleanRef;
        this.config = ref;
    }

    /**
     * Mode 1 takes a holder passed through to filterStickers, the activity, and the grid being
     * filtered.
     */
    public InputWatcher(Ref.ObjectRef ref, StickersHubActivity stickersHubActivity, GridLayout gridLayout) {
        this.mode = 1;
        this.config = ref;
        this.view = stickersHubActivity;
        this.target = gridLayout;
    }

    private final void onChangeA(int start, int before, int count, CharSequence text) {
    }

    private final void onChangeB(int start, int before, int count, CharSequence text) {
    }

    private final void onChangeC(int start, int before, int count, CharSequence text) {
    }

    private final void onChangeD(int start, int before, int count, CharSequence text) {
    }

    public final int mode;

    public final Object target;

    public final KeyEvent.Callback view;

    public final Ref.ObjectRef config;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean enabled = false;
        int mode = this.mode;
        Object target = this.target;
        KeyEvent.Callback callback = this.view;
        Ref.ObjectRef ref = this.config;
        switch (mode) {
            case 0:
                MaterialButton materialButton = (MaterialButton) callback;
                // While the lock flag is set, enabled stays false and the button is disabled
                // whatever the text is.
                boolean locked = ((Ref.BooleanRef) target).element;
                if (!locked) {
                    String hex = ColorUtilKt.normalizeHex(String.valueOf(editable));
                    // For example, if config already holds the string normalizeHex returns for the
                    // typed text, enabled stays false. Only a value that is both valid and
                    // different enables the button.
                    if (hex != null && !hex.equals(ref.element)) {
                        enabled = true;
                    }
                }
                materialButton.setEnabled(enabled);
                return;
            // Any mode other than 0 lands here, not only mode 1.
            default:
                // A null Editable becomes an empty query instead of causing a failure.
                String query = editable != null ? editable.toString() : null;
                StickersHubActivity.filterStickers(ref, (StickersHubActivity) callback, (GridLayout) target, t4.o_2.n1(query == null ? "" : query).toString());
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
        }
    }
}
