package state;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.HeaderBar;

/** Views of the group screen (layout 2131427357): header, list and the root. */
public final class GifSearchState {
    public final HeaderBar headerBar;
    public final RecyclerView recyclerView;
    public final LinearLayout root;

    public GifSearchState(HeaderBar headerBar, RecyclerView recyclerView, LinearLayout root, int kind) {
        this.headerBar = headerBar;
        this.recyclerView = recyclerView;
        this.root = root;
    }
}
