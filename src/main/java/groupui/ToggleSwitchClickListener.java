/*
 * Click listener that toggles the MaterialSwitch it holds, so a click on whichever view it is
 * attached to flips that switch.
 */
package groupui;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ToggleSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final MaterialSwitch switchView;

    public ToggleSwitchClickListener(MaterialSwitch materialSwitch, int mode) {
        this.mode = mode;
        this.switchView = materialSwitch;
    }

    @Override
    public final void onClick(View view) {
        MaterialSwitch mSwitch = this.switchView;
        // Both modes do the same thing, so the mode value does not change behaviour here.
        switch (mode) {
            case 0:
                mSwitch.toggle();
                return;
            default:
                mSwitch.toggle();
                return;
        }
    }
}
