/*
 * Builds Android views for a message's content blocks and adds them to a LinearLayout. addBlocks
 * walks a block list and makes a view for each heading, paragraph, quote, image, sticker and
 * collapsible section. It recurses into expanded sections with a narrower width and a longer fold
 * key prefix. buildText turns marked-up text into a styled TextView through parseStyledRuns and
 * createTextView. The constructor derives the colors once from the text color and message
 * direction, and dp scales by screen density.
 */
package chat;

import app.velvilin.lite.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.api.Article;
import app.velvilin.lite.api.Message;
import kotlin.collections.CollectionsKt;
import androidx.core.graphics.ColorUtils;
import folding.FoldState;
import kotlin.jvm.functions.Function2;
import coil.Coil;
import coil.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import coil.request.ImageRequest;
import strings.PathConcat;
import theme.ThemeColors;
import common.ActionClickListener;
import common.MenuClickListener;
import app.config.MathUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class MessageItemBuilder {
    public final LinearLayout container;
    public final Message message;
    public final Article article;
    public final boolean outgoing;
    public final int textColor;
    public final int accentColor;
    /**
     * Holds the keys of expanded sections; a section builds its child views only when its key is
     * present.
     */
    public final FoldState folds;
    public final Function2 onPhoto;
    public final Context context;
    /**
     * Pixels per dp, read once from the container's resources.
     */
    public final float density;
    public final int secondaryTextColor;
    public final int quoteBarColor;
    public final int bubbleColor;

    public MessageItemBuilder(LinearLayout container, Message message, Article article, boolean outgoing, int textColor, int accentColor, int unused, FoldState folds, Function2 onPhoto) {
        Intrinsics.checkNotNullParameter(article, "article");
        Intrinsics.checkNotNullParameter(folds, "folds");
        Intrinsics.checkNotNullParameter(onPhoto, "onPhoto");
        this.container = container;
        this.message = message;
        this.article = article;
        this.outgoing = outgoing;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.folds = folds;
        this.onPhoto = onPhoto;
        this.context = container.getContext();
        this.density = context.getResources().getDisplayMetrics().density;
        // Secondary text is the text color at alpha 191 of 255 for outgoing messages and 179 for
        // incoming ones.
        this.secondaryTextColor = ColorUtils.setAlphaComponent(textColor, outgoing ? 191 : 179);
        // Outgoing quote bars use the text color at alpha 153, and incoming ones use the theme's
        // colorPrimary.
        this.quoteBarColor = outgoing ? ColorUtils.setAlphaComponent(textColor, 153) : ThemeColors.resolveColor(context, R.attr.colorPrimary);
        // Fill for quote, placeholder and section backgrounds, with one constant per direction.
        this.bubbleColor = outgoing ? 436207616 : 218103808;
    }

    /**
     * i is the available width in pixels and sizes images and placeholders. str is the prefix
     * added to each section's fold key at this nesting level.
     */
    public final void addBlocks(LinearLayout linearLayout, List list, int i, String str) {
        int i2 = 0;
        for (Object item : list) {
            int i4 = i2 + 1;
            // Guards against the running index wrapping past Integer.MAX_VALUE.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Block block = (Block) item;
            int textColor = this.textColor;
            addView: {
                View createTextView;
                // Headings are shown bold through createTextView and are not parsed for inline
                // styles, unlike paragraphs and quotes.
                if (block instanceof HeadingItem) {
                    HeadingItem headingItem = (HeadingItem) block;
                    createTextView = createTextView(2131821039, textColor, headingItem.text, true);
                } else if (block instanceof Paragraph) {
                    createTextView = buildText(((Paragraph) block).text, false);
                } else {
                    int bubbleColor = this.bubbleColor;
                    int quoteBarColor = this.quoteBarColor;
                    Context context = this.context;
                    // A quote is a rounded card with a 4 dp full-height bar in quoteBarColor on
                    // the left. Its italic text takes the remaining width through weight 1 with
                    // width 0.
                    if (block instanceof Quote) {
                        String str2 = ((Quote) block).text;
                        LinearLayout linearLayout7 = new LinearLayout(context);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(bubbleColor);
                        gradientDrawable.setCornerRadius(dp(12));
                        linearLayout7.setBackground(gradientDrawable);
                        // Clipping to the rounded outline keeps the square bar inside the card's
                        // corners.
                        linearLayout7.setClipToOutline(true);
                        View view = new View(context);
                        view.setBackgroundColor(quoteBarColor);
                        linearLayout7.addView(view, new LinearLayout.LayoutParams(dp(4), -1));
                        TextView buildText = buildText(str2, true);
                        buildText.setPadding(dp(10), dp(8), dp(8), dp(8));
                        linearLayout7.addView(buildText, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        createTextView = linearLayout7;
                    } else if (block instanceof ImageBlock) {
                        ImageBlock imageBlock = (ImageBlock) block;
                        String str3 = imageBlock.url;
                        LinearLayout linearLayout8 = new LinearLayout(context);
                        linearLayout8.setOrientation(1);
                        String str4 = imageBlock.caption;
                        int secondaryTextColor = this.secondaryTextColor;
                        // With a URL the image height comes from the width and aspect ratio.
                        // Without one, a full-width placeholder text card is shown instead.
                        if (str3 != null) {
                            Double clamp = imageBlock.ratio;
                            double ratio;
                            // A null, non-positive or NaN ratio falls back to 4:3, and a positive
                            // one is clamped to 0.5 through 4.0. For example, width 600 with ratio
                            // 1.5 gives height 400, while ratio 10 is clamped to 4 and gives 150.
                            if (clamp != null) {
                                if (!(clamp.doubleValue() > 0.0d)) {
                                    clamp = null;
                                }
                                if (clamp != null) {
                                    ratio = MathUtil.clamp(clamp, 0.5d, 4.0d);
                                } else {
                                    ratio = 1.3333333333333333d;
                                }
                            } else {
                                ratio = 1.3333333333333333d;
                            }
                            ImageView imageView2 = new ImageView(context);
                            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GradientDrawable gradientDrawable2 = new GradientDrawable();
                            gradientDrawable2.setColor(645955712);
                            gradientDrawable2.setCornerRadius(dp(14));
                            imageView2.setBackground(gradientDrawable2);
                            imageView2.setClipToOutline(true);
                            String description;
                            // The caption doubles as the accessibility description; without one a
                            // default string is used.
                            if (str4 != null) {
                                description = str4;
                            } else {
                                description = context.getString(2131756742);
                                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                            }
                            imageView2.setContentDescription(description);
                            // Coil loads the URL asynchronously, so the view is added with its
                            // placeholder background before the image arrives.
                            ImageLoader imageLoader = Coil.imageLoader(imageView2.getContext());
                            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView2.getContext());
                            imageRequestBuilder.data(str3);
                            imageRequestBuilder.target(imageView2);
                            imageLoader.enqueue(imageRequestBuilder.build());
                            // A tap hands this builder and the image block to MenuClickListener
                            // with code 19.
                            imageView2.setOnClickListener(new MenuClickListener(this, 19, imageBlock));
                            // The cast truncates the height; for example, width 500 at the 4:3
                            // default gives 375.
                            linearLayout8.addView(imageView2, new LinearLayout.LayoutParams(i, (int) (i / ratio)));
                        } else {
                            String string = context.getString(2131756723);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            TextView createTextView4 = createTextView(2131821040, secondaryTextColor, string, false);
                            createTextView4.setGravity(17);
                            GradientDrawable gradientDrawable4 = new GradientDrawable();
                            gradientDrawable4.setColor(bubbleColor);
                            gradientDrawable4.setCornerRadius(dp(16));
                            createTextView4.setBackground(gradientDrawable4);
                            createTextView4.setPadding(dp(12), dp(16), dp(12), dp(16));
                            linearLayout8.addView(createTextView4, new LinearLayout.LayoutParams(i, -2));
                        }
                        // The caption goes below the image or the placeholder with a 4 dp gap.
                        if (str4 != null) {
                            TextView createTextView5 = createTextView(2131821040, secondaryTextColor, str4, false);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams.topMargin = dp(4);
                            linearLayout8.addView(createTextView5, layoutParams);
                        }
                        createTextView = linearLayout8;
                    } else if (block instanceof StickerBlock) {
                        String str5 = ((StickerBlock) block).url;
                        ImageView imageView3;
                        if (str5 == null) {
                            imageView3 = null;
                        } else {
                            imageView3 = new ImageView(context);
                            imageView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ImageLoader imageLoader = Coil.imageLoader(imageView3.getContext());
                            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView3.getContext());
                            imageRequestBuilder.data(str5);
                            imageRequestBuilder.target(imageView3);
                            imageLoader.enqueue(imageRequestBuilder.build());
                        }
                        // Stickers without a URL are skipped entirely.
                        if (imageView3 == null) {
                            break addView;
                        }
                        createTextView = imageView3;
                    } else {
                        // Section is the last handled type, and any other Block throws
                        // NoWhenBranchMatchedException.
                        if (!(block instanceof Section)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        Section section = (Section) block;
                        String str6 = section.title;
                        // Fold key: parent prefix followed by this block's index.
                        String join = str + i2;
                        LinearLayout linearLayout11 = new LinearLayout(context);
                        linearLayout11.setOrientation(1);
                        GradientDrawable gradientDrawable5 = new GradientDrawable();
                        gradientDrawable5.setColor(bubbleColor);
                        gradientDrawable5.setCornerRadius(dp(16));
                        gradientDrawable5.setStroke(dp(1), quoteBarColor);
                        linearLayout11.setBackground(gradientDrawable5);
                        // For example, prefix "1." and index 2 give the key "1.2", and the section
                        // counts as open when folds.expanded holds that key.
                        boolean contains = folds.expanded.contains(join);
                        LinearLayout linearLayout12 = new LinearLayout(context);
                        linearLayout12.setGravity(16);
                        linearLayout12.setPadding(dp(12), dp(10), dp(10), dp(10));
                        linearLayout12.setContentDescription(str6);
                        // A tap on the header row hands this builder, the fold key and the row to
                        // ActionClickListener.
                        linearLayout12.setOnClickListener(new ActionClickListener(this, join, linearLayout12));
                        linearLayout12.addView(createTextView(2131821039, textColor, str6, true), new LinearLayout.LayoutParams(0, -2, 1.0f));
                        FrameLayout frameLayout = new FrameLayout(context);
                        GradientDrawable gradientDrawable6 = new GradientDrawable();
                        // Shape 1 is GradientDrawable.OVAL, so the icon sits in a 28 dp circle
                        // stroked in the accent color. The stroke is 1.5 dp truncated to whole
                        // pixels.
                        gradientDrawable6.setShape(1);
                        int strokeWidth = (int) (density * 1.5f);
                        int accentColor = this.accentColor;
                        gradientDrawable6.setStroke(strokeWidth, accentColor);
                        frameLayout.setBackground(gradientDrawable6);
                        ImageView imageView4 = new ImageView(context);
                        imageView4.setImageResource(2131165419);
                        imageView4.setImageTintList(ColorStateList.valueOf(accentColor));
                        // The icon is turned 180 degrees while the section is expanded.
                        imageView4.setRotation(contains ? 180.0f : 0.0f);
                        frameLayout.addView(imageView4, new FrameLayout.LayoutParams(dp(16), dp(16), 17));
                        ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(dp(28), dp(28));
                        layoutParams2.setMarginStart(dp(8));
                        linearLayout12.addView(frameLayout, layoutParams2);
                        linearLayout11.addView(linearLayout12);
                        // Child views exist only for expanded sections. Their width is reduced by
                        // 24 dp to match the 12 dp side padding, and their prefix is built by
                        // PathConcat.join from this key and ".".
                        if (contains) {
                            LinearLayout linearLayout13 = new LinearLayout(context);
                            linearLayout13.setOrientation(1);
                            linearLayout13.setPadding(dp(12), 0, dp(12), dp(12));
                            addBlocks(linearLayout13, section.blocks, i - dp(24), PathConcat.join(join, "."));
                            linearLayout11.addView(linearLayout13);
                        }
                        createTextView = linearLayout11;
                    }
                }
                LinearLayout.LayoutParams linearLayout3;
                // Stickers get a fixed 120 dp square, and every other block spans the full width
                // with wrap-content height. Each block, including the first, gets an 8 dp top
                // margin.
                if (block instanceof StickerBlock) {
                    linearLayout3 = new LinearLayout.LayoutParams(dp(120), dp(120));
                    linearLayout3.topMargin = dp(8);
                } else {
                    linearLayout3 = new LinearLayout.LayoutParams(-1, -2);
                    linearLayout3.topMargin = dp(8);
                }
                linearLayout.addView(createTextView, linearLayout3);
            }
            i2 = i4;
        }
    }

    /**
     * Truncates toward zero; for example, 10 dp at density 2.75 gives 27 pixels.
     */
    public final int dp(int i) {
        return (int) (i * this.density);
    }

    /**
     * When italic is true, italic is forced on every run, which is how quotes get their slant.
     */
    public final TextView buildText(String text, boolean italic) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ArrayList runs = new ArrayList<>();
        // parseStyledRuns fills runs, whose entries are read back below as StyledRun text pieces
        // with bold and italic flags.
        MathUtil.parseStyledRuns(text, false, false, runs);
        // Merge adjacent runs that share the same style.
        ArrayList merged = new ArrayList<>();
        Iterator iterator = runs.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            StyledRun run = (StyledRun) next;
            StyledRun last = (StyledRun) CollectionsKt.lastOrNull(merged);
            if (last != null) {
                boolean lastItalic = last.italic;
                boolean lastBold = last.bold;
                // Runs with the same flags are joined into one. For example, plain "a", plain "b"
                // and bold "c" become plain "ab" and bold "c", so fewer spans are set.
                if (lastBold == run.bold && lastItalic == run.italic) {
                    int lastIndex = merged.size() - 1;
                    String joined = last.text.concat(run.text);
                    Intrinsics.checkNotNullParameter(joined, "text");
                    merged.set(lastIndex, new StyledRun(joined, lastBold, lastItalic));
                    continue;
                }
            }
            merged.add(run);
        }
        int size = merged.size();
        int index = 0;
        while (index < size) {
            Object item = merged.get(index);
            index++;
            StyledRun run = (StyledRun) item;
            int start = builder.length();
            builder.append(run.text);
            boolean isItalic = run.italic || italic;
            boolean isBold = run.bold;
            Integer style;
            // Typeface style values are used: 3 for bold italic, 1 for bold and 2 for italic, and
            // plain runs get no span.
            if (isBold && isItalic) {
                style = 3;
            } else if (isBold) {
                style = 1;
            } else if (isItalic) {
                style = 2;
            } else {
                style = null;
            }
            if (style != null) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers exactly the characters
                // appended for its run.
                builder.setSpan(new StyleSpan(style.intValue()), start, builder.length(), 33);
            }
        }
        // The bold flag is false here because bold comes only from the spans.
        return createTextView(2131821039, textColor, builder, false);
    }

    /**
     * i is a text appearance style and i2 a color, and the color is set after the appearance so it
     * overrides the appearance's color. When z is true, bold is applied on top of the current
     * typeface.
     */
    public final TextView createTextView(int i, int i2, CharSequence charSequence, boolean z) {
        TextView textView = new TextView(this.context);
        textView.setTextAppearance(i);
        textView.setText(charSequence);
        textView.setTextColor(i2);
        if (z) {
            textView.setTypeface(textView.getTypeface(), 1);
        }
        return textView;
    }
}
