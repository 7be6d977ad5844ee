/*
 * Clickable text span tied to one URL: a tap hands the url to the adapter's onOpenUrl callback,
 * and drawing applies the stored color with underlining off.
 */
package chat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final int color;
    public final ThreadAdapter adapter;
    public final String url;

    public LinkSpan(ThreadAdapter adapter, String str, int color) {
        this.adapter = adapter;
        this.url = str;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        l4.h_2.e(view, "widget");
        // The span does not open anything itself; whatever the adapter's callback does with the
        // url is the whole effect of a tap.
        this.adapter.getOnOpenUrl().invoke(this.url);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        l4.h_2.e(textPaint, "ds");
        // Replaces the default link styling, so the color comes only from the constructor value
        // rather than from the paint's link color.
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(false);
    }
}
