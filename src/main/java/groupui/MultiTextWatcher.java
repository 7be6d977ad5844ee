/*
 * One TextWatcher class serves several screens, with index choosing both the behaviour and the
 * type target is cast to: 0 a string callback, 1 the settings stop-word input, 2 the welcome
 * editor draft, 3 the login password hint, 4 the new-group peer search, 5 a button enabled only
 * for a valid hex colour, and any other index an n_2 target. Most work happens in
 * afterTextChanged; beforeTextChanged acts only for the default case, and onTextChanged does
 * nothing. A mismatched index and target throws ClassCastException on the first edit.
 */
package groupui;

import android.text.Editable;
import android.text.TextWatcher;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.WelcomeEditorActivity;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;

import com.google.android.material.button.MaterialButton;

import ui.people.PeerAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import common.ColorUtilKt;
import common.UiCoroutineTask;
import V2.n_2;
import kotlinx.coroutines.Job;
import kotlin.text.Regex;

public final class MultiTextWatcher implements TextWatcher {

    public final int index;
    public final Object target;

    public MultiTextWatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = this.index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.index;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                ((n_2) this.target).a().b();
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(s != null ? s.toString() : "");
                return;
            case 1:
                ((GroupSettingsActivity) obj).setStopWordInput(s != null ? s.toString() : "");
                return;
            case 2:
                String text = s != null ? s.toString() : "";
                WelcomeEditorActivity welcomeEditorActivity = (WelcomeEditorActivity) obj;
                // Only a real change marks the editor dirty and refreshes the preview, so setting
                // the same text again leaves isDirty unchanged.
                if (!text.equals(welcomeEditorActivity.draft)) {
                    welcomeEditorActivity.isDirty = true;
                    welcomeEditorActivity.draft = text;
                    welcomeEditorActivity.updatePreview();
                    return;
                }
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) obj;
                int mode = LoginActivity.DEFAULT_MODE;
                loginActivity.updatePasswordHint();
                return;
            case 4:
                String query = t4.o_2.n1(s != null ? s.toString() : "").toString();
                NewGroupActivity newGroupActivity = (NewGroupActivity) obj;
                // The search still running is cancelled first, so results for an older query
                // cannot arrive after a newer search starts.
                Job job = newGroupActivity.peerLoader;
                if (job != null) {
                    job.cancel(null);
                }
                // Queries that are empty or just "@" clear the results without starting a search.
                if (query.length() == 0 || query.equals("@")) {
                    PeerAdapter adapterHolder = newGroupActivity.resultsAdapter;
                    adapterHolder.submitList(EmptyList.INSTANCE);
                    return;
                }
                job = w4.v_2.m(androidx.lifecycle.N_2.c(newGroupActivity), null, new UiCoroutineTask(newGroupActivity, query, null, 16), 3);
                // Storing the new job lets the next keystroke cancel it.
                newGroupActivity.peerLoader = job;
                return;
            case 5:
                Regex regex = ColorUtilKt.HEX_COLOR_PATTERN;
                ((MaterialButton) obj).setEnabled(ColorUtilKt.normalizeHex(String.valueOf(s)) != null);
                return;
            default:
                ((n_2) obj).a().a();
                return;
        }
    }
}
