package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/** The renamer's name for androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup; the int is R8's class id. */
public abstract class SpanSizeLookupBase extends GridLayoutManager.SpanSizeLookup {
    public SpanSizeLookupBase(int classId) {
    }
}
