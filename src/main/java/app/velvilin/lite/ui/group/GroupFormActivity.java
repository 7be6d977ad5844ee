/*
 * Abstract base for group form screens whose content is assembled from views created in code.
 * onCreate stops early unless the user is logged in. Otherwise it inflates the binding, sets up
 * the header and a ViewBuilder over the content container, and then calls the subclass's
 * buildContent and loadData in that order. The static add helpers and the instance row builders
 * append themed headers, cards, buttons, chip groups, switch rows and stepper rows to a given
 * parent, with sizes from dp and getPagePadding. reload clears the content container and runs
 * buildContent again without loading data.
 */
package app.velvilin.lite.ui.group;

import app.velvilin.lite.R;

import app.network.LazyProvider;

import app.account.ConversationApi2;

import installation.ViewBuilder;

import common.BaseActivity;
import common.CheckChangeListener;
import common.ClickListener;
import common.UiCoroutineTask;

import O3.AvatarPicker;

import groupui.ActivityAction;
import groupui.ConditionalCallbackClickListener;
import groupui.GroupFormCompanion;
import groupui.ScrollOffsetAction;
import groupui.ToggleSwitchClickListener;

import W4.ThemeColors;

import kotlin.Lazy;

import android.animation.AnimatorInflater;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class GroupFormActivity extends BaseActivity {

    public static final GroupFormCompanion Companion = new GroupFormCompanion();
    /**
     * Row builder over the content container, created in onCreate before buildContent runs;
     * getRows throws if it is read earlier.
     */
    public ViewBuilder rows;
    /**
     * Inflated view binding, assigned in onCreate only after the login check passes, and read
     * through getBinding.
     */
    public AvatarPicker binding;
    /**
     * Conversation id produced on the first getConversationId call and cached by the Lazy for
     * later calls.
     */
    public final Lazy conversationIdLazy = LazyKt.lazy(new ActivityAction(this, 1));

    /**
     * Lazily created ConversationApi2 instance, returned by getPrefs.
     */
    public final Lazy prefs = LazyKt.lazy(new LazyProvider(11));

    /**
     * Adds a section header to the content container. Flags 52 are 32, 16 and 4, so the text uses
     * the first appearance, keeps the secondary colour, is not bold and gets no top padding. The
     * setPadding below then replaces that padding with 12dp above, 6dp below and page padding at
     * the sides.
     */
    public static TextView addHeader(GroupFormActivity activity, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        TextView view = addTextView(activity, (LinearLayout) activity.getBinding().content, value, 0, 52);
        view.setPadding(activity.getPagePadding(), activity.dp(12), activity.getPagePadding(), activity.dp(6));
        return view;
    }

    /**
     * Creates a text view in the given parent with dpValue as its top padding and returns it so
     * callers can adjust it further. For example, flags 44 (32, 8 and 4) give the first
     * appearance, the default colour, bold text and zero top padding, which is how switch row
     * titles are drawn.
     */
    public static TextView addTextView(GroupFormActivity activity, ViewGroup parent, String name, int dpValue, int flags) {
        // Bit 4 picks the text appearance, bit 8 skips the secondary colour,
        // bit 16 skips bold and bit 32 drops the top padding.
        int appearance = (flags & 4) != 0 ? 2131821039 : 2131821040;
        boolean tinted = (flags & 8) == 0;
        boolean bold = (flags & 16) == 0;
        if ((flags & 32) != 0) {
            dpValue = 0;
        }
        activity.getClass();
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(name, "value");
        TextView textview = new TextView(activity);
        textview.setTextAppearance(appearance);
        textview.setText(name);
        if (tinted) {
            textview.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
        }
        if (bold) {
            TextView t = textview;
            t.setTypeface(t.getTypeface(), 1);
        }
        textview.setPadding(0, activity.dp(dpValue), 0, 0);
        TextView view = textview;
        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(-1, -2);
        parent.addView(view, margin);
        return view;
    }

    /**
     * Builds a bold, rounded button at least 52dp tall that runs function0 on click, adds it to
     * linearLayout with an 8dp top margin and returns it. Flags 12 contain bit 4, which gives a
     * primary background with on-primary text. Flags 8 lack it, which gives the highest surface
     * container background with on-surface text.
     */
    public static MaterialButton addButton(GroupFormActivity activity, LinearLayout linearLayout, String label, Function0 function0, int flags) {
        // Bit 4 switches the button to the accent colours.
        int plain = (flags & 4) != 0 ? 0 : 1;
        Intrinsics.checkNotNullParameter(label, "label");
        MaterialButton materialButton = new MaterialButton(activity, null, R.attr.materialButtonStyle);
        materialButton.setText(label);
        materialButton.setTextAppearance(2131821039);
        materialButton.setTypeface(materialButton.getTypeface(), 1);
        materialButton.setCornerRadius(activity.dp(16));
        materialButton.setMinHeight(activity.dp(52));
        // Zero insets remove the default spacing above and below the button background.
        materialButton.setInsetTop(0);
        materialButton.setInsetBottom(0);
        materialButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(materialButton.getContext(), 2130837538));
        materialButton.setTextColor(ThemeColors.resolveColor(activity, plain != 0 ? R.attr.colorOnSurface : R.attr.colorOnPrimary));
        materialButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.resolveColor(activity, plain != 0 ? R.attr.colorSurfaceContainerHighest : R.attr.colorPrimary)));
        materialButton.setOnClickListener(new ClickListener(function0, 7));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = activity.dp(8);
        linearLayout.addView(materialButton, lp);
        return materialButton;
    }

    /**
     * Appends a vertical container to the content container, with page padding inside and page
     * padding plus 6dp vertical margins outside, and returns it for callers to fill. With flags 1
     * (bit 2 clear) it gets a 24dp-radius highest surface fill with a 2dp primary outline. With
     * flags 3 it takes a drawable resource instead.
     */
    public static LinearLayout addCard(GroupFormActivity activity, int flags) {
        LinearLayout viewGroup = (LinearLayout) activity.getBinding().content;
        // Without bit 2 the card gets an outlined highlight background.
        int bgColorAttr2 = (flags & 2) == 0 ? 1 : 0;
        activity.getClass();
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        if (bgColorAttr2 != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ThemeColors.resolveColor(activity, R.attr.colorSurfaceContainerHighest));
            // The radius is multiplied by density directly, which keeps the fraction that dp()
            // would truncate.
            gradientDrawable.setCornerRadius(24 * activity.getDensity());
            gradientDrawable.setStroke(activity.dp(2), ThemeColors.resolveColor(activity, R.attr.colorPrimary));
            linearLayout.setBackground(gradientDrawable);
        } else {
            linearLayout.setBackgroundResource(2131165319);
        }
        linearLayout.setPadding(activity.getPagePadding(), activity.getPagePadding(), activity.getPagePadding(), activity.getPagePadding());
        LinearLayout view = linearLayout;
        ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(-1, -2);
        margin.setMargins(activity.getPagePadding(), activity.dp(6), activity.getPagePadding(), activity.dp(6));
        viewGroup.addView(view, margin);
        return linearLayout;
    }

    /**
     * Converts dp to pixels by truncating toward zero; at density 2.625, dp(12) is 31.5, which
     * becomes 31.
     */
    public final int dp(int value) {
        return (int) (getDensity() * value);
    }

    /**
     * Throws an uninitialized property exception if called before onCreate assigns the binding,
     * for instance after ensureLoggedIn failed.
     */
    public final AvatarPicker getBinding() {
        AvatarPicker binderBinding = this.binding;
        if (binderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        return binderBinding;
    }

    public final int getConversationId() {
        return ((Number) conversationIdLazy.getValue()).intValue();
    }

    public final float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Reads a dimension resource as whole pixels; it supplies side padding, card padding and card
     * margins throughout.
     */
    public final int getPagePadding() {
        return getResources().getDimensionPixelSize(2131099800);
    }

    public final ConversationApi2 getPrefs() {
        return (ConversationApi2) prefs.getValue();
    }

    /**
     * Throws if read before onCreate creates the builder, so subclasses can use it only from
     * buildContent or later.
     */
    public final ViewBuilder getRows() {
        ViewBuilder viewbuilder = rows;
        if (viewbuilder != null) {
            return viewbuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rows");
        throw null;
    }

    /**
     * Adds a tappable row of at least 44dp to linearLayout. The label takes the remaining width
     * through weight 1, and a 20dp icon at the end shows one drawable in the primary colour when
     * checked and another in the muted colour otherwise. The whole row carries both the click
     * listener that runs function0 and the label as its content description.
     */
    public final void addActionRow(LinearLayout linearLayout, String str, boolean checked, Function0 function0) {
        Intrinsics.checkNotNullParameter(linearLayout, "parent");
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setGravity(16);
        linearlayout.setMinimumHeight(dp(44));
        linearlayout.setOnClickListener(new ClickListener(function0, 8));
        TextView textview = new TextView(this);
        textview.setTextAppearance(2131821039);
        textview.setText(str);
        LinearLayout view = linearlayout;
        view.addView(textview, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout parent = linearlayout;
        parent.addView(createIcon(checked ? 2131165418 : 2131165463, checked ? R.attr.colorPrimary : R.attr.colorOnSurfaceVariant, 20), new LinearLayout.LayoutParams(dp(20), dp(20)));
        String contentDescription = str;
        linearlayout.setContentDescription(contentDescription);
        linearLayout.addView(linearlayout, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Renders arrayList as a horizontally scrolling row of pill chips, where each Pair holds a
     * value first and a label second. A non-null str adds a label above the row. A chip counts as
     * selected when its value equals serializable under null-tolerant equality, so passing null
     * selects a chip whose value is null. Selected chips get a primary fill with on-primary text;
     * the others get a transparent fill with an outline. Each click listener receives the selected
     * flag, the callback and the chip's value.
     */
    public final void addChipGroup(ViewGroup viewGroup, String str, ArrayList arrayList, Serializable serializable, Function1 function1) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (str != null) {
            // Flags 16 give the second appearance in the secondary colour, not bold, with a 6dp
            // top padding.
            addTextView(this, viewGroup, str, 6, 16);
        }
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setPadding(0, dp(6), 0, dp(4));
        for (Object item : arrayList) {
            Pair pair = (Pair) item;
            Object obj = pair.getFirst();
            String text = (String) pair.getSecond();
            boolean selected = Intrinsics.areEqual(obj, serializable);
            TextView textview = new TextView(this);
            textview.setTextAppearance(2131821040);
            TextView textView = textview;
            textView.setTypeface(textView.getTypeface(), 1);
            textview.setText(text);
            textview.setGravity(17);
            textview.setMinHeight(dp(34));
            textview.setTextColor(ThemeColors.resolveColor(this, selected ? R.attr.colorOnPrimary : R.attr.colorOnSurface));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A radius far above the chip's 34dp minimum height rounds both ends into a pill.
            gradientDrawable.setCornerRadius(999 * getDensity());
            gradientDrawable.setColor(selected ? ThemeColors.resolveColor(this, R.attr.colorPrimary) : 0);
            gradientDrawable.setStroke(dp(1), ThemeColors.resolveColor(this, selected ? R.attr.colorPrimary : R.attr.colorOutlineVariant));
            textview.setBackground(gradientDrawable);
            textview.setPadding(dp(12), 0, dp(12), 0);
            textview.setStateListAnimator(AnimatorInflater.loadStateListAnimator(textview.getContext(), 2130837538));
            textview.setOnClickListener(new ConditionalCallbackClickListener(selected, function1, obj));
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.setMarginEnd(dp(8));
            linearlayout.addView(textview, lp);
        }
        // Wrapping the row in a scroll view lets chips beyond the screen width scroll rather than
        // squeeze together.
        HorizontalScrollView scrollview = new HorizontalScrollView(this);
        scrollview.setHorizontalScrollBarEnabled(false);
        scrollview.addView(linearlayout);
        viewGroup.addView(scrollview);
    }

    /**
     * Adds a card holding an icon, a title with a subtitle, and a switch. The switch's change
     * listener calls function1, and a tap anywhere on the row goes to a listener that holds the
     * switch. The subtitle is subtitleOn only when checked is true and subtitleOn is non-null, so
     * a checked row with a null subtitleOn still shows subtitleOff. When checked and function12 is
     * given, a 1px divider and an extra vertical section follow, and function12 fills that section
     * before it is added.
     */
    public final void addSwitchRow(int iconRes, String title, String subtitleOff, String subtitleOn, boolean checked, Function1 function1, Function1 function12) {
        // Flags 3 pick the resource background. The card's padding is removed so that the row and
        // the extra section set their own.
        LinearLayout card = addCard(this, 3);
        card.setPadding(0, 0, 0, 0);

        LinearLayout row = new LinearLayout(this);
        row.setGravity(16);
        row.setPadding(getPagePadding(), getPagePadding(), dp(12), getPagePadding());
        row.setClickable(true);
        row.setBackgroundResource(android.R.color.transparent);

        ImageView icon = createIcon(iconRes, checked ? R.attr.colorPrimary : R.attr.colorOnSurfaceVariant, 20);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(20), dp(20));
        iconLp.setMarginEnd(dp(12));
        row.addView(icon, iconLp);

        LinearLayout textCol = new LinearLayout(this);
        textCol.setOrientation(1);
        // Flags 44 give the first appearance, the default colour, bold text and no top padding.
        // The subtitle's flags 48 give the second appearance in the secondary colour, not bold.
        addTextView(this, textCol, title, 0, 44);
        String subtitle = (checked && subtitleOn != null) ? subtitleOn : subtitleOff;
        addTextView(this, textCol, subtitle, 0, 48);
        row.addView(textCol, new LinearLayout.LayoutParams(0, -2, 1.0f));

        MaterialSwitch sw = new MaterialSwitch(this);
        sw.setChecked(checked);
        row.addView(sw, new LinearLayout.LayoutParams(-2, -2));

        sw.setOnCheckedChangeListener(new CheckChangeListener(1, function1));
        row.setOnClickListener(new ToggleSwitchClickListener(sw, 0));
        card.addView(row, new LinearLayout.LayoutParams(-1, -2));

        if (!checked || function12 == null) return;

        View divider = new View(this);
        divider.setBackgroundColor(ThemeColors.resolveColor(this, R.attr.colorOutlineVariant));
        card.addView(divider, new LinearLayout.LayoutParams(-1, 1));

        LinearLayout extra = new LinearLayout(this);
        extra.setOrientation(1);
        extra.setPadding(getPagePadding(), dp(12), getPagePadding(), getPagePadding());
        function12.invoke(extra);
        card.addView(extra, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Creates an image view tinted with the colour resolved from tintAttr, at least sizeDp square
     * in both directions. It is returned unattached, and the caller adds it with its own layout
     * params.
     */
    public final ImageView createIcon(int iconRes, int tintAttr, int sizeDp) {
        ImageView imageview = new ImageView(this);
        imageview.setImageResource(iconRes);
        imageview.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, tintAttr)));
        imageview.setImportantForAccessibility(2);
        imageview.setMinimumWidth(dp(sizeDp));
        imageview.setMinimumHeight(dp(sizeDp));
        return imageview;
    }

    /**
     * Adds a row with a muted label filling the free width, then a 32dp button described as −30,
     * then the bold value text at least 60dp wide, then a 32dp button described as +30. Both
     * buttons wrap function1 in a ScrollOffsetAction, with 0 for the first button and 1 for the
     * second.
     */
    public final void addStepperRow(LinearLayout linearLayout, String label, String value, Function1 function1) {
        Intrinsics.checkNotNullParameter(linearLayout, "parent");
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setGravity(16);
        linearlayout.setPadding(0, dp(4), 0, dp(4));
        TextView textview = new TextView(this);
        textview.setTextAppearance(2131821040);
        textview.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        textview.setText(label);
        LinearLayout view = linearlayout;
        view.addView(textview, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout parent = linearlayout;
        ScrollOffsetAction decrease = new ScrollOffsetAction(0, function1);
        GroupFormActivity slimGroup = (GroupSettingsActivity) this;
        parent.addView(slimGroup.createIconButton(2131165445, "\u221230", 32, decrease));
        TextView textview2 = new TextView(this);
        textview2.setTextAppearance(2131821039);
        textview2.setTypeface(textview2.getTypeface(), 1);
        textview2.setGravity(17);
        textview2.setText(value);
        textview2.setMinWidth(dp(60));
        parent.addView(textview2);
        parent.addView(slimGroup.createIconButton(2131165453, "+30", 32, new ScrollOffsetAction(1, function1)));
        linearLayout.addView(linearlayout, new LinearLayout.LayoutParams(-1, -2));
    }

    /** function1 is the suspend block, a Function1 taking the continuation. */
    public final void launchAction(Function0 function0, Object function1) {
        // Runs the task in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed. function0 and the activity are passed to the task together with the block.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiCoroutineTask(function1, function0, this, null));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the user is not logged in, no binding or rows exist and neither buildContent nor
        // loadData runs.
        if (!ensureLoggedIn()) {
            return;
        }
        binding = AvatarPicker.inflate(getLayoutInflater(), null);
        setContentView((LinearLayout) getBinding().root);
        LinearLayout view = (LinearLayout) getBinding().root;
        Intrinsics.checkNotNullExpressionValue(view, "root");
        BaseActivity.applyInsets(view);
        ((HeaderBar) getBinding().headerBar).setTitle(getTitleRes());
        ((HeaderBar) getBinding().headerBar).showBackButton(new ActivityAction(this, 0));
        // Created before buildContent because subclasses add rows through getRows.
        rows = new ViewBuilder((LinearLayout) getBinding().content);
        buildContent();
        loadData();
    }

    /**
     * Rebuilds the content from the current fields without calling loadData. The rows builder
     * keeps pointing at the same container, which has just been cleared.
     */
    public final void reload() {
        ((LinearLayout) getBinding().content).removeAllViews();
        buildContent();
    }

    public abstract void buildContent();

    public abstract int getTitleRes();

    public abstract void loadData();

    /**
     * Builds a sizeDp-square button on a surface-container background with 8dp padding on each
     * side, so a 32dp button leaves 16dp for the centred icon. description becomes its content
     * description, and a click runs function0. Only layout params are set here, so the caller adds
     * the button to a parent.
     */
    public final ImageButton createIconButton(int iconRes, String description, int sizeDp, Function0 function0) {
        ImageButton imagebutton = new ImageButton(this);
        imagebutton.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainer));
        imagebutton.setBackground(gradientDrawable);
        imagebutton.setImageResource(iconRes);
        imagebutton.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, R.attr.colorOnSurface)));
        imagebutton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imagebutton.setPadding(dp(8), dp(8), dp(8), dp(8));
        imagebutton.setContentDescription(description);
        imagebutton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(imagebutton.getContext(), 2130837538));
        imagebutton.setOnClickListener(new ClickListener(function0, 9));
        return imagebutton;
    }
}
