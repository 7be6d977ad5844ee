package navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.badge.UiUpdater;
import app.config.MathUtil;
import app.factory.ServiceLocator;
import app.velvilin.lite.R;
import app.velvilin.lite.api.Self;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import groupui.MultiActionClickHandler;

import kotlin.jvm.internal.Ref;

import theme.ThemeColors;

/** Opens the sheet for choosing the own status sticker (shown next to the name on the profile). */
public final class ScreenNavigator {
    private ScreenNavigator() {
    }

    /**
     * A sticker picker with the current status sticker marked; picking one saves it, and when one
     * is set a button removes it. A failed save shows an error line in the sheet.
     */
    public static void navigate(AppCompatActivity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        Self self = (Self) ServiceLocator.getSession().userState.getValue();
        Long current = self != null && self.statusSticker != null ? self.statusSticker.id : null;
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        TextView error = new TextView(activity);
        error.setTextAppearance(2131821040);
        error.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorError));
        error.setText(W1.ViewUtils.errorMessage(activity, "unknown", null));
        error.setVisibility(View.GONE);
        // Only one save runs at a time.
        Ref.BooleanRef busy = new Ref.BooleanRef();
        root.addView(MathUtil.createStickerPicker(activity, current, new UiUpdater(error, busy, activity, sheet, 1)));
        root.addView(error);
        if (current != null) {
            MaterialButton remove = new MaterialButton(activity);
            remove.setText(R.string.Delete);
            remove.setOnClickListener(new MultiActionClickHandler(busy, error, activity, sheet, 1));
            root.addView(remove, new LinearLayout.LayoutParams(-1, -2));
        }
        sheet.setContentView(root);
        sheet.show();
    }
}
