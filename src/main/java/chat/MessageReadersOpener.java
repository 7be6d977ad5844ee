/*
 * On click, builds a readers panel and places it in the DeferredViewAdder's container in place of
 * the current children. The panel has a back row with an icon and a bold title, a thin divider,
 * and a scrolling list that MessageUi.showReaders fills for this message. A shared ObjectRef links
 * showReaders to an ActionTask queued on the adder's rows. The old children go into the adder's
 * pending list so they can be put back later.
 */
package chat;

import app.velvilin.lite.R;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velvilin.lite.api.MessageReaders;
import androidx.appcompat.app.AppCompatActivity;
import common.ClickDispatcher;
import common.DeferredViewAdder;
import elements.ActionTask;
import theme.ThemeColors;
import ui.MessageUi;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class MessageReadersOpener implements View.OnClickListener {
    public final DeferredViewAdder viewAdder;

    public final AppCompatActivity activity;

    public final long messageId;

    public final MessageReaders readers;

    public final ThreadActivityHandler threadState;

    public MessageReadersOpener(DeferredViewAdder viewAdder, AppCompatActivity activity, long messageId, MessageReaders readers, ThreadActivityHandler threadState) {
        this.viewAdder = viewAdder;
        this.activity = activity;
        this.messageId = messageId;
        this.readers = readers;
        this.threadState = threadState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        // Sizes below are in dp and are multiplied by this density to get pixels.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout readersList = new LinearLayout(activity);
        // Orientation 1 is vertical and 0 is horizontal; gravity 16 centres children vertically.
        readersList.setOrientation(1);
        LinearLayout backRow = new LinearLayout(activity);
        backRow.setOrientation(0);
        backRow.setGravity(16);
        // A minimum of 48dp keeps the back row a comfortable touch target.
        backRow.setMinimumHeight((int) (48 * density));
        int padding = (int) (14 * density);
        backRow.setPadding(padding, 0, padding, 0);
        backRow.setBackground(activity.getDrawable(2131165314));
        ImageView backIcon = new ImageView(activity);
        backIcon.setImageResource(2131165404);
        backIcon.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(activity, R.attr.colorOnSurface)));
        int iconSize = (int) (density * 22);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd((int) (density * 16));
        backRow.addView(backIcon, iconParams);
        TextView title = new TextView(activity);
        title.setTextAppearance(2131821042);
        // Style 1 is bold, applied on top of the text appearance's typeface.
        title.setTypeface(title.getTypeface(), 1);
        title.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurface));
        title.setText(activity.getString(2131755136));
        // Zero width with weight 1 lets the title fill the space after the icon; -2 is
        // wrap_content height.
        backRow.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
        // A click on the back row is handed to a ClickDispatcher that holds the same view adder.
        backRow.setOnClickListener(new ClickDispatcher(15, this.viewAdder));
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(readersList);
        LinearLayout panelLayout = new LinearLayout(activity);
        panelLayout.setOrientation(1);
        panelLayout.addView(backRow);
        float dividerDensity = activity.getResources().getDisplayMetrics().density;
        View divider = new View(activity);
        divider.setBackgroundColor(ThemeColors.resolveColor(activity, R.attr.colorOutlineVariant));
        // A 0.5dp line is clamped to at least 1px. At density 1.5 it would be 0.75, truncated to
        // 0, so 1 is used; at density 3 it is 1.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, Math.max(1, (int) (0.5f * dividerDensity)));
        int dividerMargin = (int) (12 * dividerDensity);
        dividerParams.setMarginStart(dividerMargin);
        dividerParams.setMarginEnd(dividerMargin);
        int verticalMargin = (int) (2 * dividerDensity);
        dividerParams.bottomMargin = verticalMargin;
        dividerParams.topMargin = verticalMargin;
        divider.setLayoutParams(dividerParams);
        panelLayout.addView(divider);
        // Zero height with weight 1 gives the scroll view all height left under the back row and
        // divider.
        panelLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // The same ObjectRef instance goes to showReaders and to the ActionTask below, so whatever
        // one stores in it the other can read.
        ObjectRef ref = new ObjectRef();
        MessageUi.showReaders(this.readers, ref, activity, readersList, this.viewAdder, this.threadState, density, this.messageId);
        DeferredViewAdder panelSwap = this.viewAdder;
        panelSwap.rows.add(new ActionTask(20, ref));
        LinearLayout container = panelSwap.list;
        ArrayList pendingViews = panelSwap.pending;
        // Swap the container's current children out for the readers panel, keeping them for later restore.
        if (pendingViews.isEmpty()) {
            // The panel height is the container's inner height, so it fills the same space. For
            // example, 800px tall with 16px padding top and bottom gives 768px.
            int height = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                pendingViews.add(container.getChildAt(i));
            }
            container.removeAllViews();
            container.addView(panelLayout, new LinearLayout.LayoutParams(-1, height));
        }
    }
}
