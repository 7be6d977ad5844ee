/*
 * Click handler that calls UiUtils.showLoadingState with the container, activity, density and item
 * size it captured at construction.
 */
package chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import util.UiUtils;

public final class LayoutClickListener implements View.OnClickListener {

    public final LinearLayout container;

    public final AppCompatActivity activity;

    public final float density;

    public final int itemSize;

    public LayoutClickListener(LinearLayout container, AppCompatActivity activity, float density, int itemSize) {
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
