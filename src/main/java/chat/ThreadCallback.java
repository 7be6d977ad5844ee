/*
 * A single Function1 whose argument type and effect depend on kind, fixed by the constructor used.
 * Kinds 0 and 1 take a String, store it on the GalleryActivity and reload with count. Kind 2 takes
 * a LinearLayout and appends one row to it for the GroupSettingsActivity.
 */
package chat;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.group.GroupFormActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;

import common.BaseActivity;
import groupui.GroupSettingsClickHandler;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemeColors;
import views.ViewUtils;

/**
 * Applies a gallery filter and reloads (kinds 0 and 1), or fills the group settings row that shows
 * the shared media count (kind 2).
 */
public final class ThreadCallback implements Function1 {
    public final int count;

    public final int kind;
    public final BaseActivity owner;

    /**
     * Always sets kind 2, so the default branch's cast of owner to GroupSettingsActivity matches.
     */
    public ThreadCallback(int count, GroupSettingsActivity owner) {
        this.kind = 2;
        this.count = count;
        this.owner = owner;
    }

    /**
     * Here kind chooses which gallery filter the String argument replaces; the default branch
     * expects a GroupSettingsActivity owner.
     */
    public ThreadCallback(GalleryActivity owner, int count, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                GalleryActivity c = (GalleryActivity) this.owner;
                String it = (String) obj;
                // The filter field is written before reload is called, and count is passed through
                // unchanged.
                c.mediaFilter = it;
                c.reload(this.count);
                break;
            case 1:
                GalleryActivity c2 = (GalleryActivity) this.owner;
                String it2 = (String) obj;
                c2.directionFilter = it2;
                c2.reload(this.count);
                break;
            default:
                GroupSettingsActivity iGroupSettings = (GroupSettingsActivity) owner;
                LinearLayout inner = (LinearLayout) obj;
                // Zero adds a plain text line; any other count adds a formatted, tappable row.
                if (count == 0) {
                    GroupFormActivity.addTextView(
                            iGroupSettings, inner,
                            iGroupSettings.getString(R.string.no_media_shared_yet), 0, 0x30
                    );
                } else {
                    // count fills the "count" placeholder; for count 3 the text is that formatted
                    // string followed by "  ›".
                    String value = ViewUtils.formatNamed(
                            iGroupSettings, R.string.number_of_media_shared_yet,
                            new Pair("count", count)
                    ) + "  ›";

                    TextView label = GroupFormActivity.addTextView(iGroupSettings, inner, value, 0, 44);

                    label.setTextColor(ThemeColors.resolveColor(iGroupSettings, R.attr.listTitleColor));
                    // 40 dp converted with the display density, for example 80 px at density 2.
                    label.setMinHeight((int) (40 * iGroupSettings.getResources().getDisplayMetrics().density));
                    label.setGravity(Gravity.CENTER_VERTICAL);

                    label.setOnClickListener(new GroupSettingsClickHandler(1, iGroupSettings));
                }
                break;

        }
        return Unit.INSTANCE;
    }
}
