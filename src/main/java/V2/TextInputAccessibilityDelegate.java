/*
 * Accessibility delegate for a material TextInputLayout that describes the field to accessibility
 * services: its text, hint, placeholder, error, length limit and traversal order. Values the
 * layout exposes publicly are read directly. The counter overflow description, the hint expansion
 * state and the end-icon delegate are reached by reflection through internal and endIconDelegate,
 * which turn any reflective failure into IllegalStateException. Both overrides finish by handing
 * the node or event to the layout's end-icon delegate.
 */
package V2;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoCompat) {
        // The platform node is used for setters called directly; the compat wrapper is used for
        // the text and for pre-26 hint handling.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
        TextInputLayout textInputLayout = this.layout;
        EditText editText = textInputLayout.getEditText();
        Editable text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int maxLength = textInputLayout.getCounterMaxLength();
        // Reached by reflection, so a layout lacking this method throws IllegalStateException
        // here.
        CharSequence counterOverflowDescription = (CharSequence) internal(textInputLayout, "getCounterOverflowDescription()");
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = (Boolean) internal(textInputLayout, "hintExpanded");
        boolean errorEmpty = TextUtils.isEmpty(error);
        // An error is reported when either the error text or the counter overflow description is
        // non-empty.
        boolean showError = (errorEmpty && TextUtils.isEmpty(counterOverflowDescription)) ? false : true;
        // A null or empty hint becomes the empty string, so later checks need only test hintText.
        String hintText = !hintEmpty ? hint.toString() : "";
        View checkableImageButton = textInputLayout.getPrefixTextView();
        // Visibility 0 is View.VISIBLE. A visible prefix view labels the field and precedes it in
        // traversal; otherwise traversal follows the start icon.
        if (checkableImageButton.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(checkableImageButton);
            accessibilityNodeInfo.setTraversalAfter(checkableImageButton);
        } else {
            accessibilityNodeInfo.setTraversalAfter(textInputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon));
        }
        // Text priority is typed text, then the hint, then the placeholder alone. With an empty
        // field, hint Email, placeholder optional and a collapsed hint, the text becomes Email,
        // optional.
        if (!textEmpty) {
            nodeInfoCompat.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            String hintLabel = hintText;
            nodeInfoCompat.setText(hintLabel);
            if (!hintExpanded && placeholderText != null) {
                nodeInfoCompat.setText(hintLabel + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfoCompat.setText(placeholderText);
        }
        boolean hasHint = !TextUtils.isEmpty(hintText);
        if (hasHint) {
            // From API 26 the hint goes into the node's own hint field. Below that it is folded
            // into the text, so text abc with hint Email reads abc, Email.
            int i = Build.VERSION.SDK_INT;
            if (i >= 26) {
                if (i >= 26) {
                    accessibilityNodeInfo.setHintText(hintText);
                } else {
                    accessibilityNodeInfo.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", hintText);
                }
            } else {
                // Older platforms get the hint as part of the text
                nodeInfoCompat.setText(!textEmpty ? ((Object) text) + ", " + hintText : hintText);
            }
            // The hint is marked as showing only while the field is empty.
            if (i >= 26) {
                accessibilityNodeInfo.setShowingHintText(textEmpty);
            } else {
                nodeInfoCompat.setShowingHintText(textEmpty);
            }
        }
        // A max length is reported only when the text length equals the counter limit. With a
        // limit of 10, ten characters report 10 and nine report -1.
        if (text == null || text.length() != maxLength) {
            maxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(maxLength);
        if (showError) {
            // The real error wins, and the overflow description is used only when the error is
            // empty.
            accessibilityNodeInfo.setError(errorEmpty ? counterOverflowDescription : error);
        }
        // A node has a single labelFor target, so this replaces the prefix label set above
        // whenever the helper-text view exists.
        View labelTarget = textInputLayout.findViewById(com.google.android.material.R.id.textinput_helper_text);
        if (labelTarget != null) {
            accessibilityNodeInfo.setLabelFor(labelTarget);
        }
        // Runs last so the end-icon delegate can add to or change the finished node.
        endIconDelegate(textInputLayout, "onInitializeAccessibilityNodeInfo", AccessibilityNodeInfoCompat.class, view, nodeInfoCompat);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        endIconDelegate(this.layout, "onPopulateAccessibilityEvent", AccessibilityEvent.class, view, accessibilityEvent);
    }

    /**
     * Reads a field, or calls a no-argument method when the name ends in "()", that material's
     * TextInputLayout keeps from other packages, so this copy of its delegate cannot reach it.
     */
    private static Object internal(TextInputLayout layout, String name) {
        try {
            // A trailing () selects a method: the name minus its last two characters is looked up
            // with no parameters.
            if (name.endsWith("()")) {
                // getDeclaredMethod and getDeclaredField find only members declared on
                // TextInputLayout itself, not inherited ones.
                Method method = TextInputLayout.class.getDeclaredMethod(name.substring(0, name.length() - 2));
                method.setAccessible(true);
                return method.invoke(layout);
            }
            Field field = TextInputLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            // Wrapping the failure as unchecked lets callers cast the result without try blocks,
            // while a missing member still fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** Calls a hook of the layout's end-icon delegate (material's package-private EndIconDelegate). */
    private static void endIconDelegate(TextInputLayout layout, String hook, Class<?> argType, View host, Object arg) {
        try {
            // The endLayout field holds the layout's end section, whose own getEndIconDelegate
            // returns the active delegate.
            Object endLayout = internal(layout, "endLayout");
            Method getDelegate = endLayout.getClass().getDeclaredMethod("getEndIconDelegate");
            getDelegate.setAccessible(true);
            Object delegate = getDelegate.invoke(endLayout);
            // The hook is looked up on the base EndIconDelegate class by name and parameter types.
            // Method.invoke dispatches virtually, so a subclass override of the hook is the one
            // that runs.
            Method method = Class.forName("com.google.android.material.textfield.EndIconDelegate").getDeclaredMethod(hook, View.class, argType);
            method.setAccessible(true);
            method.invoke(delegate, host, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
