/*
 * Lays out one child AvatarView inside a square box and draws an optional decoration frame over
 * it. setFrame parses a frame string into a spec holding a scale, a vertical offset and a drawable
 * resource. onMeasure and onLayout use that scale and offset to size and place the avatar, and
 * dispatchDraw paints the frame after the child. The online flag is shared with the avatar: the
 * avatar draws its own dot only while no frame is set, and otherwise this view draws the dot on
 * top of the frame.
 */
package app.velvilin.lite.ui.frames;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.velvilin.lite.ui.AvatarView;

import app.config.MathUtil;
import decor.FrameParser;
import decor.FrameSpec;
import theme.ThemeColors;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An [AvatarView] in a square box with a decoration frame drawn over it.
 *
 * The avatar is scaled and offset by the parsed frame, and the frame drawable fills the whole box.
 * While a frame is shown, the online dot is drawn here at the avatar's bottom-right instead of by
 * the avatar itself.
 */
public final class FramedAvatarView extends ViewGroup {
    /**
     * Created in the constructor and added as the only child.
     */
    public final AvatarView avatar;
    public final Paint borderPaint;
    public FrameSpec frame;
    public Drawable frameDrawable;
    public final Paint onlinePaint;
    public boolean online;

    public FramedAvatarView(Context context) {
        this(context, null, 2, null);
    }

    public final AvatarView getAvatar() {
        return this.avatar;
    }

    public FramedAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.avatar = new AvatarView(context, null, 2, null);
        Paint paint = new Paint(1);
        paint.setColor(-14498466);
        this.onlinePaint = paint;
        Paint border = new Paint(1);
        border.setColor(ThemeColors.getThemeColor(context, android.R.attr.colorBackground));
        this.borderPaint = border;
        addView(this.avatar);
    }

    public FramedAvatarView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public final boolean getOnline() {
        return this.online;
    }

    public final void setOnline(boolean value) {
        if (this.online != value) {
            this.online = value;
            // The avatar draws its own dot only when there is no frame. With a frame, dispatchDraw
            // here draws the dot above the frame drawable.
            this.avatar.setOnline(value && this.frame == null);
            invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        // The natural size comes from the width spec when its mode is the exact-size mode, else
        // from the height spec in that mode, else 46dp. resolveSize then fits it to each spec.
        Integer sizeOfNaturalSize = mode == 1073741824 ? Integer.valueOf(View.MeasureSpec.getSize(widthMeasureSpec)) : null;
        if (sizeOfNaturalSize == null) {
            sizeOfNaturalSize = View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824 ? Integer.valueOf(View.MeasureSpec.getSize(heightMeasureSpec)) : null;
            if (sizeOfNaturalSize == null) {
                sizeOfNaturalSize = Integer.valueOf((int) (46 * getResources().getDisplayMetrics().density));
            }
        }
        int naturalSize = sizeOfNaturalSize.intValue();
        int w = View.resolveSize(naturalSize, widthMeasureSpec);
        int h = View.resolveSize(naturalSize, heightMeasureSpec);
        // Taking the smaller side keeps the box square. With box 100 and a frame scale of 0.8, the
        // avatar is measured at 80x80.
        int box = Math.min(w, h);
        FrameSpec spec = this.frame;
        int avSize = spec == null ? box : (int) Math.round(box * spec.scale);
        this.avatar.measure(View.MeasureSpec.makeMeasureSpec(avSize, 1073741824), View.MeasureSpec.makeMeasureSpec(avSize, 1073741824));
        setMeasuredDimension(box, box);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int box = Math.min(right - left, bottom - top);
        FrameSpec spec = this.frame;
        int avSize = spec == null ? box : (int) Math.round(box * spec.scale);
        FrameSpec spec2 = this.frame;
        // The avatar is centered horizontally: (100 - 80) / 2 = 10 in that example.
        int avLeft = spec2 == null ? 0 : (int) Math.round((box - (int) Math.round(box * spec2.scale)) / 2.0d);
        FrameSpec spec3 = this.frame;
        // The offset sets the avatar's vertical center as a fraction of the box. Offset 0.5 gives
        // 50 - 40 = 10, which centers the avatar; a larger offset moves it down.
        int avTop = spec3 == null ? 0 : (int) Math.round((box * spec3.offset) - (int) Math.round(box * spec3.scale) / 2.0d);
        this.avatar.layout(avLeft, avTop, avLeft + avSize, avSize + avTop);
        Drawable drawable = this.frameDrawable;
        if (drawable != null) {
            // The frame drawable always covers the whole square box, whatever the avatar's size.
            drawable.setBounds(0, 0, box, box);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the frame and then the dot cover the avatar.
        super.dispatchDraw(canvas);
        Drawable drawable = this.frameDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
            // This dot is drawn only when a frame drawable exists. If a frame spec is set but its
            // drawable is null, the avatar's own dot is off as well, so no dot shows.
            if (this.online) {
                View av = this.avatar;
                float density = getResources().getDisplayMetrics().density;
                // Sizing follows AvatarView's rule but uses the avatar's width and its right and
                // bottom edges, so the dot sits on the avatar's corner inside the frame.
                float diameter = Math.max(10 * density, av.getWidth() * 0.28f);
                float radius = diameter / 2.0f;
                float cx = av.getRight() - radius;
                float cy = av.getBottom() - radius;
                canvas.drawCircle(cx, cy, radius, this.borderPaint);
                canvas.drawCircle(cx, cy, radius - (2 * density), this.onlinePaint);
            }
        }
    }

    public final void setFrame(String value) {
        FrameSpec spec = FrameParser.parse(value);
        // Equal specs return early, so setting the same frame again causes no reload or relayout.
        if (Objects.equals(spec, this.frame)) {
            return;
        }
        this.frame = spec;
        this.frameDrawable = spec != null ? MathUtil.loadDrawable(getContext(), spec.drawableRes) : null;
        boolean showAvatarDot = this.online && this.frame == null;
        this.avatar.setOnline(showAvatarDot);
        // Measurement depends on the frame scale, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }
}
