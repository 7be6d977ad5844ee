/*
 * Function1 whose behavior depends on selector. Selector 0 and any unlisted selector toggle the
 * given emoji reaction on the message through the activity. Selector 1 builds a reactions header
 * view for a DeferredViewAdder card and returns it. That view is a horizontal row with an icon, a
 * title and a trailing frame, followed by a thin divider. It also launches a ReaderAvatarsBinder
 * coroutine that fills the view in later, and stores that job in the card's rows.
 */
package chat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import common.DeferredViewAdder;
import elements.ActionTask;
import W4.ThemeColors;
import a.MessageUi;

/**
 * One class serves several callbacks; selector is fixed at construction and picks the branch that
 * invoke runs.
 */
public final class MessageReactionHandler implements Function1 {
    public final int selector;
    public final ThreadActivity activity;
    public final Message message;

    public MessageReactionHandler(ThreadActivity activity, Message message, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        ThreadActivity activity = this.activity;
        Message message = this.message;
        switch (selector) {
            // obj is the chosen emoji; a null value fails checkNotNullParameter before
            // toggleReaction runs.
            case 0:
                String emoji = (String) obj;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(emoji, "emoji");
                activity.toggleReaction(message, emoji);
                return unit;
            // This branch returns the built container view instead of Unit, so the caller gets the
            // view to place in the card.
            case 1:
                DeferredViewAdder card = (DeferredViewAdder) obj;
                ThreadActivity.Companion companion2 = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(card, "card");
                long messageId = message.messageId;
                // Handler with selector 11, handed to the binder as its onMore action.
                ThreadActivityHandler onMore = new ThreadActivityHandler(activity, 11);
                Resources resources = activity.getResources();
                // Every size below is a dp value multiplied by density. For example, at density
                // 2.0 the 48 minimum height becomes 96 px and the 14 padding becomes 28 px.
                float density = resources.getDisplayMetrics().density;
                TextView textView = new TextView(activity);
                textView.setTextAppearance(2131821042);
                // Style 1 is bold; the current typeface family is kept.
                textView.setTypeface(textView.getTypeface(), 1);
                textView.setTextColor(ThemeColors.B(activity, R.attr.iconcolor));
                textView.setText(activity.getString(R.string.reactions));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.ic_down);
                imageView.setImageTintList(ColorStateList.valueOf(ThemeColors.B(activity, R.attr.meta)));
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.addView(MessageUi.l(activity));
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 0 is horizontal, and gravity 16 centers the children vertically.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                linearLayout.setMinimumHeight((int) (48 * density));
                int padding = (int) (14 * density);
                linearLayout.setPadding(padding, 0, padding, 0);
                Drawable drawable = activity.getDrawable(R.drawable.rounded_top);
                Drawable background;
                // mutate() gives this row its own drawable state, so setting the ripple color does
                // not change other users of the same resource. A missing drawable leaves the row
                // with no background.
                if (drawable != null && (background = drawable.mutate()) != null) {
                    // Only a RippleDrawable gets its ripple color set; any other drawable type is
                    // used as loaded.
                    RippleDrawable ripple = background instanceof RippleDrawable ? (RippleDrawable) background : null;
                    if (ripple != null) {
                        ripple.setColor(ColorStateList.valueOf(ThemeColors.B(activity, R.attr.colorOutlineVariant)));
                    }
                } else {
                    background = null;
                }
                linearLayout.setBackground(background);
                linearLayout.setClickable(false);
                int iconSize = (int) (22 * density);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.setMarginEnd((int) (16 * density));
                linearLayout.addView(imageView, layoutParams);
                // Width 0 with weight 1 lets the title take the space left between the icon and
                // the trailing frame; -2 is wrap_content.
                linearLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(-2, -2));
                // Vertical container (orientation 1): the header row first, then the divider.
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(1);
                linearLayout2.addView(linearLayout);
                Resources resources2 = activity.getResources();
                float density2 = resources2.getDisplayMetrics().density;
                View view = new View(activity);
                view.setBackgroundColor(ThemeColors.B(activity, R.attr.colorOutlineVariant));
                // The divider is half a dp tall but never below 1 px. At density 1.0, for
                // instance, 0.5 would truncate to 0, so it becomes 1. -1 is match_parent.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, Math.max(1, (int) (0.5f * density2)));
                int margin = (int) (12 * density2);
                layoutParams2.setMarginStart(margin);
                layoutParams2.setMarginEnd(margin);
                layoutParams2.bottomMargin = layoutParams2.topMargin = (int) (2 * density2);
                view.setLayoutParams(layoutParams2);
                linearLayout2.addView(view);
                // The coroutine runs in the activity's lifecycle scope and receives the message
                // id, every built view, the card and onMore, so it can update them after this
                // method has returned.
                kotlinx.coroutines.Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReaderAvatarsBinder(messageId, linearLayout2, frameLayout, textView, activity, imageView, linearLayout, card, onMore, null));
                // The Job is wrapped as ActionTask kind 19 and added to card.rows next to the
                // card's other entries.
                final ActionTask actionTask = new ActionTask(19, job);
                card.rows.add(actionTask);
                return linearLayout2;
            // Any other selector toggles the reaction like case 0, but skips the null check on the
            // emoji.
            default:
                String emoji2 = (String) obj;
                ThreadActivity.Companion companion3 = ThreadActivity.Companion;
                activity.toggleReaction(message, emoji2);
                return unit;
        }
    }
}
