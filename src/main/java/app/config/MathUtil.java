/*
 * Static helpers. They cover clamping of numbers, half-open int ranges, switching off row change
 * animations in lists, splitting marked-up text into styled runs, a one-line text prompt, a
 * sticker picker built from plain views, and decoding realtime JSON events. The picker builds an
 * icon row and a grid and launches a StickerPackListLoader on them in the activity's lifecycle
 * scope. showMessage and selectStickerPack take the same kind of content and icon layouts.
 * decodeEvent reads its fields through the private string, number and message readers, which turn
 * missing or malformed fields into null or 0 rather than throwing.
 */
package app.config;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.account.ChatEvent;
import app.account.Changed;
import app.account.EmojiSound;
import app.account.MessageEvent;
import app.account.PinnedMessage;
import app.account.ReadReceipt;
import app.account.TypingIndicator;
import app.badge.StickerPackListLoader;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.api.StickerPack;
import chat.StyledRun;
import coil.request.ImageRequest;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Small shared helpers: number clamping, list setup, the sticker pack picker, styled text runs and
 * the decoding of realtime events.
 */
public final class MathUtil {
    /**
     * No instances; every member is static.
     */
    private MathUtil() {
    }

    /**
     * A value below min gives min, otherwise the smaller of value and max. If min exceeds max, the
     * outcome depends on the side: clamp(5, 10, 3) gives 10, but clamp(12, 10, 3) gives 3.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Same rule as the int version, applied to doubles.
     */
    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Delegates to the double clamp overload.
     */
    public static double clampDouble(double value, double min, double max) {
        return clamp(value, min, max);
    }

    /**
     * Same rule for longs: coerceIn(-4, 0, 9) gives 0, coerceIn(15, 0, 9) gives 9.
     */
    public static long coerceIn(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The ints from start up to but not including end. */
    public static IntRange range(int start, int end) {
        // IntRange includes both ends, so end - 1 makes end exclusive. range(2, 5) covers 2, 3 and
        // 4, and range(3, 3) becomes 3..2, which is empty.
        return new IntRange(start, end - 1);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        // Context.getDrawable resolves the resource against the context's current theme.
        return context.getDrawable(resId);
    }

    /** Lists whose rows are replaced in place should not cross-fade the replaced row. */
    public static void setupList(RecyclerView list) {
        // Only SimpleItemAnimator has the change-animation switch. Any other animator, or no
        // animator at all (instanceof is false for null), is left untouched.
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * disableAnimations, styleList and applyListStyle all have exactly the effect of setupList.
     */
    public static void disableAnimations(RecyclerView list) {
        setupList(list);
    }

    public static void styleList(RecyclerView list) {
        setupList(list);
    }

    public static void applyListStyle(RecyclerView list) {
        setupList(list);
    }

    /**
     * Splits text into runs marked with **bold** and *italic* (or _italic_); markers nest, and an
     * unclosed marker is kept as plain text.
     */
    public static void parseStyledRuns(String text, boolean bold, boolean italic, List runs) {
        // plainStart marks the first character not yet emitted in a run, while i scans ahead for
        // markers.
        int plainStart = 0;
        int i = 0;
        while (i < text.length()) {
            // A double asterisk is tested first, so ** is never read as two single markers. A lone
            // * or _ is a one-character marker.
            String marker = text.startsWith("**", i) ? "**" : (text.charAt(i) == '*' || text.charAt(i) == '_') ? String.valueOf(text.charAt(i)) : null;
            // The closing marker must be the same text and is searched for only after the opening
            // one.
            int close = marker == null ? -1 : text.indexOf(marker, i + marker.length());
            // The span must contain at least one character. For "****", close is 2, which equals i
            // + 2, so the test fails and i moves on one character; in the end the whole string is
            // emitted as plain text.
            if (marker != null && close > i + marker.length()) {
                if (i > plainStart) {
                    // Text before the marker goes out with the styles inherited from the caller.
                    runs.add(new StyledRun(text.substring(plainStart, i), bold, italic));
                }
                String inner = text.substring(i + marker.length(), close);
                boolean isBold = marker.length() == 2;
                // A double marker adds bold, a single one adds italic, and the outer styles carry
                // in. So "a **b *c* d** e" gives "a " plain, "b " bold, "c" bold italic, " d" bold
                // and " e" plain.
                parseStyledRuns(inner, bold || isBold, italic || !isBold, runs);
                // Scanning resumes just past the closing marker, and that text is not yet emitted.
                i = close + marker.length();
                plainStart = i;
            } else {
                i++;
            }
        }
        // Trailing plain text, including any unclosed marker, becomes the last run. An empty text
        // adds no run.
        if (plainStart < text.length()) {
            runs.add(new StyledRun(text.substring(plainStart), bold, italic));
        }
    }

    /** Asks for one line of text; OK hands the text to onSubmit, Cancel does nothing. */
    public static void dispatch(AppCompatActivity activity, Function1 onSubmit) {
        EditText input = new EditText(activity);
        // A single-line field, so Enter cannot add line breaks to the answer.
        input.setSingleLine(true);
        // The text is trimmed of surrounding whitespace before onSubmit receives it, and the OK
        // button passes it even when nothing is left.
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onSubmit.invoke(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Builds the sticker picker: a scrolling row of pack icons above the sticker grid. The packs
     * load in the activity's lifecycle scope; a tapped sticker goes to onSelect.
     */
    public static View createStickerPicker(AppCompatActivity activity, Long selectedId, Function1 onSelect) {
        // Sizes in dp are turned into pixels by multiplying by density. For example, 8 dp at
        // density 2.75 gives 22 px after the int cast.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The icons sit inside a horizontal scroll, so many packs scroll sideways instead of
        // squeezing.
        HorizontalScrollView iconScroll = new HorizontalScrollView(activity);
        iconScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout icons = new LinearLayout(activity);
        icons.setOrientation(LinearLayout.HORIZONTAL);
        iconScroll.addView(icons);
        root.addView(iconScroll);
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(0, (int) (8 * density), 0, 0);
        root.addView(grid);
        // The loader is handed the icon row, the grid, the preselected id and the selection
        // callback. The picker itself only lays out the empty frame.
        StickerPackListLoader loader = new StickerPackListLoader(icons, activity, grid, density, selectedId, onSelect);
        // The lifecycle scope cancels the load when the activity is destroyed. root is returned
        // without waiting for the load to finish.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> loader.load(continuation));
        return root;
    }

    /** Replaces the picker's content with one centred line of text. */
    public static void showMessage(LinearLayout content, Context context, float density, int textRes) {
        // Anything the content held before is removed first.
        content.removeAllViews();
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        text.setPadding(pad, pad, pad, pad);
        content.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Forwards its arguments unchanged to selectStickerPack.
     */
    public static void selectPack(float density, LinearLayout content, LinearLayout icons, StickerPack pack, Context context, Long selectedId, Function1 onSelect) {
        selectStickerPack(density, content, icons, pack, context, selectedId, onSelect);
    }

    /**
     * Marks the pack's icon as selected and fills content with the pack's stickers, five a row.
     * The preselected sticker stays opaque, the others dim; tapping a sticker calls onSelect with
     * that sticker.
     */
    public static void selectStickerPack(float density, LinearLayout content, LinearLayout icons, StickerPack pack, Context context, Long selectedId, Function1 onSelect) {
        // Icons are matched by tag against the pack id boxed as a Long. An icon whose tag is null
        // or of another type, such as an Integer, ends up deselected.
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i);
            icon.setSelected(Long.valueOf(pack.id).equals(icon.getTag()));
        }
        content.removeAllViews();
        // Each sticker cell is 56 dp square, with 4 dp of padding inside.
        int size = (int) (56 * density);
        int pad = (int) (4 * density);
        LinearLayout row = null;
        List stickers = pack.stickers;
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = (Sticker) stickers.get(i);
            // Every fifth sticker, starting with the first, opens a new row: indices 0 to 4 fill
            // row one and 5 to 9 fill row two. Index 0 always creates a row, so row is set before
            // its first use. An empty pack leaves content empty.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                content.addView(row);
            }
            ImageView view = new ImageView(context);
            view.setPadding(pad, pad, pad, pad);
            // With no preselected id every sticker is fully opaque; otherwise only the matching
            // one is, and the rest are drawn at 70%.
            view.setAlpha(selectedId == null || selectedId.longValue() == sticker.id ? 1.0f : 0.7f);
            // The request targets the view itself, so the image fills in later through the object
            // ServiceLocator.getSyncManager() returns.
            ServiceLocator.getSyncManager().enqueue(new ImageRequest.Builder(context).data(sticker.url).target(view).build());
            // Each listener captures its own sticker, so a tap reports the sticker of that cell.
            view.setOnClickListener(v -> onSelect.invoke(sticker));
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Decodes one realtime event object, {"type": message|changed|read|pinned|typing,
     * "conversationId": ..} plus the fields of its type. Returns null for an unknown type.
     */
    public static ChatEvent decodeEvent(JsonObject event) {
        String type = string(event, "type");
        // conversationId is read before type is checked. A missing or non-numeric id reads as 0.
        int conversationId = (int) number(event, "conversationId");
        if (type == null) {
            return null;
        }
        switch (type) {
            case "message":
                return new MessageEvent(conversationId, (int) number(event, "userId"), message(event));
            case "changed": {
                // The sound only counts when it is an object with an emoji string. Otherwise
                // emojiSound stays null and the Changed event carries no sound, though its by and
                // author may still read as 0.
                JsonElement sound = event.get("sound");
                EmojiSound emojiSound = null;
                if (sound instanceof JsonObject && string((JsonObject) sound, "emoji") != null) {
                    JsonObject s = (JsonObject) sound;
                    emojiSound = new EmojiSound((int) number(s, "by"), (int) number(s, "author"), string(s, "emoji"));
                }
                return new Changed(conversationId, message(event), emojiSound);
            }
            case "read":
                // upTo stays a long, unlike the ids, which are cast to int.
                return new ReadReceipt(conversationId, number(event, "upTo"));
            case "pinned":
                return new PinnedMessage(conversationId, message(event));
            case "typing":
                return new TypingIndicator(conversationId, (int) number(event, "userId"));
            // An unrecognised type gives null, the same as a missing type.
            default:
                return null;
        }
    }

    private static Message message(JsonObject event) {
        JsonElement message = event.get("message");
        // A missing key, JSON null, an array or a primitive all give a null message.
        return message instanceof JsonObject ? ApiDefaults.parseMessage(message) : null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // JsonNull is itself a JsonPrimitive, so it has to be excluded separately. Objects, arrays
        // and missing keys also give null.
        if (!(value instanceof JsonPrimitive) || value instanceof JsonNull) {
            return null;
        }
        // getContent returns the text without quotes, so the string "42" and the number 42 read
        // the same.
        return ((JsonPrimitive) value).getContent();
    }

    /** A missing or non-numeric value reads as 0. */
    private static long number(JsonObject object, String key) {
        String content = string(object, key);
        if (content == null) {
            return 0L;
        }
        try {
            // Long.parseLong rejects decimals and exponents, so 3.0 or 1e3 read as 0 just like a
            // missing value.
            return Long.parseLong(content);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
