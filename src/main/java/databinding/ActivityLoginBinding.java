package databinding;

import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the login / sign-up layout (2131427359). LoginActivity looks every view up itself and
 * hands them over in this order; root is the layout's ScrollView.
 */
public final class ActivityLoginBinding {
    public final CheckBox consent;
    public final TextView contact;
    /** The e-mail field, shown only in sign-up mode. */
    public final TextInputEditText signUpField;
    public final TextInputLayout signUpFieldLayout;
    public final TextView error;
    public final TextView forgotPassword;
    public final MaterialButton googleSignIn;
    public final TextView orLabel;
    public final TextInputEditText password;
    public final TextView passwordHint;
    public final TextInputLayout passwordLayout;
    public final ScrollView root;
    public final MaterialButton primaryButton;
    public final MaterialButton switchModeButton;
    public final TextInputEditText username;
    public final TextInputLayout usernameLayout;
    /** Shown under the username when the name is taken; the binding finds it itself. */
    public final TextView usernameHint;

    public ActivityLoginBinding(CheckBox consent, TextView contact, TextInputEditText signUpField, TextInputLayout signUpFieldLayout,
            TextView error, TextView forgotPassword, MaterialButton googleSignIn, TextView orLabel, TextInputEditText password,
            TextView passwordHint, TextInputLayout passwordLayout, ScrollView root, MaterialButton primaryButton,
            MaterialButton switchModeButton, TextInputEditText username, TextInputLayout usernameLayout) {
        this.consent = consent;
        this.contact = contact;
        this.signUpField = signUpField;
        this.signUpFieldLayout = signUpFieldLayout;
        this.error = error;
        this.forgotPassword = forgotPassword;
        this.googleSignIn = googleSignIn;
        this.orLabel = orLabel;
        this.password = password;
        this.passwordHint = passwordHint;
        this.passwordLayout = passwordLayout;
        this.root = root;
        this.primaryButton = primaryButton;
        this.switchModeButton = switchModeButton;
        this.username = username;
        this.usernameLayout = usernameLayout;
        this.usernameHint = root.findViewById(2131231480);
    }

    // The sign-up e-mail field under the names the Kotlin login tasks use.

    public TextInputLayout getEmail() {
        return signUpFieldLayout;
    }

    public TextInputEditText getDisplayNameInput() {
        return signUpField;
    }
}
