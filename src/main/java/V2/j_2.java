package V2;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for material's package-private textfield.DropdownMenuEndIconDelegate, with what the
 * dropdown listeners here and common.ClickDispatcher use: m = dropdownPopupDirty, o = the time the
 * popup was last dismissed, s() = setEndIconChecked, t() = showHideDropdown.
 */
public class j_2 extends o_2 {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean m;
    public long o;
    public boolean checked;

    public j_2(n_2 endLayout) {
        super(endLayout);
    }

    public final void s(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            this.d.setChecked(checked);
        }
    }

    public final void t() {
        AutoCompleteTextView view = this.autoCompleteTextView;
        if (view == null) {
            return;
        }
        long activeFor = System.currentTimeMillis() - this.o;
        if (activeFor < 0L || activeFor > 300L) {
            this.m = false;
        }
        if (this.m) {
            this.m = false;
            return;
        }
        s(!this.checked);
        if (this.checked) {
            view.requestFocus();
            view.showDropDown();
        } else {
            view.dismissDropDown();
        }
    }
}
