package groupui;

import android.view.View;

/** Holder for a row that is a single view with nothing to bind: section headers, pages. */
public final class SectionViewHolder extends y0.r0_2 {
    public SectionViewHolder(View view) {
        super(view);
    }
}
