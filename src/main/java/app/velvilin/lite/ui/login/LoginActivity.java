/*
 * Runs the sign-in and sign-up screen. onCreate first sends a user who already has a session
 * straight to MainActivity; otherwise it looks up every required view, builds the binding, wires
 * click, editor and text listeners, and starts in login mode. setSignUpMode switches one shared
 * form between the two modes, and submit checks the consent box before launching the login task in
 * the lifecycle scope. The isLoading flag, kept by setLoading, makes submit ignore repeat taps
 * while a request is running.
 */
package app.velvilin.lite.ui.login;

import databinding.ActivityLoginBinding;

import common.BaseActivity;

import tasks.SuspendBlock;
import groupui.MultiTextWatcher;

import listeners.LinkSpan;
import listeners.LoginClickListener;
import listeners.PasswordEditorListener;

import views.ViewUtils;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.main.MainActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.factory.ServiceLocator;

import insets.InsetsUtils;

import java.util.Locale;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tasks.ActivityTaskContinuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Filled near the end of onCreate and left null when an existing session redirects before
     * inflation, so every method that reads it relies on onCreate having got past the session
     * check.
     */
    public ActivityLoginBinding binding;
    /**
     * True while the form is in sign-up mode; written only by setSignUpMode and read by submit,
     * updatePasswordHint and getRegisterMode.
     */
    public boolean signUpMode;
    /**
     * Set through setLoading; while it is true, submit returns at once.
     */
    public boolean isLoading;
    public final String screenTag = "login";

    public static final void appendLegalLink(SpannableStringBuilder builder, LoginActivity owner, int labelResId, String path) {
        // Records where the label starts so both spans below cover only the appended label and not
        // the text before it.
        int start = builder.length();
        builder.append(owner.getString(labelResId));
        // The link target joins the legal path with the language from getSupportedLanguage; for
        // example, path terms on a device set to uk ends in terms?lang=uk.
        builder.setSpan(new LinkSpan(owner, "https://product.example/legal/" + path + "?lang=" + getSupportedLanguage()), start, builder.length(), 33);
        builder.setSpan(new UnderlineSpan(), start, builder.length(), 33);
    }

    /**
     * Takes the activity as a parameter so callers need no instance receiver; the three buttons
     * are disabled so no new click starts while loading, and the primary button is dimmed to 0.6
     * alpha, then restored to 1.0.
     */
    public static final void setLoading(final LoginActivity owner, final boolean z) {
        owner.isLoading = z;
        owner.binding.primaryButton.setEnabled(!z);
        owner.binding.googleSignIn.setEnabled(!z);
        owner.binding.switchModeButton.setEnabled(!z);
        owner.binding.primaryButton.setAlpha(z ? 0.6f : 1.0f);
    }

    /** The instance form the Kotlin callers use. */
    public final void setLoading(boolean z) {
        setLoading(this, z);
    }

    // binding, signUpMode and openMainScreen under the names the Kotlin login tasks use.

    public final ActivityLoginBinding getB() {
        return binding;
    }

    public final boolean getRegisterMode() {
        return signUpMode;
    }

    public final void proceed() {
        openMainScreen();
    }

    /** The locale a registration is sent with (see getSupportedLanguage). */
    public static String deviceLabel() {
        return getSupportedLanguage();
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing session skips the login screen.
        if (ServiceLocator.getSession().isLoggedIn()) {
            // openMainScreen also finishes this activity, and the return skips inflation, so
            // binding stays null on this path.
            openMainScreen();
            return;
        }
        View inflate = getLayoutInflater().inflate(2131427359, null, false);
        // i always holds the ID of the view being looked up, so when any lookup returns null the
        // nested checks fall through to the exception at the end with that view's resource name.
        int i = 2131230826;
        // This view and the ImageView checked further down only have to exist; neither is kept in
        // the binding.
        if ((TextView) ViewUtils.findChildViewById(inflate, 2131230826) != null) {
            i = 2131230867;
            CheckBox consent = (CheckBox) ViewUtils.findChildViewById(inflate, 2131230867);
            if (consent != null) {
                i = 2131230868;
                TextView contact = (TextView) ViewUtils.findChildViewById(inflate, 2131230868);
                if (contact != null) {
                    i = 2131230921;
                    TextInputEditText signUpField = (TextInputEditText) ViewUtils.findChildViewById(inflate, 2131230921);
                    if (signUpField != null) {
                        i = 2131230922;
                        TextInputLayout signUpFieldLayout = (TextInputLayout) ViewUtils.findChildViewById(inflate, 2131230922);
                        if (signUpFieldLayout != null) {
                            i = 2131230929;
                            TextView error = (TextView) ViewUtils.findChildViewById(inflate, 2131230929);
                            if (error != null) {
                                i = 2131230953;
                                TextView forgotPassword = (TextView) ViewUtils.findChildViewById(inflate, 2131230953);
                                if (forgotPassword != null) {
                                    i = 2131230962;
                                    MaterialButton googleSignIn = (MaterialButton) ViewUtils.findChildViewById(inflate, 2131230962);
                                    if (googleSignIn != null) {
                                        i = 2131231058;
                                        if ((ImageView) ViewUtils.findChildViewById(inflate, 2131231058) != null) {
                                            i = 2131231167;
                                            TextView orLabel = (TextView) ViewUtils.findChildViewById(inflate, 2131231167);
                                            if (orLabel != null) {
                                                i = 2131231180;
                                                TextInputEditText password = (TextInputEditText) ViewUtils.findChildViewById(inflate, 2131231180);
                                                if (password != null) {
                                                    i = 2131231181;
                                                    TextView passwordHint = (TextView) ViewUtils.findChildViewById(inflate, 2131231181);
                                                    if (passwordHint != null) {
                                                        i = 2131231182;
                                                        TextInputLayout passwordLayout = (TextInputLayout) ViewUtils.findChildViewById(inflate, 2131231182);
                                                        if (passwordLayout != null) {
                                                            // The inflated root is itself the ScrollView; it
                                                            // becomes the binding's root and the content view.
                                                            ScrollView scrollView = (ScrollView) inflate;
                                                            i = 2131231324;
                                                            MaterialButton primaryButton = (MaterialButton) ViewUtils.findChildViewById(inflate, 2131231324);
                                                            if (primaryButton != null) {
                                                                i = 2131231375;
                                                                MaterialButton switchModeButton = (MaterialButton) ViewUtils.findChildViewById(inflate, 2131231375);
                                                                if (switchModeButton != null) {
                                                                    i = 2131231400;
                                                                    TextInputEditText username = (TextInputEditText) ViewUtils.findChildViewById(inflate, 2131231400);
                                                                    if (username != null) {
                                                                        i = 2131231401;
                                                                        TextInputLayout usernameLayout = (TextInputLayout) ViewUtils.findChildViewById(inflate, 2131231401);
                                                                        if (usernameLayout != null) {
                                                                            this.binding = new ActivityLoginBinding(consent, contact, signUpField, signUpFieldLayout, error,
                                                                                    forgotPassword, googleSignIn, orLabel, password, passwordHint,
                                                                                    passwordLayout, scrollView, primaryButton, switchModeButton, username,
                                                                                    usernameLayout);
                                                                            setContentView(scrollView);
                                                                            ScrollView root = binding.root;
                                                                            InsetsUtils.applyEdgeToEdge(root);
                                                                            // The consent text carries the legal links from
                                                                            // buildTermsText, and the LinkMovementMethod set on
                                                                            // the next line lets its spans receive taps.
                                                                            binding.consent.setText(buildTermsText(2131755791));
                                                                            binding.consent.setMovementMethod(LinkMovementMethod.getInstance());
                                                                            View googleButton = binding.googleSignIn;
                                                                            // The Google button and the or label run the same
                                                                            // blank test on the client ID, so they are shown (0,
                                                                            // VISIBLE) or hidden (8, GONE) together.
                                                                            boolean noClientId = StringsKt.isBlank("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
                                                                            googleButton.setVisibility(!noClientId ? 0 : 8);
                                                                            binding.orLabel.setVisibility(!StringsKt.isBlank("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com") ? 0 : 8);
                                                                            // One listener class serves all five views; its
                                                                            // second argument selects which action it performs.
                                                                            binding.primaryButton.setOnClickListener(new LoginClickListener(this, 0));
                                                                            binding.switchModeButton.setOnClickListener(new LoginClickListener(this, 1));
                                                                            binding.googleSignIn.setOnClickListener(new LoginClickListener(this, 2));
                                                                            binding.forgotPassword.setOnClickListener(new LoginClickListener(this, 3));
                                                                            binding.contact.setOnClickListener(new LoginClickListener(this, 4));
                                                                            binding.password.setOnEditorActionListener(new PasswordEditorListener(this));
                                                                            binding.password.addTextChangedListener(new MultiTextWatcher(3, this));
                                                                            // Starting in login mode also applies the first
                                                                            // visibility, texts and autofill hint to every view
                                                                            // that depends on the mode.
                                                                            setSignUpMode(false);
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; i still holds the ID of the missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setSignUpMode(final boolean z) {
        this.signUpMode = z;
        // Errors from the previous mode are cleared first so none remain after switching.
        clearErrors();
        binding.signUpFieldLayout.setVisibility(z ? 0 : 8);
        // setAutofillHints exists only from API 26, so older devices skip it; in sign-up mode
        // autofill is asked for a new password instead of a saved one.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.password.setAutofillHints(z ? "newPassword" : "password");
        }
        // The password hint depends on signUpMode, so it is recomputed after the flag changes.
        updatePasswordHint();
        // Consent is shown only in sign-up mode, and the forgot-password link only in login mode.
        binding.consent.setVisibility(z ? 0 : 8);
        binding.forgotPassword.setVisibility(!z ? 0 : 8);
        binding.primaryButton.setText(z ? 2131755795 : 2131755800);
        binding.switchModeButton.setText(z ? 2131755804 : 2131755805);
    }

    public final void clearErrors() {
        // The contact view is hidden along with the error because showError always shows the two
        // as a pair.
        binding.error.setVisibility(8);
        binding.contact.setVisibility(8);
        binding.usernameLayout.setError(null);
        binding.signUpFieldLayout.setError(null);
        binding.passwordLayout.setError(null);
        // The consent error is reset too because submit sets it when the box is left unchecked.
        binding.consent.setError(null);
    }

    public final void showError(String message) {
        binding.error.setText(message);
        binding.error.setVisibility(0);
        binding.contact.setVisibility(0);
    }

    public final void openMainScreen() {
        // Starts the main screen in a new task and clears the back stack.
        startActivity(new Intent(this, MainActivity.class).addFlags(268468224));
        finish();
    }

    public final void submit() {
        // Ignores taps while a request is running, as tracked by isLoading.
        if (this.isLoading) {
            return;
        }
        // Old errors are cleared before the checks so only the current attempt's error is shown.
        clearErrors();
        // The username is trimmed, but the password is taken exactly as typed, spaces included.
        String username = StringsKt.trim(String.valueOf(binding.username.getText())).toString();
        String password = String.valueOf(binding.password.getText());
        // Consent is required only in sign-up mode; when the box is unchecked, the error goes on
        // the checkbox and the method returns before any request starts.
        if (this.signUpMode && !binding.consent.isChecked()) {
            binding.consent.setError(ViewUtils.getStringByKey(this, "consent_required"));
            return;
        }
        // The password and username go to the task block, which runs in the activity's lifecycle
        // scope, so it is cancelled if the activity is destroyed.
        SuspendBlock block = new SuspendBlock(6, null, this, password, username);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ActivityTaskContinuation(this, block, null, 9));
    }

    public static String getSupportedLanguage() {
        // Only uk and ru pass through; any other language, for example de, falls back to en.
        String language = Locale.getDefault().getLanguage();
        if (!SetsKt.setOf(new String[]{"uk", "ru"}).contains(language)) {
            language = null;
        }
        if (language == null) {
            return "en";
        }
        return language;
    }

    public final void updatePasswordHint() {
        Editable text = binding.password.getText();
        // A null text counts as an empty password, which never shows the hint.
        String password = text != null ? text.toString() : null;
        if (password == null) {
            password = "";
        }
        boolean onlyLetters = true;
        // Steps by code points so a surrogate pair gets a single letter test; the loop stops at
        // the first character that is not a letter.
        for (int i = 0; i < password.length(); ) {
            int codePoint = Character.codePointAt(password, i);
            if (!Character.isLetter(codePoint)) {
                onlyLetters = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        // In sign-up mode the hint stays while the password is shorter than 8 characters or letters only.
        boolean showHint = this.signUpMode && password.length() > 0 && (password.length() < 8 || onlyLetters);
        View passwordHint = binding.passwordHint;
        passwordHint.setVisibility(showHint ? 0 : 8);
    }

    public final SpannableStringBuilder buildTermsText(int prefixResId) {
        // Builds the prefix, a space, the terms link, a space, a second string resource, a space,
        // the privacy link and a closing period; each link gets its own spans from
        // appendLegalLink.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(prefixResId)).append(' ');
        appendLegalLink(builder, this, 2131755793, "terms");
        builder.append(' ').append(getString(2131755790)).append(' ');
        appendLegalLink(builder, this, 2131755792, "privacy");
        builder.append('.');
        return builder;
    }

}
