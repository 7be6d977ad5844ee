/*
 * Builds and shows a themed popup menu in a Dialog, and also serves as a dagger factory for the
 * datatransport Uploader; its Object fields take a different meaning in each role. The kind-3
 * constructor prepares the menu, and addItem appends MenuEntry rows. show then lays out an
 * optional label bar, an optional header view and one row per entry, and sizes and positions the
 * dialog window near an anchor view. Any other kind inflates a layout and fills in window
 * parameters, a Rect and two location arrays. The seven-argument constructor stores providers that
 * get() reads to assemble an Uploader.
 */
package app.ui2;

import app.velvilin.lite.R;

import app.config.MathUtil;
import common.ActionClickListener;
import common.BackKeyListener;
import common.CallbackDismissListener;
import common.DeferredViewAdder;
import common.MenuClickListener;
import common.MenuEntry;
import chat.MessageReactionHandler;
import theme.ThemeColors;

import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class OptionsDialog implements dagger.internal.Factory {
    /**
     * The first seven fields are untyped because each constructor stores different things in them.
     * For show they hold the label list, the selected label, the entry list and the header
     * callback; for get() each holds a javax.inject.Provider.
     */
    public Object labels;
    public Object selected;
    public Object anchorLocation;
    public Object screenLocation;
    public final Object context;
    public final Object items;
    public Object header;
    /** Kind 3: gets the emoji tapped in the label bar (a MessageReactionHandler); null closes only. */
    public Object reactionHandler;
    /** Kind 3: runs from the label bar's end button (a MultiActionRunner); null closes only. */
    public Object multiActionRunner;

    // Kind 3 prepares the options popup; any other kind inflates a floating text panel.
    public OptionsDialog(Context context, int kind) {
        switch (kind) {
            case 3:
                l4.h_2.e(context, "context");
                this.context = context;
                // items starts as an empty list for addItem, and labels as an empty list, so show
                // draws no label bar unless labels is replaced.
                items = new ArrayList<>();
                labels = EmptyList.INSTANCE;
                return;
            default: {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // The window parameters go in labels and the inflated view goes in items; header
                // becomes a TextView found inside that view.
                labels = params;
                selected = new Rect();
                anchorLocation = new int[2];
                screenLocation = new int[2];
                this.context = context;
                View view = LayoutInflater.from(context).inflate(2131427355, null);
                items = view;
                header = (TextView) view.findViewById(2131231095);
                params.setTitle(OptionsDialog.class.getSimpleName());
                params.packageName = context.getPackageName();
                params.type = 1002;
                params.width = -2;
                params.height = -2;
                params.format = -3;
                params.windowAnimations = 2131820548;
                params.flags = 24;
                return;
            }
        }
    }

    /**
     * The argument order matches get(): context first, then the providers for BackendRegistry
     * (items), EventStore (header), WorkScheduler (labels), Executor (selected),
     * SynchronizationGuard (anchorLocation) and ClientHealthMetricsStore (screenLocation).
     */
    public OptionsDialog(Object context, Object items, Object header, Object labels, Object selected, Object anchorLocation, Object screenLocation) {
        this.context = context;
        this.items = items;
        this.header = header;
        this.labels = labels;
        this.selected = selected;
        this.anchorLocation = anchorLocation;
        this.screenLocation = screenLocation;
    }

    /**
     * Rows appear in the order their entries are added.
     */
    public void addItem(int iconRes, CharSequence label, boolean enabled, Function0 action) {
        l4.h_2.e(label, "label");
        ((ArrayList) items).add(new MenuEntry(iconRes, label, enabled, action));
    }

    /** addItem under the name the chat list's menus use. */
    public void addOption(int iconRes, CharSequence label, boolean enabled, Function0 action) {
        addItem(iconRes, label, enabled, action);
    }

    /**
     * Reads the fields as the kind-3 constructor sets them: items as a list of MenuEntry, labels
     * as a list of strings, selected as a string and header as a MessageReactionHandler. view is
     * the anchor, and centered takes precedence over it.
     */
    public void show(View view, boolean centered) {
        Context context = (Context) this.context;
        ArrayList items = (ArrayList) this.items;
        List labels = (List) this.labels;
        MessageReactionHandler header = (MessageReactionHandler) this.header;
        // With no entries, no labels and no header, the method returns before any dialog is
        // created.
        if (items.isEmpty() && labels.isEmpty() && header == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundResource(2131165323);
        linearLayout.setElevation(12 * density);
        int padding = (int) (8 * density);
        linearLayout.setPadding(padding, padding, padding, padding);
        // The label bar holds one equal-width 40dp TextView per label, followed by a round 36dp
        // end button.
        if (!labels.isEmpty()) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setOrientation(0);
            linearLayout2.setGravity(16);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20 * density);
            Context context1 = linearLayout2.getContext();
            l4.h_2.d(context1, "getContext(...)");
            gradientDrawable.setColor(ThemeColors.resolveColor(context1, R.attr.colorSurfaceContainerHighest));
            linearLayout2.setBackground(gradientDrawable);
            int barPadding = (int) (4 * density);
            linearLayout2.setPadding(barPadding, barPadding, barPadding, barPadding);
            for (String str : (List<String>) labels) {
                TextView textView = new TextView(context);
                textView.setText(str);
                textView.setTextSize(2, 24.0f);
                textView.setGravity(17);
                // Only the label equal to selected gets the filled circle with a 2dp ring in the
                // primary color.
                if (l4.h_2.a(str, (String) selected)) {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(1);
                    Context context2 = textView.getContext();
                    l4.h_2.d(context2, "getContext(...)");
                    gradientDrawable2.setColor(ThemeColors.resolveColor(context2, android.R.attr.colorBackground));
                    Context context3 = textView.getContext();
                    l4.h_2.d(context3, "getContext(...)");
                    gradientDrawable2.setStroke((int) (2 * density), ThemeColors.resolveColor(context3, R.attr.colorPrimary));
                    textView.setBackground(gradientDrawable2);
                }
                textView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(textView.getContext(), 2130837538));
                // Each label's listener receives the dialog, this object and that label.
                textView.setOnClickListener(new ActionClickListener(dialog, this, str, 0));
                linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, (int) (40 * density), 1.0f));
            }
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(2131165453);
            Context context4 = imageView.getContext();
            l4.h_2.d(context4, "getContext(...)");
            imageView.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(context4, R.attr.colorOnSurfaceVariant)));
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setShape(1);
            Context context5 = imageView.getContext();
            l4.h_2.d(context5, "getContext(...)");
            gradientDrawable3.setColor(ThemeColors.resolveColor(context5, android.R.attr.colorBackground));
            imageView.setBackground(gradientDrawable3);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setContentDescription(imageView.getContext().getString(2131756730));
            // The end button's listener gets the dialog, 0 and this object; the rows below use 1
            // and their own entry.
            imageView.setOnClickListener(new MenuClickListener(dialog, 0, this));
            int closeSize = (int) (36 * density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(closeSize, closeSize);
            layoutParams.setMarginStart((int) (2 * density));
            linearLayout2.addView(imageView, layoutParams);
            LinearLayout linearLayout3 = new LinearLayout(context);
            linearLayout3.setPadding(0, 0, 0, barPadding);
            linearLayout3.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
            linearLayout.addView(linearLayout3);
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // arrayList and arrayList2 go to the adder handed to the header, and the same list objects
        // go to the key and dismiss listeners set below.
        DeferredViewAdder viewAdder = new DeferredViewAdder(dialog, arrayList, linearLayout, arrayList2);
        if (header != null) {
            // The header callback builds its own view from viewAdder, and that view goes above the
            // rows.
            linearLayout.addView((View) header.invoke(viewAdder));
        }
        Iterator it = items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MenuEntry entry = (MenuEntry) it.next();
            // The enabled flag selects colorError for the icon and text; otherwise colorOnSurface
            // is used.
            int color = ThemeColors.resolveColor(context, entry.enabled ? R.attr.colorError : R.attr.colorOnSurface);
            LinearLayout linearLayout4 = new LinearLayout(context);
            linearLayout4.setOrientation(0);
            linearLayout4.setGravity(16);
            linearLayout4.setMinimumHeight((int) (48 * density));
            int rowPadding = (int) (14 * density);
            linearLayout4.setPadding(rowPadding, 0, rowPadding, 0);
            Drawable drawable = linearLayout4.getContext().getDrawable(2131165314);
            // mutate() gives this row its own copy of the drawable, so recoloring the ripple
            // doesn't change other users of the same resource.
            Drawable background = drawable != null ? drawable.mutate() : null;
            RippleDrawable ripple = background instanceof RippleDrawable ? (RippleDrawable) background : null;
            if (ripple != null) {
                Context context6 = linearLayout4.getContext();
                l4.h_2.d(context6, "getContext(...)");
                ripple.setColor(ColorStateList.valueOf(ThemeColors.resolveColor(context6, R.attr.colorOutlineVariant)));
            }
            linearLayout4.setBackground(background);
            ImageView imageView2 = new ImageView(linearLayout4.getContext());
            imageView2.setImageResource(entry.iconRes);
            imageView2.setImageTintList(ColorStateList.valueOf(color));
            int iconSize = (int) (22 * density);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams2.setMarginEnd((int) (16 * density));
            linearLayout4.addView(imageView2, layoutParams2);
            TextView textView2 = new TextView(linearLayout4.getContext());
            textView2.setTextAppearance(2131821042);
            textView2.setTypeface(textView2.getTypeface(), 1);
            textView2.setText(entry.label);
            textView2.setTextColor(color);
            textView2.setMaxLines(2);
            // Zero width with weight 1 lets the label take the space left after the icon, and the
            // text wraps to at most two lines.
            linearLayout4.addView(textView2, new LinearLayout.LayoutParams(0, -2, 1.0f));
            linearLayout4.setOnClickListener(new MenuClickListener(dialog, 1, entry));
            linearLayout.addView(linearLayout4);
        }
        int maxWidth = (int) (300 * density);
        dialog.setOnDismissListener(new CallbackDismissListener(arrayList2));
        dialog.setOnKeyListener(new BackKeyListener(arrayList, viewAdder));
        // The width is 300dp, capped at the screen width less 32dp; at density 2 on a 720 px
        // screen, min(600, 656) gives 600 px.
        int dialogWidth = Math.min(maxWidth, context.getResources().getDisplayMetrics().widthPixels - ((int) (32 * density)));
        // The ScrollView lets a long menu scroll inside the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);
        dialog.setContentView(scrollView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Positioning and show() only happen when the dialog has a window.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.32f);
            window.addFlags(2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            attributes.height = -2;
            attributes.gravity = 8388659;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // The height is estimated, not measured: 52dp per entry or header, 72dp for a label
            // bar and 16dp extra. With 3 entries, a header and labels at density 2, the estimate
            // is (4 * 52 + 72 + 16) * 2 = 592 px.
            int size = items.size() + (header != null ? 1 : 0);
            int labelsHeight;
            if (!labels.isEmpty()) {
                labelsHeight = 72;
            } else {
                labelsHeight = 0;
            }
            float contentHeight = ((size * 52) + labelsHeight + 16) * density;
            // centered ignores view and uses zero offsets.
            if (centered) {
                attributes.gravity = 17;
                attributes.x = 0;
                attributes.y = 0;
            } else if (view != null) {
                int[] location = {0, 0};
                view.getLocationOnScreen(location);
                // x centers the dialog on the anchor and is passed to MathUtil.clamp with bounds
                // 16dp in from each screen edge.
                attributes.x = MathUtil.clamp((location[0] + (view.getWidth() / 2)) - (dialogWidth / 2), (int) (16 * density), screenWidth - dialogWidth - (int) (16 * density));
                float bottomMargin = 48 * density;
                // y opens at the anchor's top plus padding when the estimated height fits above a
                // 48dp bottom margin. Otherwise the dialog ends at the anchor's bottom, but no
                // higher than 48dp from the top. Example at density 2: screen 1600, anchor top
                // 1200 and height 80, padding 16, content 592; 1808 is not below 1504, so y =
                // max(1280 - 592, 96) = 688.
                attributes.y = location[1] + padding + contentHeight < screenHeight - bottomMargin ? location[1] + padding : Math.max((int) ((location[1] + view.getHeight()) - contentHeight), (int) bottomMargin);
            } else {
                // Without an anchor, x is the screen width minus the dialog width minus 12dp, and
                // y is 56dp.
                attributes.x = screenWidth - dialogWidth - (int) (12 * density);
                attributes.y = (int) (56 * density);
            }
            window.setAttributes(attributes);
            dialog.show();
        }
    }

    @Override // dagger.internal.Factory
    public Object get() {
        // Each call builds a new Uploader from fresh provider values and two new clock objects.
        // Nothing is cached between calls.
        Context context = (Context) ((javax.inject.Provider) this.context).get();
        com.google.android.datatransport.runtime.backends.BackendRegistry registry = (com.google.android.datatransport.runtime.backends.BackendRegistry) ((javax.inject.Provider) this.items).get();
        com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.EventStore) ((javax.inject.Provider) this.header).get();
        com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) ((javax.inject.Provider) this.labels).get();
        Executor executor = (Executor) ((javax.inject.Provider) this.selected).get();
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard = (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard) ((javax.inject.Provider) this.anchorLocation).get();
        // The two clocks are built here directly; they are not taken from providers.
        com.google.android.datatransport.runtime.time.WallTimeClock wallClock = new com.google.android.datatransport.runtime.time.WallTimeClock();
        com.google.android.datatransport.runtime.time.UptimeClock uptimeClock = new com.google.android.datatransport.runtime.time.UptimeClock();
        // screenLocation's provider supplies the ClientHealthMetricsStore, which is the last
        // Uploader argument.
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader(context, registry, eventStore, scheduler, executor, guard, wallClock, uptimeClock, (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) ((javax.inject.Provider) this.screenLocation).get());
    }
}
