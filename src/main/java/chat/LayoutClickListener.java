package chat;

import android.view.View;
import android.widget.LinearLayout;

import base.ActivityContext;
import util.UiUtils;

/**
 * Click handler that always shows the loading state in the captured container, using the density
 * and item size fixed when it was built.
 */
public final class LayoutClickListener implements View.OnClickListener {

    public final LinearLayout container;

    public final ActivityContext activity;

    public final float density;

    public final int itemSize;

    public LayoutClickListener(LinearLayout container, ActivityContext activity, float density, int itemSize) {
        this.container = container;
        this.activity = activity;
        this.density = density;
        this.itemSize = itemSize;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UiUtils.showLoadingState(this.container, this.activity, this.density, this.itemSize);
    }
}
