/*
 * Serves several unrelated jobs from three loose fields, target, extra and spacing, whose types
 * depend on which constructor set them. The LinearLayout constructor feeds the form helpers, which
 * create buttons, text fields, setting rows, switches, headers, captions, radio groups and
 * spacers, append each one to target, and use spacing as the padding unit and extra as the
 * LayoutInflater. parseGradient reads a colour XML into a Shader or ColorStateList holder that
 * isStateful inspects. The ImageView constructor backs image loading and tinting, while other
 * constructors hold a log tag with its enabled level, an HTTP status line, a media body,
 * token-result values or a JSON path stack. Calling a method meant for a different constructor
 * fails on the casts of target or extra.
 */
package installation;

import app.velvilin.lite.R;

import bindings.PackItemViews;

import androidx.core.view.ViewCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;

import common.CheckChangeListener;
import common.ClickDispatcher;
import common.ClickListener;
import listeners.SelectionClickListener;

import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import okhttp3.MediaType;
import okhttp3.Protocol;

import X0.j_2;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.installations.remote.TokenResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import app.ui2.n0_2;
import app.ui2.s_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import t4.o_2;

import theme.ThemeColors;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

// One holder for several roles; kind tells which constructor built it and how the fields are used.
public final class ViewBuilder {
    /**
     * Set once by the constructor; toString uses it to choose between the JSON path (1), the HTTP
     * status line (5) and the default.
     */
    public final int kind;
    public int spacing;
    public Object extra;
    public Object target;

    public ViewBuilder(int kind) {
        this.kind = kind;
    }

    // Bit 2 of flags drops the filled style, bit 4 drops the primary colours.
    public static MaterialButton addButton(ViewBuilder builder, String text, Function0 onClick, int flags) {
        boolean filled = (flags & 2) == 0;
        boolean primary = (flags & 4) == 0;
        Intrinsics.checkNotNullParameter(text, "text");
        MaterialButton button = new MaterialButton(builder.getContext(), null, filled ? R.attr.materialButtonOutlinedStyle : R.attr.materialButtonStyle);
        button.setText(text);
        button.setTextAppearance(2131821039);
        button.setTypeface(button.getTypeface(), 1);
        // Sizes given in dp are turned into pixels by the display density and truncated; 16dp at
        // density 2.0 gives 32px.
        button.setCornerRadius((int) (16 * button.getContext().getResources().getDisplayMetrics().density));
        button.setMinHeight((int) (52 * button.getContext().getResources().getDisplayMetrics().density));
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setStateListAnimator(AnimatorInflater.loadStateListAnimator(button.getContext(), 2130837538));
        if (primary) {
            if (filled) {
                Context context = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                button.setTextColor(ThemeColors.resolveColor(context, R.attr.colorError));
            } else {
                Context context = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                button.setBackgroundTintList(ThemeColors.resolveColorStateList(context, R.attr.colorError));
            }
        } else if (!filled) {
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            button.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnPrimary));
            Context context2 = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            button.setBackgroundTintList(ThemeColors.resolveColorStateList(context2, R.attr.colorPrimary));
        } else {
            Context context = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            button.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurface));
            Context context2 = button.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            button.setBackgroundTintList(ThemeColors.resolveColorStateList(context2, R.attr.colorSurfaceContainerHighest));
            button.setStrokeWidth(0);
        }
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int spacing = builder.spacing;
        // The horizontal margins equal spacing, the top is half of it and the bottom a third;
        // spacing 24 gives 24, 12, 24, 8.
        params.setMargins(spacing, spacing / 2, spacing, spacing / 3);
        button.setLayoutParams(params);
        button.setOnClickListener(new ClickListener(onClick, 6));
        ((LinearLayout) builder.target).addView(button);
        return button;
    }

    /**
     * The first start tag in the resource decides the result. A selector becomes a holder with the
     * ColorStateList in extra and its default colour in spacing, a gradient becomes a holder with
     * a Shader in target, and any other tag throws.
     */
    public static ViewBuilder parseGradient(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser parser = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int event = parser.next();
        // Event 2 is START_TAG and 1 is END_DOCUMENT; leading text and declarations are skipped
        // until one of them appears.
        while (event != 2 && event != 1) {
            event = parser.next();
        }
        if (event != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            ColorStateList stateList = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            return new ViewBuilder(null, stateList, stateList.getDefaultColor());
        }
        String gradientName = parser.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientName);
        }
        TypedArray ta = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor);
        float radius = 0.0F;
        // A value is taken from the typed array only when the raw XML names the attribute;
        // otherwise it stays 0, so an absent attribute never picks up a value from the theme.
        float startX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? ta.getFloat(8, 0.0F) : 0.0F;
        float startY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? ta.getFloat(9, 0.0F) : 0.0F;
        float endX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? ta.getFloat(10, 0.0F) : 0.0F;
        float endY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? ta.getFloat(11, 0.0F) : 0.0F;
        float centerX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? ta.getFloat(3, 0.0F) : 0.0F;
        float centerY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null ? ta.getFloat(4, 0.0F) : 0.0F;
        int gradientType = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null ? ta.getInt(2, 0) : 0;
        int startColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null ? ta.getColor(0, 0) : 0;
        // Decides later whether the fallback stops are three colours (start, center, end) or only
        // two.
        boolean hasCenterColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? ta.getColor(7, 0) : 0;
        int endColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null ? ta.getColor(1, 0) : 0;
        int tileMode = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null ? ta.getInt(6, 0) : 0;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
            radius = ta.getFloat(5, 0.0F);
        }
        // The typed array is recycled before the child loop, which obtains its own array for each
        // item.
        ta.recycle();
        // Child items sit one level below the gradient tag; the loop ends at END_DOCUMENT (1) or
        // at an END_TAG (3) shallower than the children, which is the gradient's own closing tag.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<Float> offsets = new ArrayList<>(20);
        ArrayList<Integer> colors = new ArrayList<>(20);
        while (true) {
            int next = parser.next();
            if (next == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == 3) {
                break;
            }
            // Only item start tags at child depth or above are collected, and each must carry both
            // a color and an offset or parsing stops with an exception.
            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int color = itemArray.getColor(0, 0);
                float offset = itemArray.getFloat(1, 0.0F);
                itemArray.recycle();
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }
        // Explicit item stops, when there are any, take precedence over the start, center and end
        // colour attributes.
        j_2 stops = colors.size() > 0 ? new j_2(colors, offsets) : null;
        if (stops == null) {
            stops = hasCenterColor ? new j_2(startColor, centerColor, endColor) : new j_2(startColor, endColor);
        }
        Shader shader;
        // Type 1 is radial and needs a positive gradientRadius, type 2 is sweep and ignores
        // tileMode, and every other type is linear. tileMode 1 maps to REPEAT, 2 to MIRROR and
        // anything else to CLAMP.
        if (gradientType == 1) {
            if (radius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, radius, stops.a, stops.b, tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
        } else if (gradientType != 2) {
            shader = new LinearGradient(startX, startY, endX, endY, stops.a, stops.b, tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
        } else {
            shader = new SweepGradient(centerX, centerY, stops.a, stops.b);
        }
        // spacing is 0 here because only the selector branch records a default colour.
        return new ViewBuilder(shader, null, 0);
    }

    /** The same text field under the name the account screens use. */
    public static EditText addInput(ViewBuilder builder, String hint, String text, int flags) {
        return addEditText(builder, hint, text, flags);
    }

    /**
     * Bit 2 drops the initial text and bit 4 makes the field single-line. With bit 8 clear, input
     * type 129 is used. Flags 0 thus give input type 129 with five minimum lines and top gravity,
     * while flags 12 give a single-line field with input type 16385.
     */
    public static EditText addEditText(ViewBuilder builder, String hint, String text, int flags) {
        if ((flags & 2) != 0) {
            text = null;
        }
        int lines = (flags & 4) != 0 ? 1 : 5;
        boolean password = (flags & 8) == 0;
        EditText editText = new EditText(builder.getContext());
        editText.setTextAppearance(2131821039);
        editText.setHint(hint);
        editText.setText(text);
        editText.setBackgroundResource(2131165311);
        Context context = editText.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        editText.setHintTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant));
        int spacing = builder.spacing;
        // Vertical padding is 85% of spacing, truncated; spacing 24 gives 20.
        int vertical = (int) (spacing * 0.85d);
        editText.setPadding(spacing, vertical, spacing, vertical);
        editText.setInputType(password ? 129 : lines > 1 ? 147457 : 16385);
        if (lines > 1) {
            editText.setMinLines(lines);
            editText.setGravity(48);
        } else {
            editText.setMaxLines(1);
        }
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int margin = spacing / 3;
        params.setMargins(spacing, margin, spacing, margin);
        editText.setLayoutParams(params);
        ((LinearLayout) builder.target).addView(editText);
        return editText;
    }

    /** The settings screens' name for addSettingRow. */
    public static PackItemViews addRow(ViewBuilder builder, String title, String subtitle, String detail, String endLabel, int iconRes, Function0 onClick, int flags) {
        return addSettingRow(builder, title, subtitle, detail, endLabel, iconRes, onClick, flags);
    }

    // Set bits of flags fall back to the defaults of the matching arguments.
    public static PackItemViews addSettingRow(ViewBuilder builder, String title, String subtitle, String detail, String endLabel, int iconRes, Function0 onClick, int flags) {
        if ((flags & 2) != 0) {
            subtitle = null;
        }
        if ((flags & 4) != 0) {
            detail = null;
        }
        if ((flags & 8) != 0) {
            endLabel = null;
        }
        boolean showChevron = (flags & 16) != 0;
        boolean emphasized = (flags & 32) == 0;
        if ((flags & 64) != 0) {
            iconRes = 0;
        }
        if ((flags & 128) != 0) {
            onClick = null;
        }
        Intrinsics.checkNotNullParameter(title, "title");
        // extra must be the LayoutInflater and target the LinearLayout, as the LinearLayout
        // constructor sets them.
        LayoutInflater inflater = (LayoutInflater) builder.extra;
        ViewGroup container = (LinearLayout) builder.target;
        PackItemViews views = PackItemViews.inflate(inflater, container);

        View row = (LinearLayout) views.row;
        TextView endLabelView = (TextView) views.endLabel;
        TextView detailView = (TextView) views.detail;
        TextView subtitleView = (TextView) views.subtitle;
        ImageView iconView = (ImageView) views.icon;
        TextView titleView = (TextView) views.title;

        titleView.setText(title);
        // The same resolved colour tints both the title and the icon.
        int color = ThemeColors.resolveColor(builder.getContext(), emphasized ? R.attr.colorError : R.attr.colorOnSurface);
        titleView.setTextColor(color);
        // 8 is View.GONE and 0 is View.VISIBLE; the subtitle is hidden when it is null or when
        // o_2.b1 returns true for it.
        subtitleView.setVisibility((subtitle == null || o_2.b1(subtitle)) ? 8 : 0);
        subtitleView.setText(subtitle);
        detailView.setVisibility((detail == null || o_2.b1(detail)) ? 8 : 0);
        detailView.setText(detail);
        iconView.setVisibility(iconRes != 0 ? 0 : 8);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setImageTintList(ColorStateList.valueOf(color));
        }
        // The end label shows only when there is no icon, so an icon and an end label never appear
        // together.
        endLabelView.setVisibility((iconRes != 0 || endLabel == null) ? 8 : 0);
        endLabelView.setText(endLabel);
        ((ImageView) views.chevron).setVisibility((!showChevron || onClick == null) ? 8 : 0);
        if (onClick != null) {
            row.setOnClickListener(new ClickListener(onClick, 5));
        } else {
            row.setClickable(false);
        }
        container.addView((FrameLayout) views.root);
        return views;
    }

    /**
     * Flags 52 are 32+16+4: no detail, chevron shown and title not emphasized. Subtitle and end
     * label are passed as null anyway.
     */
    public static void addSettingRowRes(ViewBuilder builder, int titleRes, int iconRes, Function0 onClick) {
        String string = builder.getContext().getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        addSettingRow(builder, string, null, null, null, iconRes, onClick, 52);
    }

    /**
     * Works on an ImageView holder; the tint is reapplied only when extra holds a TintInfo, and
     * with no drawable nothing happens.
     */
    public final void applyImageTint() {
        ImageView image = (ImageView) this.target;
        Drawable drawable = image.getDrawable();
        if (drawable != null) {
            n0_2.a(drawable);
        }
        if (drawable != null) {
            TintInfo tint = (TintInfo) this.extra;
            if (tint != null) {
                s_2.e(drawable, tint, image.getDrawableState());
            }
        }
    }

    public final void addText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView view = new TextView(getContext());
        view.setTextAppearance(2131821039);
        view.setText(text);
        int spacing2 = this.spacing;
        view.setPadding(spacing2, spacing2 / 2, spacing2, spacing2 / 2);
        ((LinearLayout) this.target).addView(view);
    }

    /**
     * spacing 0 leaves the response code null; any other value n picks ResponseCode.values()[n-1],
     * so 1 gives the first constant and a value past the array's length throws.
     */
    public final TokenResult build() {
        if (!"".isEmpty()) {
            throw new IllegalStateException(("Missing required properties:".concat("")));
        }
        // extra must hold a Long and target a String, or the casts and unboxing throw.
        return TokenResult.builder().setResponseCode(this.spacing == 0 ? null : TokenResult.ResponseCode.values()[this.spacing - 1]).setTokenExpirationTimestamp((Long) this.extra).setToken((String) this.target).build();
    }

    /**
     * Every add method reaches its context through this method, so it needs target to be a
     * LinearLayout.
     */
    public final Context getContext() {
        Context context = ((LinearLayout) this.target).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return context;
    }

    /**
     * Walks the stack entries 0 to spacing in target, with their indices in extra. A list
     * descriptor appends [index] unless the index is -1, another descriptor appends .name when the
     * index is non-negative, and a non-descriptor entry other than M4.q_2.a appends ['entry']. A
     * class entry at index 2 named items followed by a list entry at index 0 gives $.items[0].
     */
    public String getJsonPath() {
        StringBuilder sb = new StringBuilder("$");
        int count = this.spacing + 1;
        for (int index = 0; index < count; ++index) {
            Object element = ((Object[]) this.target)[index];
            if (element instanceof SerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) element;
                if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.LIST.INSTANCE)) {
                    if (((int[]) this.extra)[index] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.extra)[index]);
                        sb.append("]");
                    }
                } else {
                    int value = ((int[]) this.extra)[index];
                    if (value >= 0) {
                        sb.append(".");
                        sb.append(descriptor.getElementName(value));
                    }
                }
            } else if (element != M4.q_2.a) {
                sb.append("['");
                sb.append(element);
                sb.append("']");
            }
        }
        return sb.toString();
    }

    public final TextView addCaption(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView view = new TextView(getContext());
        view.setTextAppearance(2131821040);
        view.setText(text);
        int spacing2 = this.spacing;
        // Top padding is a quarter of spacing and bottom padding half, tighter than addText above.
        view.setPadding(spacing2, spacing2 / 4, spacing2, spacing2 / 2);
        ((LinearLayout) this.target).addView(view);
        return view;
    }

    public final void addCaptionRes(int caption) {
        String template = getContext().getString(caption);
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        addCaption(template);
    }

    /**
     * Only a selector holder can be stateful; a gradient holder has a Shader in target and always
     * returns false.
     */
    public final boolean isStateful() {
        if (((Shader) this.target) == null) {
            ColorStateList states = (ColorStateList) this.extra;
            if (states != null) {
                return states.isStateful();
            }
        }
        return false;
    }

    /**
     * The src attribute is loaded only when the view has no drawable yet, and -1 marks no
     * resource. Tint list and tint mode are applied only when present, and the finally block
     * recycles the attributes even if loading throws.
     */
    public final void loadImageAttributes(AttributeSet attributes, int styleAttr) {
        ImageView image = (ImageView) this.target;
        Context context = image.getContext();
        int[] attrs = androidx.appcompat.R.styleable.AppCompatImageView;
        TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(context, attributes, attrs, styleAttr, 0);
        TypedArray array = tintArray.getWrappedTypeArray();
        ViewCompat.saveAttributeDataForStyleable(image, image.getContext(), attrs, attributes, tintArray.getWrappedTypeArray(), styleAttr, 0);
        try {
            Drawable drawable = image.getDrawable();
            if (drawable == null) {
                int resourceId = array.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(image.getContext(), resourceId);
                    if (drawable != null) {
                        image.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                n0_2.a(drawable);
            }

            if (array.hasValue(2)) {
                image.setImageTintList(tintArray.getColorStateList(2));
            }

            if (array.hasValue(3)) {
                image.setImageTintMode(n0_2.c(array.getInt(3, -1), null));
            }
        } finally {
            tintArray.recycle();
        }
    }

    /**
     * labels is read by the position of each item, so it needs at least as many entries as items.
     * The button whose item equals initial under a null-safe comparison starts checked.
     */
    public final void addRadioGroup(List items, List labels, Object initial, Function1 onSelect) {
        RadioGroup group = new RadioGroup(getContext());
        int spacing2 = this.spacing;
        int index = 0;
        group.setPadding(spacing2, 0, spacing2, 0);
        for (Object item : items) {
            int next = index + 1;
            RadioButton button = new RadioButton(getContext());
            // RadioGroup keeps one button checked by tracking view ids, so each button gets a
            // generated id.
            button.setId(View.generateViewId());
            button.setText((CharSequence) labels.get(index));
            button.setTextAppearance(2131821039);
            button.setChecked(Intrinsics.areEqual(item, initial));
            button.setMinHeight((int) (48 * button.getContext().getResources().getDisplayMetrics().density));
            button.setOnClickListener(new SelectionClickListener(onSelect, 4, item));
            group.addView(button);
            index = next;
        }
        ((LinearLayout) this.target).addView(group);
    }

    public final TextView addHeader(String text) {
        TextView view = new TextView(getContext());
        view.setTextAppearance(2131821040);
        // Locale.ROOT keeps the uppercase form the same whatever the device language.
        String upper = text.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        view.setText(upper);
        view.setTypeface(view.getTypeface(), 1);
        view.setLetterSpacing(0.08f);
        int spacing2 = this.spacing;
        // With spacing 24, the padding is 30 left, 33 top (24*1.4 truncated), 24 right and 8
        // bottom, which sets the header further in and higher than the rows below it.
        view.setPadding(spacing2 / 4 + spacing2, (int) (spacing2 * 1.4d), spacing2, spacing2 / 3);
        ((LinearLayout) this.target).addView(view);
        return view;
    }

    public final void addHeaderRes(int title) {
        String template = getContext().getString(title);
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        addHeader(template);
    }

    /**
     * resId 0 clears the image; in both cases applyImageTint then reapplies any stored tint to the
     * new drawable.
     */
    public final void setImageResource(int resId) {
        ImageView image = (ImageView) this.target;
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(image.getContext(), resId);
            if (drawable != null) {
                n0_2.a(drawable);
            }

            image.setImageDrawable(drawable);
        } else {
            image.setImageDrawable(null);
        }

        applyImageTint();
    }

    public final void addSpacer(int dp) {
        View view = new View(getContext());
        // The height given in dp is converted to pixels, and the spacer fills the parent's width.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getContext().getResources().getDisplayMetrics())));
        ((LinearLayout) this.target).addView(view);
    }

    /**
     * Added as GONE (8); the caller keeps the returned view and shows it later.
     */
    public final TextView addHiddenText() {
        TextView view = new TextView(getContext());
        view.setTextAppearance(2131821040);
        int spacing2 = this.spacing;
        view.setPadding(spacing2, spacing2 / 4, spacing2, spacing2 / 4);
        view.setVisibility(8);
        ((LinearLayout) this.target).addView(view);
        return view;
    }

    /**
     * Kind 5 gives, for example, HTTP/1.0 404 Not Found when extra is HTTP_1_0, spacing is 404 and
     * target is Not Found. Any protocol other than HTTP_1_0 prints HTTP/1.1.
     */
    @Override
    public String toString() {
        String sb;
        switch (this.kind) {
            case 1:
                sb = this.getJsonPath();
                break;
            case 5:
                StringBuilder sb2 = new StringBuilder();
                if (((Protocol) this.extra) == Protocol.HTTP_1_0) {
                    sb2.append("HTTP/1.0");
                } else {
                    sb2.append("HTTP/1.1");
                }
                sb2.append(' ');
                sb2.append(this.spacing);
                sb2.append(' ');
                sb2.append(((String) this.target));
                String statusLine = sb2.toString();
                Intrinsics.checkNotNullExpressionValue(statusLine, "StringBuilder().apply(builderAction).toString()");
                return statusLine;
            default:
                sb = super.toString();
                break;
        }
        return sb;
    }

    public final void addSwitch(String title, String subtitle, boolean state, Function1<? super Boolean, ?> onCheckedChanged) {
        // Flags 236 are 128+64+32+8+4: no click handler, no icon, no emphasis, no end label and no
        // detail. The subtitle is kept, and with no handler the chevron stays hidden.
        PackItemViews bindings = addSettingRow(this, title, subtitle, null, null, 0, null, 236);
        MaterialSwitch toggle = (MaterialSwitch) bindings.toggle;
        toggle.setVisibility(View.VISIBLE);
        toggle.setChecked(state);
        toggle.setOnCheckedChangeListener(new CheckChangeListener(0, onCheckedChanged));
        ((LinearLayout) bindings.row).setOnClickListener(new ClickDispatcher(0, bindings));
    }

    /**
     * Holder for parseGradient; spacing carries a selector's default colour, or 0 for a shader.
     */
    public ViewBuilder(Shader target, ColorStateList extra, int spacing) {
        this.kind = 7;
        this.target = (Object) target;
        this.extra = (Object) extra;
        this.spacing = spacing;
    }

    public ViewBuilder(Protocol protocol, int spacing, String message) {
        this.kind = 5;
        this.extra = (Object) protocol;
        this.spacing = spacing;
        this.target = (Object) message;
    }

    /**
     * target holds the MediaType and extra the byte array.
     */
    public ViewBuilder(MediaType source, int spacing, byte[] bytes) {
        this.kind = 3;
        this.target = (Object) source;
        this.spacing = spacing;
        this.extra = (Object) bytes;
    }

    /**
     * Components {a, b} give the prefix "[a,b] ", and an empty array gives no prefix. A tag longer
     * than 23 characters throws before any level is checked.
     */
    public ViewBuilder(String tag, String[] comp) {
        this.kind = 4;
        Object prefix;
        int total_length = comp.length;
        if (total_length == 0) {
            prefix = "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('[');
            for (int index = 0; index < total_length; index++) {
                CharSequence component = comp[index];
                if (stringBuilder.length() > 1) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(component);
            }
            stringBuilder.append("] ");
            prefix = stringBuilder.toString();
        }
        this.extra = prefix;
        this.target = tag;
        int len = tag.length();
        int level = 2;
        Object[] formatArgs = new Object[]{tag, Integer.valueOf(23)};
        if (len > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", formatArgs));
        }
        // Lowest log level enabled for the tag, 8 when none is.
        while (level <= 7 && !Log.isLoggable((String) this.target, level)) {
            level++;
        }
        this.spacing = level;
    }

    /**
     * spacing becomes a pixel size read from a dimension resource, and extra an inflater for this
     * layout's context, as addSettingRow requires.
     */
    public ViewBuilder(LinearLayout view) {
        this.kind = 2;
        this.target = (Object) view;
        this.extra = (Object) LayoutInflater.from(view.getContext());
        this.spacing = this.getContext().getResources().getDimensionPixelSize(2131099800);
    }

    /**
     * extra stays null here, so applyImageTint applies no tint until a TintInfo is stored in it.
     */
    public ViewBuilder(ImageView view) {
        this.kind = 6;
        this.spacing = 0;
        this.target = (Object) view;
    }
}
