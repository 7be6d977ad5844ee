package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.text.style.ClickableSpan;

/** A tappable span that opens url in the browser; nothing happens when no browser is installed. */
public final class LinkSpan extends ClickableSpan {
    public final Context owner;
    public final String url;

    public LinkSpan(Context owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        try {
            this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
