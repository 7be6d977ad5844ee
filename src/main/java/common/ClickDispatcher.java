/*
 * Routes a click to one of the actions chosen by kind (cases 0 to 16 plus a default), casting
 * receiver to the type that kind expects. The actions are: toggle a pack switch, close a screen,
 * open the update or privacy page, check an email and start a new-chat task, clear or reveal a
 * password field, reload the mirror settings, submit a bug report, reapply theme colors, or
 * forward to another callback.
 */
package common;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.frames.FramesActivity;
import app.velvilin.lite.ui.login.UpdateActivity;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.settings.MirrorActivity;
import app.velvilin.lite.ui.settings.ReportBugActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;

import screens.ChatListAdapter;
import binding.ScreenBinding;
import app.velvilin.lite.ui.frames.FramesCompanion;
import groupui.MultiActionRunner;
import bindings.PackItemViews;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.settings.MirrorActivityCompanion;
import W0.MirrorLoader;
import W0.LoadingState;
import W0.SettingsFragment;
import W0.SettingsRowAction;
import tasks.ActivityTaskContinuation;
import theme.ThemeColors;
import chat.ImageViewerIntents;
import chat.MessageViewHolder;
import chat.ReadersLoader;
import views.ViewHelpers;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;
import java.util.Locale;
import kotlin.collections.SetsKt;

// One listener class shared by several screens; kind selects the action.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object receiver;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless case 4 finds a supported device language.
        String lang = null;
        switch (this.kind) {
            case 0:
                ((MaterialSwitch) ((PackItemViews) this.receiver).switchView).toggle();
                return;
            case 1:
                FramesActivity framesActivity = (FramesActivity) this.receiver;
                FramesCompanion framesCompanion = FramesActivity.Companion;
                framesActivity.finish();
                return;
            case 2:
                UpdateActivity updateActivity = (UpdateActivity) this.receiver;
                int mode = UpdateActivity.DEFAULT_MODE;
                ServiceLocator serviceLocator = ServiceLocator.instance;
                // The worker's store URL replaces the built-in download address unless it is null
                // or t4.o_2.b1 rejects it.
                String str = (String) ServiceLocator.getWorker().getStoreUrl().getValue();
                String url = "https://chat.example/dl/client.apk";
                if (str != null) {
                    if (!t4.o_2.b1(str)) {
                        url = str;
                    }
                }
                updateActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            case 3:
                ((ChatListAdapter) this.receiver).onHeaderAction.invoke();
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.receiver;
                String language = Locale.getDefault().getLanguage();
                // Only uk and ru pass through as the privacy page language; any other default
                // locale, for example de, falls back to en.
                if (SetsKt.setOf(new String[]{"uk", "ru"}).contains(language)) {
                    lang = language;
                }
                String privacyLang = lang == null ? "en" : lang;
                mainActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://chat.example/legal/privacy?lang=".concat(privacyLang))));
                return;
            case 5:
                NewChatActivity newChatActivity = (NewChatActivity) this.receiver;
                ScreenBinding binding = newChatActivity.b;
                if (binding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                // The input text, after t4.o_2.n1, must match Patterns.EMAIL_ADDRESS. On failure
                // the note shows the email error and the button stays enabled.
                String obj = t4.o_2.n1(((EditText) binding.editText).getText().toString()).toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(obj).matches()) {
                    ScreenBinding binding2 = newChatActivity.b;
                    if (binding2 == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    ViewHelpers.showError((TextView) binding2.noteText, newChatActivity.getString(R.string.error_email), true);
                } else {
                    ScreenBinding binding3 = newChatActivity.b;
                    if (binding3 == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    ((MaterialButton) binding3.actionButton).setEnabled(false);
                    w4.v_2.m(androidx.lifecycle.N_2.c(newChatActivity), null, new ActivityTaskContinuation(obj, newChatActivity, null, 16), 3);
                }
                return;
            case 6:
                V2.PasswordToggleDelegate clearDelegate = (V2.PasswordToggleDelegate) this.receiver;
                // With no edit text attached, the click does nothing.
                EditText editText = clearDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            case 7:
                ((V2.j_2) this.receiver).t();
                return;
            case 8:
                V2.v_2 passwordDelegate = (V2.v_2) this.receiver;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor position is read before the transformation is switched and
                    // restored afterwards, because replacing the transformation can reset the
                    // selection. A negative value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // Toggles between masked and plain text, based on whether a
                    // PasswordTransformationMethod is currently set.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
            case 9:
                MirrorActivity mirrorActivity = (MirrorActivity) this.receiver;
                MirrorActivityCompanion mirrorCompanion = MirrorActivity.Companion;
                // The state is set to LoadingState and the rows are refreshed before MirrorLoader
                // is handed off, so the rows show loading from the first frame.
                mirrorActivity.mirrorState = LoadingState.INSTANCE;
                mirrorActivity.refreshRows();
                w4.v_2.m(androidx.lifecycle.N_2.c(mirrorActivity), null, new MirrorLoader(mirrorActivity, null), 3);
                return;
            case 10:
                ((SettingsRowAction) this.receiver).invoke();
                return;
            case 11:
                ReportBugActivity reportBugActivity = (ReportBugActivity) this.receiver;
                // Clicks while a report is already sending are ignored; otherwise submit runs with
                // both arguments null.
                if (!reportBugActivity.sending) {
                    reportBugActivity.submit((String) null, (String) null);
                    return;
                }
                return;
            case 12:
                // Reapplies ThemeColors to the fragment's host activity. requireActivity throws if
                // the fragment is not attached.
                ThemeColors.apply((androidx.appcompat.app.AppCompatActivity) ((SettingsFragment) this.receiver).requireActivity());
                return;
            case 13:
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) this.receiver;
                ImageViewerIntents imageViewerCompanion = ImageViewerActivity.Companion;
                imageViewerActivity.finish();
                return;
            case 14:
                ((MessageViewHolder) this.receiver).binding.actionView.performClick();
                return;
            case 15:
                ((DeferredViewAdder) this.receiver).flush();
                return;
            case 16:
                ((MultiActionRunner) this.receiver).invoke();
                return;
            default:
                ((ReadersLoader) this.receiver).invoke();
                return;
        }
    }
}
