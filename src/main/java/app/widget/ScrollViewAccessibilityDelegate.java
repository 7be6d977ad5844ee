/*
 * Gives a NestedScrollView the accessibility behaviour of a ScrollView. Events report its vertical
 * position and range, and node info offers scroll actions only toward sides with room left. Scroll
 * actions move it by one visible page. Each uses scrollRange: the child's height plus margins
 * minus the padded viewport, floored at 0.
 */
package app.widget;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nestedScrollView = (NestedScrollView) host;
        // Reporting the ScrollView class name lets accessibility services treat it as a standard
        // scroll view.
        event.setClassName(ScrollView.class.getName());
        boolean scrollable = scrollRange(nestedScrollView) > 0;
        event.setScrollable(scrollable);
        event.setScrollX(nestedScrollView.getScrollX());
        event.setScrollY(nestedScrollView.getScrollY());


        event.setMaxScrollX(nestedScrollView.getScrollX());
        // The vertical maximum equals the scroll range, so a view whose child fits reports 0 and
        // is not scrollable.
        event.setMaxScrollY(scrollRange(nestedScrollView));
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo wrappedInfo = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, info);
        NestedScrollView nestedScrollView = (NestedScrollView) host;
        info.setClassName(ScrollView.class.getName());
        if (!nestedScrollView.isEnabled()) {
        } else {
            int scroll_range = scrollRange(nestedScrollView);
            if (!(scroll_range > 0)) {
            } else {
                wrappedInfo.setScrollable(true);
                // At the top only forward and down are offered, at the bottom only backward and
                // up, and in between all four.
                if (nestedScrollView.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                }


                if (nestedScrollView.getScrollY() < scroll_range) {
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);

                }

            }
        }

    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }

        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
        } else {
            int height = nestedScrollView.getHeight();

            Rect rect = new Rect();
            // An untransformed, partly visible view pages by its visible height rather than its
            // full height.
            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                height = rect.height();
            }


            int dest;
            // 4096 and 8192 are the platform's scroll-forward and scroll-backward action ids. A
            // page is the height less vertical padding: 1000 with padding 50 and 50 gives 900.
            // From scrollY 2000 with range 2500, the target 2900 is cut to 2500.
            if (action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
                dest = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                int target = nestedScrollView.getScrollY() + dest;
                int range = scrollRange(nestedScrollView);
                if (target > range) {
                    target = range;
                }
                dest = target;
            } else if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                dest = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                // From scrollY 500, a 900 page gives -400, which is raised to 0.
                dest = nestedScrollView.getScrollY() - dest;
                int target = 0;
                if (dest < target) {
                    dest = target;
                }
            } else {
                return false;
            }


            // When already at the limit nothing scrolls and false is returned, so the action is
            // not reported as handled.
            if (dest != nestedScrollView.getScrollY()) {
                nestedScrollView.smoothScrollTo(0, dest);
                return true;
            }

        }
        return false;
    }

    /** NestedScrollView's package-private getScrollRange(), from public view API. */
    private static int scrollRange(NestedScrollView view) {
        if (view.getChildCount() == 0) {
            return 0;
        }
        View child = view.getChildAt(0);
        // The cast requires FrameLayout.LayoutParams on the child. Example: a 3000 child with
        // margins 10 and 10, in a 1000 view padded 20 and 20, gives 3020 - 960 = 2060.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int parentSpace = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }
}
