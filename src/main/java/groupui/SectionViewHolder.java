package groupui;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Holder for a row that is a single view with nothing to bind: section headers, pages. */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(View view) {
        super(view);
    }
}
