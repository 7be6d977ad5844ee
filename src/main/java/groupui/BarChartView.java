/*
 * Custom view that draws a list of numbers as a row of equal-width rounded bars standing on the
 * bottom edge, each scaled against the largest value. setData stores the values and a per-index
 * highlight predicate, updates the accessibility description and requests a redraw. onDraw then
 * finds the largest value, lays the bars out left to right with a fixed gap, and paints each one
 * with the primary-colour paint when the predicate returns true for its index, otherwise with the
 * surface-container paint.
 */
package groupui;

import app.velvilin.lite.R;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.velvilin.lite.ui.group.GroupStatsActivity;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import app.factory.ActionDispatcher;
import theme.ThemeColors;

public final class BarChartView extends View {
    public static final int DEFAULT_SELECTION = 0;
    public final Paint highlightPaint;
    /**
     * Called with each bar's index while drawing; its result is cast to boolean, so it must return
     * a Boolean.
     */
    public Function1 isHighlighted;
    public final Paint normalPaint;
    public final RectF barRect;
    public final float density;
    /**
     * Starts as the empty list, so nothing is drawn until setData is called; elements are read
     * both as Comparable and as Number.
     */
    public List values;

    public BarChartView(final GroupStatsActivity context) {
        super(context);
        this.values = (List)EmptyList.INSTANCE;
        this.isHighlighted = new ActionDispatcher(12);
        final Paint highlightPaint = new Paint(1);
        highlightPaint.setColor(ThemeColors.resolveColor(context, R.attr.colorPrimary));
        this.highlightPaint = highlightPaint;
        final Paint normalPaint = new Paint(1);
        normalPaint.setColor(ThemeColors.resolveColor(context, R.attr.colorSurfaceContainer));
        this.normalPaint = normalPaint;
        this.barRect = new RectF();
        // Used to turn the gap, corner radius and minimum bar height from density-independent
        // units into pixels.
        this.density = this.getResources().getDisplayMetrics().density;
    }

    public final void setData(final List values, final Function1 isHighlighted) {
        this.values = values;
        this.isHighlighted = isHighlighted;
        // Joins the values with commas and no limit, so [3, 0, 7] is announced as "3, 0, 7".
        this.setContentDescription(CollectionsKt.joinToString((Iterable)values, ", ", "", "", -1, "...", null));
        this.invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!this.values.isEmpty()) {
            // largest value, used to scale the bars
            final Iterator valueIterator = ((Iterable)this.values).iterator();
            if (!valueIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Comparable largest = (Comparable)valueIterator.next();
            while (valueIterator.hasNext()) {
                final Comparable candidate = (Comparable)valueIterator.next();
                if (largest.compareTo(candidate) < 0) {
                    largest = candidate;
                }
            }
            // The floor of 1 keeps the scale finite when the largest value is 0 or negative.
            final int max = Math.max(1, ((Number)largest).intValue());
            final float density = this.density;
            final float gap = 2.0f * density;
            // Space goes to n - 1 gaps, and the rest is shared by n bars; e.g. width 300 px, 5
            // values, density 2: gap 4, bar width (300 - 16) / 5 = 56.8 px.
            final float barWidth = (this.getWidth() - (this.values.size() - 1) * gap) / this.values.size();
            final float chartHeight = (float)this.getHeight();
            final float cornerRadius = 3.0f * density;
            final Iterator iterator = this.values.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                final Object item = iterator.next();
                // Stops the running index from wrapping past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Height is value / max of the view height, rounded, but at least 2 dp so zero and
                // small values stay visible; e.g. value 3, max 6, view height 200 gives 100 px.
                final float barHeight = Math.max(density * 2.0f, (float)Math.round((float)((Number)item).intValue() / max * chartHeight));
                // Bar i starts at i times (bar width + gap), and its top is measured down from the
                // view height so every bar shares the bottom edge.
                final float left = index * (barWidth + gap);
                this.barRect.set(left, chartHeight - barHeight, left + barWidth, chartHeight);
                final RectF barRect = this.barRect;
                final Paint paint = this.highlightPaint;
                boolean highlighted;
                // The predicate is asked per index, not per value, so equal values can be
                // highlighted differently.
                if (!(boolean)this.isHighlighted.invoke(index)) {
                    highlighted = false;
                }
                else {
                    highlighted = true;
                }
                Paint barPaint;
                if (highlighted) {
                    barPaint = paint;
                }
                else {
                    barPaint = this.normalPaint;
                }
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
                ++index;
            }
        }
    }
}
