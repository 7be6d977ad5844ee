package app.widget;

import app.accessibility.AccessibilityActionCompat;
import app.accessibility.NodeInfoCompat;
import app.ui.InviteMethod;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Accessibility delegate for a NestedScrollView host. A host of any other type fails the casts. It
 * reports the ScrollView class name so services treat the host as a standard vertical scroller.
 */
public final class ScrollViewAccessibilityDelegate extends InviteMethod {

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nestedScrollView = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        // Scrollable only when the content is taller than the viewport.
        boolean scrollable = nestedScrollView.getScrollRange() > 0;
        event.setScrollable(scrollable);
        event.setScrollX(nestedScrollView.getScrollX());
        event.setScrollY(nestedScrollView.getScrollY());


        event.setMaxScrollX(nestedScrollView.getScrollX());
        event.setMaxScrollY(nestedScrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        AccessibilityNodeInfo wrappedInfo = info.nodeInfo;
        this.delegate.onInitializeAccessibilityNodeInfo(host, wrappedInfo);
        NestedScrollView nestedScrollView = (NestedScrollView) host;
        info.setClassName(ScrollView.class.getName());
        // A disabled host, or one with nothing to scroll, exposes no scroll actions.
        if (!nestedScrollView.isEnabled()) {
        } else {
            int scroll_range = nestedScrollView.getScrollRange();
            if (!(scroll_range > 0)) {
            } else {
                wrappedInfo.setScrollable(true);
                // Backward actions are offered only when the view is not at the top.
                if (nestedScrollView.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.SCROLL_BACKWARD);
                    info.addAction(AccessibilityActionCompat.SCROLL_UP);
                }


                // Forward actions are offered only while the view is short of the maximum scroll.
                if (nestedScrollView.getScrollY() < scroll_range) {
                    info.addAction(AccessibilityActionCompat.SCROLL_FORWARD);
                    info.addAction(AccessibilityActionCompat.SCROLL_DOWN);

                }

            }
        }

    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        // The superclass handles actions first. Only actions it leaves unhandled fall through to
        // here.
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }

        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
        } else {
            int height = nestedScrollView.getHeight();

            Rect rect = new Rect();
            // The visible rect is used only without a transform, when its height matches the
            // layout height.
            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                height = rect.height();
            }


            int dest;
            // 4096 and 8192 are the forward and backward scroll action ids. One page is the height
            // minus vertical padding. Example: height 800, padding 20 + 20, scrollY 1500, range
            // 2000 gives min(2260, 2000) = 2000.
            if (action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
                dest = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                int target = nestedScrollView.getScrollY() + dest;
                int range = nestedScrollView.getScrollRange();
                if (target > range) {
                    target = range;
                }
                dest = target;
            } else if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                dest = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                dest = nestedScrollView.getScrollY() - dest;
                int target = 0;
                if (dest < target) {
                    dest = target;
                }
            } else {
                return false;
            }


            // Returns false when the view is already at the limit, so the action reports no
            // effect.
            if (dest != nestedScrollView.getScrollY()) {
                nestedScrollView.u(0 - nestedScrollView.getScrollX(), dest - nestedScrollView.getScrollY(), true);
                return true;
            }

        }
        return false;
    }

}
