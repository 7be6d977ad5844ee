/*
 * NodeProviderBridge subclass whose one addition is an addExtraDataToAccessibilityNodeInfo
 * override that adds no extra data.
 */
package provider;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ExtendedNodeProvider extends NodeProviderBridge {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
        // This only dereferences delegate, so it throws when delegate is null and otherwise leaves
        // the node and bundle unchanged.
        this.delegate.getClass();
    }

    public ExtendedNodeProvider(AccessibilityNodeProviderCompat accessibilityHelper) {
        super(accessibilityHelper);
    }
}
