/*
 * Handles a tap on one row of a role picker. It writes the row's key into the shared selected
 * holder, restyles every row through GroupUiHelpers.updateSelectionHighlight, then passes the key
 * to onPick. All listeners of one picker share the same selected holder and rows list, so a tap on
 * one row changes what every other row compares against.
 */
package groupui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Picks row's role: highlights it among rows and hands the role key to onPick. */
public final class RoleClickListener implements View.OnClickListener {
    public final RoleRow row;
    public final Ref.ObjectRef selected;
    public final Function1 onPick;
    public final ArrayList rows;
    public final Context context;
    public final float density;

    public RoleClickListener(RoleRow row, Ref.ObjectRef selected, Function1 onPick, ArrayList rows, Context context, float density) {
        this.row = row;
        this.selected = selected;
        this.onPick = onPick;
        this.rows = rows;
        this.context = context;
        this.density = density;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the role already chosen changes nothing.
        if (Intrinsics.areEqual(this.selected.element, this.row.key)) {
            return;
        }
        // Written before the highlight call, so that call receives selected already holding the
        // new key.
        this.selected.element = this.row.key;
        GroupUiHelpers.updateSelectionHighlight(this.rows, this.selected, this.context, this.density);
        this.onPick.invoke(this.row.key);
    }
}
