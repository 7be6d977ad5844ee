/*
 * Draws a round user avatar. bindUser takes an uppercase initial and a palette color from the name
 * and builds a letter drawable from them. It either shows that drawable directly or hands it to a
 * shared Coil image loader as placeholder, error and fallback for a circle-cropped picture. The
 * online flag is separate state: setOnline repaints only on change, and onDraw paints the dot over
 * the image at the bottom-right corner. The one-argument and marker constructors both end in the
 * two-argument one, which sets up both paints.
 */
package app.velvilin.lite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.factory.ServiceLocator;
import coil.ImageLoader;
import screens.FaceKey;
import coil.request.ImageRequest;
import coil.util.CoilUtils;
import theme.ThemeColors;
import coil.transform.CircleCropTransformation;
import uikit.AvatarCompanion;
import common.InitialsDrawable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Round avatar image with an optional online dot. Shows a letter drawable, or loads the picture
 * cropped to a circle with the letter drawable as placeholder, error and fallback.
 */
public final class AvatarView extends AppCompatImageView {
    public static final AvatarCompanion Companion = new AvatarCompanion();
    /** Palette that letter avatars pick their color from. */
    public static final int[] avatarColors = {-25118, -5796870, -10443270, -13315175, -278748, -495247};
    /**
     * Filled with the theme's background color and drawn first, slightly larger than the dot, so
     * it leaves a ring that separates the dot from the picture.
     */
    public final Paint borderPaint;
    public final Paint onlinePaint;
    public boolean online;

    public AvatarView(Context context) {
        // Bit 2 in the mask tells the marker constructor that the attribute set was omitted, so it
        // becomes null.
        this(context, null, 2, null);
    }

    public final boolean getOnline() {
        return this.online;
    }

    public final void setOnline(boolean value) {
        if (this.online != value) {
            this.online = value;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.online) {
            // The dot diameter is 28% of the shorter side but at least 10dp. For a 48px square at
            // density 2 that is max(20, 13.44) = 20px, giving radius 10 and center (38, 38), so
            // the dot touches the right and bottom edges.
            float diameter = Math.max(10 * getResources().getDisplayMetrics().density, Math.min(getWidth(), getHeight()) * 0.28f);
            float radius = diameter / 2.0f;
            float cx = getWidth() - radius;
            float cy = getHeight() - radius;
            canvas.drawCircle(cx, cy, radius, this.borderPaint);
            // The inner circle is 2dp smaller in radius, so in that example a 6px dot sits inside
            // a 2px ring in the background color.
            canvas.drawCircle(cx, cy, radius - (2 * getResources().getDisplayMetrics().density), this.onlinePaint);
        }
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint(1);
        paint.setColor(-14498466);
        this.onlinePaint = paint;
        Paint border = new Paint(1);
        this.borderPaint = border;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The border color is read from the theme's colorBackground, so the ring follows the
        // current theme.
        border.setColor(ThemeColors.getThemeColor(context, android.R.attr.colorBackground));
    }

    public AvatarView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /** The name most callers use for bindUser. */
    public final void bind(FaceKey faceKey) {
        bindUser(faceKey);
    }

    public final void bindUser(FaceKey faceKey) {
        Integer noResource = 0;
        String name = faceKey.name;
        // The initial is taken after trimming and dropping one leading @, so "  @bob" gives "B".
        // codePointAt plus toChars keeps a surrogate-pair character whole, and Locale.ROOT keeps
        // the uppercase mapping independent of the device language.
        String trimmed = StringsKt.removePrefix(StringsKt.trim(name).toString(), "@");
        String letterString;
        if (trimmed.length() == 0) {
            // An empty or blank name, or a lone @, shows a question mark.
            letterString = "?";
        } else {
            char[] chars = Character.toChars(trimmed.codePointAt(0));
            letterString = new String(chars).toUpperCase(Locale.ROOT);
        }
        // 32-bit rolling hash of the name picks the palette color.
        int length = name.length();
        long hash = 0L;
        for (int i = 0; i < length; i++) {
            // The addition happens before the mask, which keeps hash within unsigned 32 bits, so
            // it never goes negative and the modulo lands in 0..5. For "Al" it is 65, then
            // 65*31+108 = 2123, and 2123 % 6 = 5. The untrimmed name is hashed, so "bob" and
            // "@bob" can get different colors.
            hash = hash * 31 + name.charAt(i) & 0xffffffffL;
        }
        // The divisor matches the six palette entries.
        int colorIndex = (int) (hash % 6);
        int color = avatarColors[colorIndex];
        InitialsDrawable initials = new InitialsDrawable(letterString, color);
        String url = faceKey.url;
        if (url == null) {
            // Cancels any request still bound to this view, so an earlier load cannot replace the
            // initials later.
            CoilUtils.dispose(this);
            setImageDrawable(initials);
            return;
        }
        ServiceLocator locator = ServiceLocator.INSTANCE;
        ImageLoader loader = ServiceLocator.getSyncManager();
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(url);
        builder.target(this);
        // The circle-cropped result gets its own memory key with a ":c" suffix, while the disk
        // cache keeps the bare key.
        builder.memoryCacheKey(faceKey.key() + ":c");
        builder.diskCacheKey(faceKey.key());
        builder.transformations(new CircleCropTransformation());
        builder.placeholder(initials);
        builder.error(initials);
        builder.fallback(initials);
        loader.enqueue(builder.build());
    }
}
