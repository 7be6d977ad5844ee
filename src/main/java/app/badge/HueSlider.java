/*
 * Draws a horizontal rainbow track with a round thumb and turns touches into a hue from 0 to 360.
 * It works in one of two ways, chosen by whether onHue is set. With onHue, each touch is reported
 * as (hue, committed) and the caller sets the color. Without it, each touch calls setColor with
 * the hue's hex string, then passes that string to onSlide while dragging or to onPick on release.
 * The hue field keeps the exact touched value so the thumb does not jump when the hex color rounds
 * it. setColor and onDraw decide when that value still matches color, and the gradient shader is
 * built only in onSizeChanged.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Locale;

import app.config.MathUtil;
import app.factory.ActionDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import common.ColorUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class HueSlider extends View {
    public Function1 onSlide;
    public String color;
    public Function1 onPick;
    public Function2 onHue;
    /**
     * Exact hue from the last touch, or null. When set, it is preferred over the hue parsed from
     * color when placing the thumb, as long as the checks in setColor and onDraw keep it.
     */
    public Double hue;
    public final float density;
    /**
     * Inset of the track at both ends, 17dp. It also fixes the thumb radius (inset minus 2dp), so
     * the thumb stays inside the view at either end.
     */
    public final float trackInset;
    public final float trackHeight;
    public final Paint trackPaint;
    public final Paint thumbFillPaint;
    public final Paint thumbStrokePaint;

    public HueSlider(AppCompatActivity context) {
        super(context);
        this.onSlide = new ActionDispatcher(20);
        this.onPick = new ActionDispatcher(21);
        float density = getResources().getDisplayMetrics().density;
        this.density = density;
        this.trackInset = 17 * density;
        this.trackHeight = 14 * density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The track paint gets its gradient shader in
        // onSizeChanged.
        this.trackPaint = new Paint(1);
        this.thumbFillPaint = new Paint(1);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        // -1 is opaque white as an ARGB int, used for the thumb outline.
        paint.setColor(-1);
        this.thumbStrokePaint = paint;
    }

    public final float trackLength() {
        // Usable track width in pixels. It is floored at 1 so the hue division in onTouchEvent
        // never divides by zero on a view narrower than both insets. Example: width 300 at density
        // 1 gives 300 - 34 = 266.
        return Math.max(1.0f, getWidth() - (this.trackInset * 2));
    }

    public final String getColor() {
        return this.color;
    }

    public final Function2 getOnHue() {
        return this.onHue;
    }

    public final Function1 getOnPick() {
        return this.onPick;
    }

    public final Function1 getOnSlide() {
        return this.onSlide;
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Thirteen stops at 0, 30, ... 360 degrees, so the last stop repeats the first hue. The
        // gradient runs from trackInset to width - trackInset, the same span onDraw uses for the
        // track, so each x shows the hue onTouchEvent computes for it.
        int[] colors = new int[13];
        for (int i = 0; i < 13; i++) {
            colors[i] = Color.parseColor(ColorUtilKt.hueToHex(i * 30.0d));
        }
        this.trackPaint.setShader(new LinearGradient(this.trackInset, 0.0f, width - this.trackInset, 0.0f, colors, (float[]) null, Shader.TileMode.CLAMP));
    }

    public final void setColor(String color) {
        this.color = color;
        // Only in onHue mode can the remembered hue be cleared here. Without onHue it is kept, and
        // onDraw decides whether it still fits.
        if (this.onHue != null) {
            Double parsedHue;
            if (color != null) {
                Regex hexPattern = ColorUtilKt.HEX_COLOR_PATTERN;
                parsedHue = ColorUtilKt.hexToHue(color);
            } else {
                parsedHue = null;
            }
            if (parsedHue != null && this.hue != null) {
                Double hue = this.hue;
                Intrinsics.checkNotNull(hue);
                // keep the dragged hue unless the new color is clearly elsewhere
                if (Math.abs(parsedHue.doubleValue() - hue.doubleValue()) > 1.5d) {
                    this.hue = null;
                }
            } else {
                // A null color, one hexToHue cannot parse, or no remembered hue all clear the hue,
                // so onDraw falls back to parsing color.
                this.hue = null;
            }
        }
        invalidate();
    }

    public final void setOnHue(Function2 onHue) {
        this.onHue = onHue;
    }

    public final void setOnPick(Function1 onPick) {
        Intrinsics.checkNotNullParameter(onPick, "<set-?>");
        this.onPick = onPick;
    }

    public final void setOnSlide(Function1 onSlide) {
        Intrinsics.checkNotNullParameter(onSlide, "<set-?>");
        this.onSlide = onSlide;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // A disabled view returns false, so it does not consume the event.
        if (!isEnabled()) {
            return false;
        }
        // Position along the track as a hue, clamped to the track ends. Example: width 300 at
        // density 1 and x = 150 gives (150 - 17) / 266 * 360 = 180.
        double touchedHue = MathUtil.clampFloat(e.getX() - this.trackInset, 0.0f, trackLength()) / trackLength() * 360.0f;
        int actionMasked = e.getActionMasked();
        // Action 0 (down) and 2 (move) skip this block and fall through to the drag path below.
        // Action 1 (up) commits, 3 (cancel) returns false, and any other action is consumed with
        // no change.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                this.hue = Double.valueOf(touchedHue);
                Function2 function2 = this.onHue;
                if (function2 != null) {
                    // TRUE marks the release as final; the drag path sends FALSE for the same kind
                    // of hue.
                    function2.invoke(Double.valueOf(touchedHue), Boolean.TRUE);
                    return true;
                }
                // Without onHue the view stores its own color first, so onPick receives the string
                // setColor just stored.
                setColor(ColorUtilKt.hueToHex(touchedHue));
                Function1 function1 = this.onPick;
                String str = this.color;
                Intrinsics.checkNotNull(str);
                function1.invoke(str);
                return true;
            }
            if (actionMasked != 2) {
                return actionMasked != 3;
            }
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops scrolling parents from taking over the gesture while the thumb is dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Stored before the callback, so if onHue calls back into setColor, it compares against
        // this new hue.
        this.hue = Double.valueOf(touchedHue);
        Function2 function22 = this.onHue;
        if (function22 != null) {
            function22.invoke(Double.valueOf(touchedHue), Boolean.FALSE);
            return true;
        }
        setColor(ColorUtilKt.hueToHex(touchedHue));
        Function1 function12 = this.onSlide;
        String str2 = this.color;
        Intrinsics.checkNotNull(str2);
        function12.invoke(str2);
        return true;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float centerY = getHeight() / 2.0f;
        float two = 2;
        // Half the track height is also the corner radius, which makes both track ends fully
        // round.
        float halfHeight = this.trackHeight / two;
        canvas.drawRoundRect(new RectF(this.trackInset, centerY - halfHeight, getWidth() - this.trackInset, halfHeight + centerY), halfHeight, halfHeight, this.trackPaint);
        Double thumbHue = null;
        // With onHue, a remembered hue is always used when set, because setColor has already
        // cleared it if the color moved away.
        if (this.onHue != null) {
            Double hue = this.hue;
            if (hue == null) {
                String color = this.color;
                if (color != null) {
                    Regex hexPattern = ColorUtilKt.HEX_COLOR_PATTERN;
                    thumbHue = ColorUtilKt.hexToHue(color);
                }
            } else {
                thumbHue = hue;
            }
        } else {
            Regex hexPattern = ColorUtilKt.HEX_COLOR_PATTERN;
            String color = this.color;
            Double hue = this.hue;
            // Without onHue, the remembered hue is used only while its hex string equals the
            // lowercased color. Otherwise the hue is parsed from color, so a setColor to a
            // different color moves the thumb.
            if (color != null) {
                if (hue != null) {
                    String hueHex = ColorUtilKt.hueToHex(hue.doubleValue());
                    String lowerColor = color.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerColor, "toLowerCase(...)");
                    // prefer the exact dragged hue while it still produces the shown color
                    if (Intrinsics.areEqual(hueHex, lowerColor)) {
                        thumbHue = Double.valueOf(MathUtil.clampDouble(hue.doubleValue(), 0.0d, 360.0d));
                    } else {
                        thumbHue = ColorUtilKt.hexToHue(color);
                    }
                } else {
                    thumbHue = ColorUtilKt.hexToHue(color);
                }
            }
        }
        if (thumbHue != null) {
            // Maps the hue to x. Example: hue 180 on a 266-pixel track with a 17-pixel inset gives
            // 133 + 17 = 150.
            float fraction = (float) (thumbHue.doubleValue() / 360.0d);
            float thumbX = trackLength() * fraction + this.trackInset;
            String color = this.color;
            // The thumb is drawn only when both a hue and a color exist. It is filled with color
            // and outlined in white.
            if (color != null) {
                Paint fill = this.thumbFillPaint;
                fill.setColor(Color.parseColor(color));
                // Radius is 17dp - 2dp = 15dp.
                float radius = this.trackInset - (two * this.density);
                canvas.drawCircle(thumbX, centerY, radius, fill);
                canvas.drawCircle(thumbX, centerY, radius, this.thumbStrokePaint);
            }
        }
    }
}
