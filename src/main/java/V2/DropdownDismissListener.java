/*
 * On dropdown dismissal, sets the helper's flag m, records the dismissal time in o, then calls
 * s(false). DropdownTouchListener measures finger lifts against that recorded time.
 */
package V2;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final j_2 dropdownHelper;

    public DropdownDismissListener(j_2 dropdownHelper) {
        this.dropdownHelper = dropdownHelper;
    }

    @Override
    public final void onDismiss() {
        j_2 dropdownHelper = this.dropdownHelper;
        dropdownHelper.m = true;
        dropdownHelper.o = System.currentTimeMillis();
        dropdownHelper.s(false);
    }
}
