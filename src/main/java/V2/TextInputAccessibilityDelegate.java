package V2;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui2.b0;

/**
 * Fills the accessibility node of a TextInputLayout from its text, hint, placeholder, error and
 * counter state.
 */
public final class TextInputAccessibilityDelegate extends J.b_2 {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public final void d(View view, K.f_2 nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.a;
        // The default node info is filled first; everything below overwrites parts of it.
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.layout;
        EditText editText = textInputLayout.getEditText();
        Editable text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int maxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.J0;
        boolean errorEmpty = TextUtils.isEmpty(error);
        boolean showError = (errorEmpty && TextUtils.isEmpty(counterOverflowDescription)) ? false : true;
        String hintText = !hintEmpty ? hint.toString() : "";
        w_2 startLayout = textInputLayout.q;
        View checkableImageButton = startLayout.q;
        // Visibility 0 is VISIBLE. A shown start icon labels the field and is read before it.
        if (checkableImageButton.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(checkableImageButton);
            accessibilityNodeInfo.setTraversalAfter(checkableImageButton);
        } else {
            accessibilityNodeInfo.setTraversalAfter(startLayout.s);
        }
        // Precedence is the typed text, then the hint, then the placeholder alone. The hint gets
        // the placeholder appended while hintExpanded is false.
        if (!textEmpty) {
            nodeInfoCompat.j(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            String hintLabel = hintText;
            nodeInfoCompat.j(hintLabel);
            if (!hintExpanded && placeholderText != null) {
                nodeInfoCompat.j(hintLabel + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfoCompat.j(placeholderText);
        }
        boolean hasHint = !TextUtils.isEmpty(hintText);
        if (hasHint) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 26) {
                if (i >= 26) {
                    accessibilityNodeInfo.setHintText(hintText);
                } else {
                    accessibilityNodeInfo.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", hintText);
                }
            } else {
                // Older platforms get the hint as part of the text
                nodeInfoCompat.j(!textEmpty ? ((Object) text) + ", " + hintText : hintText);
            }
            if (i >= 26) {
                accessibilityNodeInfo.setShowingHintText(textEmpty);
            } else {
                nodeInfoCompat.h(4, textEmpty);
            }
        }
        // Max length is reported only when the text is exactly at the counter limit. With a limit
        // of 10, 10 characters gives 10 and 9 characters gives -1.
        if (text == null || text.length() != maxLength) {
            maxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(maxLength);
        if (showError) {
            // A non-empty error wins over the counter overflow description.
            accessibilityNodeInfo.setError(errorEmpty ? counterOverflowDescription : error);
        }
        b0 labelTarget = textInputLayout.y_3.y;
        // When present, this replaces the start icon set as label target above, since a node holds
        // one label target.
        if (labelTarget != null) {
            accessibilityNodeInfo.setLabelFor(labelTarget);
        }
        textInputLayout.r.a().m(nodeInfoCompat);
    }

    @Override
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        this.layout.r.a().n(accessibilityEvent);
    }
}
