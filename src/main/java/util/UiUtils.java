/*
 * Static helpers for conversation-list text, dialogs, sticker-pack sheets and small styled views,
 * plus Parcel field readers, stream buffering, numeric and logging utilities. UI helpers resolve
 * colors through ThemeColors and scale sizes by display density, and several build on each other:
 * getConversationTitle feeds the picker, previews and avatar keys, createHeaderView supplies
 * headers for the sticker sheets, populateStickerPack hands its rows to buildStickerGrid, and
 * createActionButton uses getTintedIcon. The Parcel readers share one pattern: readFieldSize
 * decodes a field header, a zero size yields null, and after reading the position is moved to
 * start plus size. The only shared mutable state is the static reflection flags and fields that
 * flushThemedResourceCache fills on first use.
 */
package util;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.lifecycle.N_2;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Birthday;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.api.StickerPack;

import common.ThemeColors;

import app.factory.ServiceLocator;

import app.account.ConversationsState;
import app.account.GifRepository;

import domain.suffixes.Placeholders;

import app.media.AppInitializer;

import common.ClickListener;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.RadioSubmitListener;

import screens.EventTypes;
import screens.FaceKey;

import search.GifSearchState;

import chat.ClickableRow;
import chat.ItemLongClickListener;
import chat.PopularPacksBinder;
import chat.StickerAction;
import chat.StickerPackDetailBinder;
import chat.ThreadDialogClickListener;

import text.ApiPaths;

import ui.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

/**
 * Abstract base whose instance side is a window hook: onWindowReady does nothing unless
 * overridden, and configureWindow must be supplied by subclasses; every other member is static and
 * needs no instance.
 */
public abstract class UiUtils {

  /**
   * Empty by default, so subclasses override it only when they need the window.
   */
  public void onWindowReady(Window window) {
  }

  public abstract void configureWindow(
      androidx.activity.SystemBarStyle firstStyle,
      androidx.activity.SystemBarStyle secondStyle,
      Window window,
      View view,
      boolean firstFlag,
      boolean secondFlag);

  /**
   * Each Loaded flag records that the lookup for its matching field has been attempted, so a
   * failed lookup that left the field null is not retried on later calls.
   */
  public static boolean resourceCacheLoaded;
  public static boolean themedResourceCacheClassLoaded;
  public static boolean unthemedEntriesFieldLoaded;
  public static boolean themedEntriesFieldLoaded;

  /**
   * Reflection handles cached across calls; null means the lookup failed or has not run yet.
   */
  public static Field resourceCacheField;
  public static Class themedResourceCacheClass;
  public static Field unthemedEntriesField;
  public static Field themedEntriesField;

  /**
   * Offers only conversations where sending is permitted and the peer, if any, is not blocked;
   * with none it returns without showing anything. titles is built from transferableList in the
   * same order, and ThreadDialogClickListener receives that same list with items and callback, so
   * a tapped index selects the matching conversation.
   */
  public static void showConversationPicker(androidx.appcompat.app.AppCompatActivity context, List items, Function1 callback) {
    AppInitializer l = new AppInitializer(context, false);
    ServiceLocator serviceLocator = ServiceLocator.instance;
    Iterable all = (Iterable) ((ConversationsState) ServiceLocator.getChatStore().state.getValue()).conversations;
    ArrayList transferableList = new ArrayList();
    for (Object item : all) {
      Conversation conversation = (Conversation) item;
      if (conversation.getPermsOrDefault().send && !(conversation.peer != null && conversation.peer.blocked)) {
        transferableList.add(item);
      }
    }
    if (transferableList.isEmpty()) {
      return;
    }
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    builder.setTitle(R.string.destForward);
    ArrayList titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(transferableList, 10));
    Iterator iterator = transferableList.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      titles.add(getConversationTitle((Conversation) item, l));
    }
    // toArray into a String[] so the cast to CharSequence[] holds for setItems.
    CharSequence[] items2 = (CharSequence[]) titles.toArray(new String[0]);
    ThreadDialogClickListener listener = new ThreadDialogClickListener(transferableList, context, items, callback);
    builder.setItems(items2, listener);
    // A null listener on the negative button only closes the dialog.
    builder.setNegativeButton(R.string.cancel, null);
    builder.show();
  }

  /** Toast text once messages went to c: the forwarded label and the conversation's title. */
  public static String restrictionMessage(Conversation c, AppInitializer l) {
    return l.context.getString(R.string.message_forwarded) + ": " + getConversationTitle(c, l);
  }

  /**
   * Picks the first usable name in a fixed order: the self label, a non-empty alias, for groups or
   * channels a non-empty title or the new-thread label, then the peer's display name; it returns
   * an empty string when there is no peer or the peer has no display name. Alias and title are
   * returned as stored; the result of t4.o_2.n1 only decides whether they count as empty.
   */
  public static String getConversationTitle(Conversation c, AppInitializer l) {
    Context context = l.context;
    if (c.isSelf) {
      return context.getString(R.string.yourself);
    }

    String alias = c.alias;
    if (alias != null) {
      String trimmed = t4.o_2.n1(alias).toString();
      if (trimmed.length() != 0) {
        return alias;
      }
    }

    // A group or channel never falls through to the peer branch, even without a title.
    if (c.isGroupOrChannel()) {
      String title = c.title;
      if (title != null) {
        String trimmed = t4.o_2.n1(title).toString();
        if (trimmed.length() != 0) {
          return title;
        }
      }
      return context.getString(R.string.newThreadHead);
    }

    Peer peer = c.peer;
    if (peer != null) {
      String displayName = peer.getDisplayName();
      return displayName != null ? displayName : "";
    }

    return "";
  }

  /**
   * Appends one row to card: a divider when the card already has children, then a vertical layout
   * holding value and an optional label. value2 switches the value to the outgoing text color and
   * italic type and leaves it unselectable; otherwise it uses the incoming color and can be
   * selected and copied.
   */
  public static void addInfoRow(LinearLayout card, String value, String label, boolean value2) {
    Context context = card.getContext();
    float f = context.getResources().getDisplayMetrics().density;

    // Divider between rows, at least one pixel thick
    if (card.getChildCount() > 0) {
      View divider = new View(context);
      int attr = ThemeColors.resolveColor(context, R.attr.colorFaceBorder);
      divider.setBackgroundColor(attr);
      // The cast truncates, so at density 0.75 thickness is 0 and the check below raises it to 1
      // pixel.
      int thickness = (int) f;
      LinearLayout.LayoutParams dividerLayoutParams =
          new LinearLayout.LayoutParams(-1, thickness < 1 ? 1 : thickness);
      card.addView(divider, dividerLayoutParams);
    }

    // Value text
    LinearLayout linearLayout = new LinearLayout(context);
    LinearLayout rowLayout = linearLayout;
    linearLayout.setOrientation(1);
    // 12dp above and below the row; at density 2 this is 24 pixels.
    int verticalPadding = (int) (12 * f);
    linearLayout.setPadding(0, verticalPadding, 0, verticalPadding);

    TextView valueView = new TextView(context);
    valueView.setTextAppearance(R.style.TextConversation);
    valueView.setTextSize(17.0f);
    valueView.setText(value);
    int colorResId = value2 ? R.attr.colorTextOutgoing : R.attr.colorTextIncoming;
    int valueTextColor = ThemeColors.resolveColor(context, colorResId);
    valueView.setTextColor(valueTextColor);
    if (value2) {
      Typeface typeface = valueView.getTypeface();
      int style = Typeface.ITALIC;
      valueView.setTypeface(typeface, style);
    } else {
      valueView.setTextIsSelectable(true);
    }
    rowLayout.addView(valueView);

    // Secondary text, if present
    if (label != null) {
      TextView labelView = new TextView(context);
      labelView.setTextAppearance(R.style.TextConversation);
      labelView.setText(label);
      int labelColor = ThemeColors.resolveColor(context, R.attr.colorTextOutgoing);
      labelView.setTextColor(labelColor);
      int labelPadding = (int) (2 * f);
      labelView.setPadding(0, labelPadding, 0, 0);
      rowLayout.addView(labelView);
    }

    card.addView(rowLayout);
  }

  /**
   * Clears the unthemed entries of a ThemedResourceCache instance through reflection. The class
   * and field are resolved once; after the first attempt a null handle makes every later call
   * return at once. Each failure is logged and the method returns without clearing.
   */
  public static void flushThemedResourceCache(Object themedCache) {
    if (!themedResourceCacheClassLoaded) {
      try {
        themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
      } catch (ClassNotFoundException e) {
        Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
      }
      // Set even when the class is missing, so the lookup and its log happen only once while these
      // statics live.
      themedResourceCacheClassLoaded = true;
    }
    if (themedResourceCacheClass == null) {
      return;
    }

    if (!unthemedEntriesFieldLoaded) {
      try {
        unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
        // setAccessible lets get read the field regardless of its declared access.
        unthemedEntriesField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
      }
      unthemedEntriesFieldLoaded = true;
    }
    Field field2 = unthemedEntriesField;
    if (field2 == null) {
      return;
    }
    LongSparseArray unthemedEntries;
    try {
      unthemedEntries = (LongSparseArray) field2.get(themedCache);
    } catch (IllegalAccessException e) {
      Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
      unthemedEntries = null;
    }
    // A null array, from a failed read or an unset field, is skipped.
    if (unthemedEntries != null) {
      unthemedEntries.clear();
    }
  }

  /**
   * Returns true at the first character that is code 128 or above or a letter by
   * Character.isLetter; so "12-3" gives false while "a1" or any string with a non-ASCII character
   * gives true. An empty string returns false.
   */
  public static final boolean containsLetter(String source) {
    for (int i = 0; i < source.length(); i++) {
      char c = source.charAt(i);
      if (c >= 128 || Character.isLetter(c)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Adds a drop shadow scaled by density: blur radius 6dp and a downward offset of 1dp, so at
   * density 3 it is 18 pixels of blur shifted 3 pixels. Any color other than -1 switches to the
   * second shadow color.
   */
  public static void setTextShadow(TextView v, int color) {
    float res = v.getResources().getDisplayMetrics().density;
    int shadowColor = 0x73000000;
    float blurRadius = 6;
    float density = res;
    float y = res;
    if (color != -1) {
      shadowColor = -1929379841;
    }
    v.setShadowLayer(blurRadius * density, 0.0f, y, shadowColor);
  }

  /**
   * Shows a scrollable bottom sheet with a loading header right away, then passes a
   * StickerPackDetailBinder to w4.v_2.m; the binder receives packId, the container and sheet that
   * are already visible, onLoaded and the 16dp padding.
   */
  public static void showLoadingDialog(androidx.appcompat.app.AppCompatActivity activity, long packId, Function1 onLoaded) {
    float f = activity.getResources().getDisplayMetrics().density;
    int padding = (int) (16 * f);

    BottomSheetDialog sheet = new BottomSheetDialog(activity);
    LinearLayout container = new LinearLayout(activity);
    container.setOrientation(1);
    container.setPadding(padding, padding, padding, padding);
    ScrollView scrollView = new ScrollView(activity);
    scrollView.addView(container);
    sheet.setContentView(scrollView);

    String loadingText = activity.getString(R.string.loadingPack);
    container.addView(createHeaderView(activity, loadingText));
    // The sheet is shown before loading starts so the loading text appears at once.
    sheet.show();

    w4.v_2.m(
        N_2.c(activity),
        null,
        new StickerPackDetailBinder(packId, container, activity, sheet, onLoaded, padding, null),
        3);
  }

  /**
   * Inflates the report layout and requires three child views; missingId follows each check so the
   * NullPointerException below names the first one absent. One radio button is added per entry of
   * GifRepository.reportReasons, tagged with the raw reason, labelled by the string named
   * report_reasons_ plus the reason or the raw reason when no such string exists, and only the
   * first is checked.
   */
  public static void showReportDialog(androidx.appcompat.app.AppCompatActivity activity, int messageId, Long id) {
    View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_report, null, false);
    int missingId = R.id.report_title;
    if (ViewUtils.findChildViewById(rootView, R.id.report_title) != null) {
      missingId = R.id.report_content;
      EditText contentInput = (EditText) ViewUtils.findChildViewById(rootView, R.id.report_content);
      if (contentInput != null) {
        missingId = R.id.report_reasons;
        RadioGroup reasonsGroup = (RadioGroup) ViewUtils.findChildViewById(rootView, R.id.report_reasons);
        if (reasonsGroup != null) {
          // The binding's options and root are read back below as the RadioGroup and the
          // ScrollView.
          GifSearchState binding = new GifSearchState((ScrollView) rootView, contentInput, reasonsGroup, 6);
          int index = 0;
          for (Object item : (Iterable) GifRepository.reportReasons) {
            String reason = (String) item;
            RadioGroup target = (RadioGroup) binding.options;
            RadioButton button = new RadioButton(activity);
            // Generated ids keep buttons distinct within the group, which RadioGroup relies on to
            // keep one checked.
            int generatedId = View.generateViewId();
            button.setId(generatedId);
            button.setTag(reason);
            String translatedValue = ViewUtils.getStringByName(activity, "report_reasons_".concat(reason));
            String label = translatedValue != null ? translatedValue : reason;
            button.setText(label);
            boolean checked = index == 0;
            button.setChecked(checked);
            target.addView(button);
            index++;
          }

          // A non-null id selects the sendPeer title; a null id gives the plain report title.
          int titleRes = id != null ? R.string.sendPeer : R.string.report;
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
          builder.setTitle(titleRes);
          builder.setView((ScrollView) binding.root);
          builder.setPositiveButton(2131756388, null);
          builder.setNegativeButton(2131756378, null);
          androidx.appcompat.app.AlertDialog dialog = builder.show();
          // The listener is attached to the button of the shown dialog instead of through the
          // builder, so a press does not close the dialog on its own; RadioSubmitListener gets the
          // dialog along with the binding, messageId and id.
          Button sendButton = dialog.getButton(-1);
          sendButton.setOnClickListener(new RadioSubmitListener(binding, activity, messageId, id, dialog));
          return;
        }
      }
    }
    // Reached only when a required view is missing; getResourceName turns missingId into its
    // resource name for the message.
    String missingName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  /**
   * Returns null for a null drawable. With a tint list present the drawable is mutated before
   * being changed, so state shared with other drawables from the same resource is not altered, and
   * mode, when given, becomes its tint mode. Without a tint list the drawable is returned
   * unchanged.
   */
  public static Drawable applyTint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
    if (drawable == null) {
      return null;
    }
    if (tintList != null) {
      Drawable mutable = drawable.mutate();
      if (mode != null) {
        mutable.setTintMode(mode);
        drawable = mutable;
      } else {
        drawable = mutable;
      }
    }
    return drawable;
  }

  /**
   * Stacks drawable over bgDrawable in a LayerDrawable; if either is null the other is returned
   * alone. An expectedW or expectedH of -1 falls back to the foreground's intrinsic size, then the
   * background's.
   */
  public static Drawable layerDrawables(Drawable bgDrawable, Drawable drawable, int expectedW, int expectedH) {
    int w;
    int h;
    if (bgDrawable == null) {
      return drawable;
    }
    if (drawable == null) {
      return bgDrawable;
    }
    w = expectedW;
    if (w == -1) {
      w = drawable.getIntrinsicWidth();
      if (w == -1) {
        w = bgDrawable.getIntrinsicWidth();
      }
    }
    h = expectedH;
    if (h == -1) {
      h = drawable.getIntrinsicHeight();
      if (h == -1) {
        h = bgDrawable.getIntrinsicHeight();
      }
    }

    // Shrink the foreground to fit the background, keeping its aspect ratio
    if (w > bgDrawable.getIntrinsicWidth() || h > bgDrawable.getIntrinsicHeight()) {
      // Example: a 200x100 foreground in a 100x100 background has ratio 2, not below the
      // background's 1, so width becomes 100 and height 100 / 2 = 50; a 50x200 foreground has
      // ratio 0.25, so height becomes 100 and width 25.
      float ratio = (float) w / h;
      if (ratio >= ((float) bgDrawable.getIntrinsicWidth() / bgDrawable.getIntrinsicHeight())) {
        int highestOneBit = bgDrawable.getIntrinsicWidth();
        h = (int) (highestOneBit / ratio);
        w = highestOneBit;
      } else {
        int highestOneBit = bgDrawable.getIntrinsicHeight();
        w = (int) (ratio * highestOneBit);
        h = highestOneBit;
      }
    }
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, drawable});
    // Layer index 1 is the foreground, so only it is resized and given a gravity.
    layerDrawable.setLayerSize(1, w, h);
    layerDrawable.setLayerGravity(1, 17);
    return layerDrawable;
  }

  /**
   * Applies path to outline by API level: 30 and up accept any path, 29 tries it as convex and
   * leaves the outline as it was when setConvexPath rejects it, and older levels apply it only
   * when Path.isConvex is true.
   */
  public static void setOutlinePath(Outline outline, Path path) {
    int sdk = Build.VERSION.SDK_INT;
    if (sdk >= 30) {
      outline.setPath(path);
      return;
    }
    if (sdk >= 29) {
      try {
        outline.setConvexPath(path);
      } catch (IllegalArgumentException e) {
        // Ignored
      }
      return;
    }
    if (path.isConvex()) {
      outline.setConvexPath(path);
    }
  }

  /**
   * Returns a mutated drawable tinted with tintColor and bounded to an 18dp square, or null when
   * the resource yields nothing. mutate keeps the tint from reaching other drawables loaded from
   * the same resource, and the bounds matter because createActionButton passes the result to
   * setCompoundDrawablesRelative, which uses existing bounds.
   */
  public static Drawable getTintedIcon(androidx.appcompat.app.AppCompatActivity activity, int iconResId, int tintColor) {
    Drawable icon = activity.getDrawable(iconResId);
    if (icon != null) {
      Drawable mutable = icon.mutate();
      if (mutable != null) {
        mutable.setTint(tintColor);
        int iconSize = (int) (18 * activity.getResources().getDisplayMetrics().density);
        mutable.setBounds(0, 0, iconSize, iconSize);
        return mutable;
      }
    }
    return null;
  }

  /**
   * Redraws packView for one pack: a header of title and sticker count, a loading line when the
   * sticker list is empty, then a grid of the stickers; finally marks as selected the child of
   * selectionContainer whose tag equals pack.id and clears selection on the rest.
   */
  public static final void populateStickerPack(
      gifs.GifSearchState state,
      LinearLayout packView,
      LinearLayout selectionContainer,
      StickerPack pack,
      androidx.appcompat.app.AppCompatActivity activity,
      BottomSheetDialog sheet) {
    packView.removeAllViews();
    String title = pack.title;
    Integer count = pack.count;
    // The count is passed as the named argument count to the countStickers string.
    String countText = ViewUtils.formatString(
        activity, R.string.countStickers, new Pair[]{new Pair("count", count)});
    String headerText = title + "  ·  " + countText;
    packView.addView(createHeaderView(activity, headerText));

    List stickers = pack.stickers;
    // The grid is still built after the loading line; with no stickers it simply has no cells.
    if (stickers.isEmpty()) {
      String loadingText = activity.getString(R.string.loadingStickers);
      packView.addView(createHeaderView(activity, loadingText));
    }

    Iterable iterable = stickers;
    ArrayList clickableRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    Iterator iterator = iterable.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      Sticker sticker = (Sticker) item;
      String imageUrl = sticker.url;
      String side = "s";
      // cacheKey joins the side prefix and the sticker id through ApiPaths.concat and goes into
      // ClickableRow beside the image URL.
      String cacheKey = ApiPaths.concat(side, sticker.id);
      StickerAction handler = new StickerAction(sticker, 0);
      ClickableRow row = new ClickableRow(imageUrl, cacheKey, handler);
      clickableRows.add(row);
    }
    GridLayout gridView = buildStickerGrid(activity, clickableRows, sheet, state);
    packView.addView(gridView);

    int childCount = selectionContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = selectionContainer.getChildAt(i);
      Object tag = selectionContainer.getChildAt(i).getTag();
      Object packKey = pack.id;
      // Objects.equals tolerates a null tag, which then counts as unselected unless pack.id is
      // also null.
      boolean isSelected = Objects.equals(tag, packKey);
      child.setSelected(isSelected);
    }
  }

  /**
   * Replaces root's content with a loading header and passes a PopularPacksBinder built from the
   * activity, density, root and padding to w4.v_2.m.
   */
  public static final void showLoadingState(
      LinearLayout root,
      androidx.appcompat.app.AppCompatActivity activity,
      float density,
      int padding) {
    root.removeAllViews();
    String loadingText = activity.getString(R.string.loadingStickerPackList);
    root.addView(createHeaderView(activity, loadingText));

    w4.v_2.m(N_2.c(activity),
        null,
        new PopularPacksBinder(activity, density, root, padding, null),
        3);
  }

  /**
   * Plain text line with 4dp top and bottom padding; at density 2.5 the cast gives 10 pixels on
   * each side.
   */
  public static TextView createHeaderView(androidx.appcompat.app.AppCompatActivity activity, String text) {
    TextView view = new TextView(activity);
    view.setTextAppearance(2131821040);
    view.setText(text);
    float f = 4;
    view.setPadding(0, (int) (activity.getResources().getDisplayMetrics().density * f), 0,
        (int) (f * activity.getResources().getDisplayMetrics().density));
    return view;
  }

  /**
   * Builds a clickable label with a leading icon tinted in the text color: the highlight color
   * when highlighted, else the outgoing text color. Only highlighted buttons get a rounded 14dp
   * background in the highlight color at alpha 40 out of 255. onClick is wrapped in a
   * ClickListener.
   */
  public static TextView createActionButton(androidx.appcompat.app.AppCompatActivity activity, int iconResId, String text, boolean highlighted, Function0 onClick) {
    float f = activity.getResources().getDisplayMetrics().density;
    int colorAttr;
    if (highlighted) {
      colorAttr = R.attr.colorHighlight;
    } else {
      colorAttr = R.attr.colorTextOutgoing;
    }
    int currentAction = ThemeColors.resolveColor(activity, colorAttr);

    // Create TextView
    TextView textView = new TextView(activity);
    textView.setTextAppearance(R.style.TextConversation);
    Typeface typeface = textView.getTypeface();
    int bold = Typeface.BOLD;
    textView.setTypeface(typeface, bold);
    textView.setText(text);
    textView.setGravity(17);
    textView.setTextColor(currentAction);

    // May be null, in which case no start drawable is shown.
    Drawable icon = getTintedIcon(activity, iconResId, currentAction);

    textView.setCompoundDrawablesRelative(icon, null, null, null);
    textView.setCompoundDrawablePadding((int) (6 * f));

    if (highlighted) {
      // Create GradientDrawable
      GradientDrawable gd = new GradientDrawable();
      gd.setCornerRadius(14 * f);
      int currentTintList = ThemeColors.resolveColor(activity, R.attr.colorHighlight);
      int bgColor = ColorUtils.setAlphaComponent(currentTintList, 40);
      gd.setColor(bgColor);
      textView.setBackground(gd);
    }

    textView.setOnClickListener(new ClickListener(onClick, 14));
    return textView;
  }

  /**
   * Lays clickableRows out as a 5-column grid of square image cells whose side is the screen width
   * minus 24dp, divided by 5: at 1080 pixels and density 3 that is (1080 - 72) / 5 = 201 pixels.
   * Each cell gets a state-list animator plus a click and a long-click listener bound to its row,
   * the sheet and state.
   */
  public static GridLayout buildStickerGrid(
      androidx.appcompat.app.AppCompatActivity activity, ArrayList clickableRows, BottomSheetDialog sheet, gifs.GifSearchState state) {
    // Get display metrics
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    float density = dm.density;
    int cols = 5;
    int padding = (int) (24 * density);

    // Create GridLayout
    GridLayout gridView = new GridLayout(activity);
    gridView.setColumnCount(cols);

    // Calculate cell size
    DisplayMetrics dm2 = activity.getResources().getDisplayMetrics();
    int screenWidth = dm2.widthPixels;
    int cellSize = (screenWidth - padding) / cols;
    int innerPadding = (int) (6 * density);

    // Add sticker cells
    Iterator iterator = clickableRows.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      final ClickableRow sticker = (ClickableRow) item;

      ImageView cell = new ImageView(activity);
      GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
      lp.width = cellSize;
      lp.height = cellSize;
      cell.setLayoutParams(lp);
      cell.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);

      ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
      cell.setScaleType(scaleType);

      int animRes = 2130837538;
      StateListAnimator animator = AnimatorInflater.loadStateListAnimator(activity, animRes);
      cell.setStateListAnimator(animator);

      // No image request is made when title is null; the cell stays empty but still gets its
      // listeners. title is the request data and subtitle, when present, serves as both the memory
      // and disk cache key.
      String url1 = sticker.title;
      if (url1 != null) {
        String url2 = sticker.subtitle;
        ServiceLocator serviceLocator = ServiceLocator.instance;
        coil.ImageLoader loader = ServiceLocator.getSyncManager();
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(cell.getContext());
        builder.data(url1);
        builder.target(cell);
        if (url2 != null) {
          builder.memoryCacheKey(url2);
          builder.diskCacheKey(url2);
        }
        // enqueue loads asynchronously and sets the result on the cell, which is the request
        // target.
        loader.enqueue(builder.build());
      }

      // Set click listener
      common.ActionClickListener clickListener = new common.ActionClickListener(sticker, sheet, state, 12);
      cell.setOnClickListener(clickListener);

      // Set long click listener
      ItemLongClickListener longClickListener = new ItemLongClickListener(sticker, activity, sheet, state);
      cell.setOnLongClickListener(longClickListener);

      gridView.addView(cell);
    }

    return gridView;
  }

  /**
   * okhttp3.Headers.of takes alternating names and values and throws IllegalArgumentException for
   * an odd count.
   */
  public static okhttp3.Headers buildHeaders(String... inputNamesAndValues) {
    return okhttp3.Headers.of(inputNamesAndValues);
  }

  /**
   * Builds the avatar key from a kind character and an id: 'g' with the conversation's id and
   * avatar for groups or channels, 'u' with the peer's id and avatar when there is a peer, and 'c'
   * with the conversation id and no avatar otherwise. Every case carries the title from
   * getConversationTitle.
   */
  public static FaceKey createAvatarInfo(Conversation c, AppInitializer l) {
    String title = getConversationTitle(c, l);
    if (c.isGroupOrChannel()) {
      return new FaceKey('g', c.id, title, c.avatarUrl, c.avatarVersion);
    } else {
      Peer peer = c.peer;
      if (peer != null) {
        return new FaceKey('u', peer.id, title, peer.avatarUrl, peer.avatarVersion);
      }
      return new FaceKey('c', c.id, title, null, null);
    }
  }

  /**
   * Chooses the preview line in order: a localized system-event text, non-empty last text, a label
   * for a known media type, then a fallback by conversation kind; an empty string when nothing
   * applies.
   */
  public static String getConversationPreview(Conversation c, AppInitializer l) {
    int memberCount = c.memberCount;
    String lastText = c.lastText;
    Context context = l.context;
    Number systemType = c.lastSystemEvent;
    // System events are shown through a "row_system_" string template
    if (systemType != null) {
      // The event code is looked up in EventTypes.eventTypes and its name turned to snake case to
      // find the string; a missing name or string falls through to the checks below.
      int type = systemType.intValue();
      String target = lastText == null ? "" : lastText;
      String typeName = (String) ((Map) EventTypes.eventTypes).get(type);
      String template;
      String localeStr;
      if (typeName != null
          && (template = ViewUtils.getStringByName(
              context, "row_system_".concat(EventTypes.toSnakeCase(typeName)))) != null) {
        // Both the title and target placeholders get lastText, or an empty string when it is null.
        localeStr = Placeholders.render(
            template, MapsKt.mapOf(new Pair("title", target), new Pair("target", target)));
      } else {
        localeStr = null;
      }
      if (localeStr != null) {
        return localeStr;
      }
    }
    // Returned as stored; t4.o_2.n1 only decides whether it counts as empty.
    if (lastText != null) {
      String trimmed = t4.o_2.n1(lastText).toString();
      if (trimmed.length() != 0) {
        return lastText;
      }
    }
    String mediaType = c.lastMediaType;
    if (mediaType != null) {
      // Unknown media types match no case and fall through to the kind fallback.
      switch (mediaType) {
        case "video":
          String videoStr = context.getString(R.string.attachVideo);
          return videoStr;
        case "gif":
          String gifStr = context.getString(R.string.attachGif);
          return gifStr;
        case "image":
          String imageStr = context.getString(R.string.attachImage);
          return imageStr;
        case "sticker":
          String stickerStr = context.getString(R.string.sticker);
          return stickerStr;
        case "poll":
          String pollStr = context.getString(R.string.poll);
          return pollStr;
      }
    }
    // isChannel is tested before isGroupOrChannel, so a conversation passing both takes the
    // getItemCountDescription branch.
    if (c.isSelf) {
      return context.getString(R.string.chatPreview);
    } else if (c.isChannel()) {
      return l.getItemCountDescription(memberCount);
    } else if (c.isGroupOrChannel()) {
      return l.getItemCountText(memberCount);
    } else {
      Peer peer = c.peer;
      if (peer != null) {
        // Yields @username only when the username is non-empty by t4.o_2.n1; otherwise the empty
        // string below is returned.
        String username = peer.username;
        if (username != null) {
          String trimmedUsername = t4.o_2.n1(username).toString();
          String emptyOrNotValue = trimmedUsername.length() != 0 ? username : null;
          if (emptyOrNotValue != null) {
            return "@".concat(emptyOrNotValue);
          }
        }
      }
    }
    return "";
  }

  /**
   * Formats a birthday with an abbreviated month, adding the year only when bd.year is set;
   * returns null when month is outside 1 to 12 or day outside 1 to 31.
   */
  public static String formatBirthday(Context context, Birthday bd) {
    Integer year = bd.year;
    int day = bd.day;
    int month = bd.month;
    if (1 <= month && month < 13 && 1 <= day && day < 32) {
      Calendar calendar = Calendar.getInstance();
      // clear zeroes every field so the time of day does not come from the current moment;
      // Calendar months start at 0, so month 3 is set as index 2 below.
      calendar.clear();
      // Without a year, a leap year is used so that Feb 29 stays valid
      calendar.set(year != null ? year.intValue() : 2000, month - 1, day);
      int flags = (year != null ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR)
          | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE;
      return DateUtils.formatDateTime(context, calendar.getTimeInMillis(), flags);
    }
    return null;
  }

  /**
   * Prefixes str with "TRuntime."; before API 26 the result is cut to 23 characters, so with the
   * 9-character prefix only the first 14 characters of str remain.
   */
  public static String makeLogTag(String str) {
    String tag = "TRuntime.".concat(str);
    if (Build.VERSION.SDK_INT >= 26) {
      return tag;
    }
    // Log tags are limited to 23 characters before API 26
    String concatenated = "TRuntime.".concat(str);
    if (concatenated.length() > 23) {
      concatenated = concatenated.substring(0, 23);
    }
    return concatenated;
  }

  /**
   * Formats and logs only when Log.isLoggable accepts the tag at level 3, so String.format is
   * skipped otherwise; str2 is a format string taking obj as its single argument.
   */
  public static void logDebug(String str, String str2, Object obj) {
    String tag = makeLogTag(str);
    int logLevel = 3;
    if (Log.isLoggable(tag, logLevel)) {
      String formatted = String.format(str2, Arrays.copyOf(new Object[]{obj}, 1));
      Log.d(tag, formatted);
    }
  }

  /**
   * Same gate at level 6 before Log.e; the message is logged as given, without formatting.
   */
  public static void logError(String str, String str2, Exception exception) {
    String tag = makeLogTag(str);
    int logLevel = 6;
    if (Log.isLoggable(tag, logLevel)) {
      Log.e(tag, str2, exception);
    }
  }

  /**
   * Suspends the calling coroutine until loadTask completes by enqueuing it with a callback built
   * from the continuation; cancelling the coroutine runs CancelOnError, which holds the call.
   * getResult returns the suspension marker when no result is ready yet, so the caller suspends
   * until the callback resumes it.
   */
  public static final Object awaitCoroutine(okhttp3.Call loadTask, kotlin.coroutines.Continuation continuation) {
    kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
    // Must run before the continuation is used so cancellation of the parent job is observed.
    cancellableContinuation.initCancellability();
    app.network.CancelOnError cancelHandler = new app.network.CancelOnError(loadTask);
    cancellableContinuation.invokeOnCancellation(cancelHandler);
    F4.b_2 callback = new F4.b_2(cancellableContinuation);
    loadTask.enqueue(callback);
    return cancellableContinuation.getResult();
  }

  /**
   * Ensures the constant 16842912 is in the state array: returns iArr itself when the constant
   * appears before any 0, writes it into a copy at the first 0 slot, and when neither occurs
   * returns a copy one longer with it at the end. Example: {5, 0, 7} gives {5, 16842912, 7}; {5,
   * 7} gives {5, 7, 16842912}.
   */
  public static int[] withCheckedState(int[] iArr) {
    for (int i = 0; i < iArr.length; i++) {
      int iArri = iArr[i];
      if (iArri != 16842912) {
        if (iArri == 0) {
          int[] iArrCopyOf = (int[]) iArr.clone();
          iArrCopyOf[i] = 16842912;
          return iArrCopyOf;
        }
      } else {
        return iArr;
      }
    }
    int[] Arr = Arrays.copyOf(iArr, iArr.length + 1);
    Arr[iArr.length] = 16842912;
    return Arr;
  }

  /**
   * Alternates characters starting with a; a must be as long as b or one longer, or
   * IllegalArgumentException is thrown. Example: "ace" and "bd" give "abcde".
   */
  public static String interleave(String a, String b) {
    int lengthDiff = a.length() - b.length();
    if (lengthDiff < 0 || lengthDiff > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    StringBuilder sb = new StringBuilder(b.length() + a.length());
    for (int i = 0; i < a.length(); i++) {
      sb.append(a.charAt(i));
      if (b.length() > i) {
        sb.append(b.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * Rounds via Math.round and saturates outside the int range, so 3.0E9 returns 2147483647 and
   * -3.0E9 returns Integer.MIN_VALUE; NaN throws instead of becoming 0.
   */
  public static int roundDoubleToInt(double x) {
    if (Double.isNaN(x)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    if (x > 2.147483647E09) {
      return Integer.MAX_VALUE;
    }
    if (x < -2.147483648E09) {
      return Integer.MIN_VALUE;
    }
    return (int) Math.round(x);
  }

  /**
   * Math.round(float) already saturates at the int range, so only NaN, which it would turn into 0,
   * needs a check.
   */
  public static int roundFloatToInt(float x) {
    if (Float.isNaN(x)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    return Math.round(x);
  }

  /**
   * Linear interpolation without clamping: amount 0 gives start, 1 gives stop, 0.25 between 0 and
   * 100 gives 25, and amounts outside 0 to 1 extrapolate.
   */
  public static float lerp(float start, float stop, float amount) {
    return amount * stop + (1.0f - amount) * start;
  }

  /**
   * Reads attribute id from the Animation_Activity style and returns its resource id, or -1 when
   * the style does not set it; the TypedArray is recycled because instances are pooled.
   */
  public static int getThemeResourceId(Context context, int id) {
    TypedArray a = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{id});
    int resId = a.getResourceId(0, -1);
    a.recycle();
    return resId;
  }

  /**
   * Throws when parsing did not stop exactly at end, whether it read too far or too little.
   */
  public static void checkEndPosition(Parcel parcel, int end) {
    int position = parcel.dataPosition();
    if (position != end) {
      String msg = "Overread allowed size end=" + end;
      throw new SafeParcelReader.ParseException(msg, parcel);
    }
  }

  /**
   * Reads the header int and its size, then requires the header's low 16 bits to equal 20293;
   * returns the end position start + size. An end below start, from int overflow on a huge size,
   * or past dataSize throws.
   */
  public static int readObjectHeader(Parcel parcel) {
    int head = parcel.readInt();
    int size = readFieldSize(parcel, head);
    int start = parcel.dataPosition();
    char f = (char) head;
    int postRes = f;
    int type = 20293;
    if (postRes != type) {
      String hex = Integer.toHexString(head);
      throw new SafeParcelReader.ParseException("Expected object header. Got 0x" + hex, parcel);
    } else {
      int end = start + size;
      if (end < start || end > parcel.dataSize()) {
        String msg = "Size read is invalid start=" + start + " end=" + end;
        throw new SafeParcelReader.ParseException(msg, parcel);
      }
      return end;
    }
  }

  /**
   * A field header keeps its size in the high 16 bits; when those bits are all ones the real size
   * follows as the next int. Example: 0x0008_0003 gives 8 without reading, while 0xFFFF_0003 reads
   * the size from the parcel.
   */
  public static int readFieldSize(Parcel parcel, int fieldHeader) {
    int removeRes = fieldHeader & 0xFFFF_0000;
    int shouldReadFromParcel = 0xFFFF_0000;
    if (removeRes != shouldReadFromParcel) {
      return (char) (fieldHeader >> 16);
    }
    return parcel.readInt();
  }

  /**
   * Moves past the field body without reading it, using the size decoded from the header.
   */
  public static void skipField(Parcel parcel, int fieldHeader) {
    int fieldSize = readFieldSize(parcel, fieldHeader);
    int newPosition = parcel.dataPosition() + fieldSize;
    parcel.setDataPosition(newPosition);
  }

  /**
   * The size may come from the parcel, so this call advances the position when the header holds
   * the all-ones marker.
   */
  public static void enforceHeaderSize(Parcel parcel, int fieldHeader, int expectedSize) {
    int fieldSize = readFieldSize(parcel, fieldHeader);
    if (fieldSize != expectedSize) {
      String hex = Integer.toHexString(fieldSize);
      String msg = "Expected size " + expectedSize + " got " + fieldSize + " (0x" + hex + ")";
      throw new SafeParcelReader.ParseException(msg, parcel);
    }
  }

  /**
   * Unlike enforceHeaderSize, compares the given value directly and reads nothing from the parcel.
   */
  public static void enforceSize(Parcel parcel, int fieldHeader, int expectedSize) {
    if (fieldHeader != expectedSize) {
      String hex = Integer.toHexString(fieldHeader);
      String msg = "Expected size " + expectedSize + " got " + fieldHeader + " (0x" + hex + ")";
      throw new SafeParcelReader.ParseException(msg, parcel);
    }
  }

  public static boolean readBoolean(Parcel parcel, int fieldHeader) {
    // Fixed-width fields must declare exactly 4 bytes (8 for long), or a SafeParcelReader.ParseException is thrown before
    // anything is read.
    enforceHeaderSize(parcel, fieldHeader, 4);
    // Any nonzero int reads as true.
    int value = parcel.readInt();
    return value != 0;
  }

  public static int readIntValue(Parcel parcel, int fieldHeader) {
    enforceHeaderSize(parcel, fieldHeader, 4);
    return parcel.readInt();
  }

  public static long readLongValue(Parcel parcel, int fieldHeader) {
    enforceHeaderSize(parcel, fieldHeader, 8);
    return parcel.readLong();
  }

  /**
   * A zero size returns null and leaves the position just after the header. Otherwise the position
   * is reset to start + size after reading, so the next header is read at the declared end even if
   * the value used fewer bytes.
   */
  public static IBinder readIBinder(Parcel parcel, int fieldHeader) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    IBinder message = parcel.readStrongBinder();
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * Same size rule as readIBinder, applied to a Bundle.
   */
  public static Bundle readBundleField(Parcel parcel, int fieldHeader) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    Bundle message = parcel.readBundle();
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * A zero size means null, not an empty array.
   */
  public static byte[] readByteArrayField(Parcel parcel, int fieldHeader) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    byte[] message = parcel.createByteArray();
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * creator reads from the current position; how much it consumes does not matter because the
   * position is reset to the declared end afterwards.
   */
  public static Parcelable readParcelableField(Parcel parcel, int fieldHeader, Parcelable.Creator creator) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    Parcelable message = (Parcelable) creator.createFromParcel(parcel);
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * A zero size gives null rather than an empty string.
   */
  public static String readStringField(Parcel parcel, int fieldHeader) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    String message = parcel.readString();
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * Same size rule; a zero size gives null, not an empty list.
   */
  public static ArrayList readStringListField(Parcel parcel, int fieldHeader) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    ArrayList message = parcel.createStringArrayList();
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * creator builds each element; the position is then reset to the field's declared end.
   */
  public static Object[] readTypedArrayField(Parcel parcel, int fieldHeader, Parcelable.Creator creator) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    Object[] message = parcel.createTypedArray(creator);
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * Same as readTypedArrayField but returns an ArrayList.
   */
  public static ArrayList readTypedListField(Parcel parcel, int fieldHeader, Parcelable.Creator creator) {
    int size = readFieldSize(parcel, fieldHeader);
    int startPosition = parcel.dataPosition();
    boolean sizeNotZero = size != 0;
    if (!sizeNotZero) {
      return null;
    }
    ArrayList message = parcel.createTypedArrayList(creator);
    parcel.setDataPosition(size + startPosition);
    return message;
  }

  /**
   * Checks min first, so when min exceeds max an input below min returns min and any other input
   * returns max.
   */
  public static int clamp(int input, int min, int max) {
    if (input < min) {
      return min;
    }
    if (input > max) {
      return max;
    }
    return input;
  }

  /**
   * Grows by about half plus one; if that is still below minCapacity it jumps to the power of two
   * at or above minCapacity. Example: 10 and 12 give 16; 10 and 40 give 64 since highestOneBit(39)
   * is 32. A negative minCapacity throws AssertionError, and an overflowed result is capped at
   * Integer.MAX_VALUE.
   */
  public static int growCapacity(int oldCapacity, int minCapacity) {
    if (minCapacity < 0) {
      throw new AssertionError("cannot store more than MAX_VALUE elements");
    }
    int nextCapacity = oldCapacity + (oldCapacity >> 1) + 1;
    if (nextCapacity < minCapacity) {
      nextCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
    }
    if (nextCapacity < 0) {
      nextCapacity = Integer.MAX_VALUE;
    }
    return nextCapacity;
  }

  /**
   * Reads the whole stream into buffers of growing size, then joins them once. The first buffer is
   * 128 bytes, since highestOneBit(0) * 2 is 0 and the floor is 128; each next one is four times
   * larger below 4096 and twice after, giving 128, 512, 2048, 8192, 16384. The total is limited to
   * 2147483639 bytes, and the stream is not closed here.
   */
  public static byte[] toByteArray(java.io.InputStream stream) throws IOException {
    ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
    int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
    int totalLength = 0;
    while (totalLength < 2147483639) {
      // Caps the last buffer so the total cannot pass the limit.
      int chunkSize = Math.min(bufferSize, 2147483639 - totalLength);
      byte[] buffer = new byte[chunkSize];
      buffers.add(buffer);
      int offset = 0;
      while (offset < chunkSize) {
        int read = stream.read(buffer, offset, chunkSize - offset);
        // End of stream may land mid-buffer; combineBuffers copies only the totalLength bytes
        // actually read.
        if (read == -1) {
          return combineBuffers(buffers, totalLength);
        }
        offset += read;
        totalLength += read;
      }
      // Grow the next buffer, saturating at the int range
      long nextSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
      if (nextSize > 2147483647L) {
        bufferSize = Integer.MAX_VALUE;
        continue;
      }
      if (nextSize < -2147483648L) {
        bufferSize = Integer.MIN_VALUE;
        continue;
      }
      bufferSize = (int) nextSize;
    }
    // Reached only once the limit is filled; one more byte shows the input is larger, which throws
    // OutOfMemoryError.
    if (stream.read() != -1) {
      throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
    return combineBuffers(buffers, 2147483639);
  }

  /**
   * Returns the first buffer itself when it holds exactly totalLength bytes, saving a copy;
   * otherwise copies it into a result of totalLength bytes and fills the rest from later buffers
   * in order, the last one partly. A 128-byte first buffer with 50 bytes read is truncated to 50
   * and the loop does not run, as remaining is negative. An empty deque gives an empty array.
   */
  public static byte[] combineBuffers(ArrayDeque deque, int totalLength) {
    if (deque.isEmpty()) {
      return new byte[0];
    }
    byte[] first = (byte[]) deque.remove();
    if (first.length == totalLength) {
      return first;
    }
    int remaining = totalLength - first.length;
    byte[] result = Arrays.copyOf(first, totalLength);
    int count;
    for (; remaining > 0; remaining -= count) {
      byte[] buffer = (byte[]) deque.remove();
      count = Math.min(remaining, buffer.length);
      System.arraycopy(buffer, 0, result, totalLength - remaining, count);
    }
    return result;
  }

  /**
   * Copies in 8192-byte chunks until read returns -1; neither stream is flushed or closed here.
   */
  public static void copyStream(InputStream input, OutputStream output) throws IOException {
    byte[] buffer = new byte[8192];
    for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
      output.write(buffer, 0, read);
    }
  }

  /**
   * Maps 0 to 5 onto 1 to 6; any other input, negatives included, also gives 1, the same as 0.
   */
  public static int toEnumValue(int enumValue) {
    switch (enumValue) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      case 3:
        return 4;
      case 4:
        return 5;
      case 5:
        return 6;
      default:
        return 1;
    }
  }

  /**
   * Finds a content provider answering the emoji font action, takes the first whose application
   * has the system flag, and builds a FontRequest from its authority, package and signing
   * certificates. Returns null when no such provider exists or its package cannot be looked up,
   * the latter logged through Log.wtf; otherwise the request is passed with the context to f0.t_2.
   */
  public static f0.t_2 findEmojiFontProvider(Context context) {
    PackageManager packageManager = context.getPackageManager();
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
    Intent queryIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
    List<ResolveInfo> queryIntentContentProviders = packageManager.queryIntentContentProviders(queryIntent, 0);
    Iterator<ResolveInfo> iterator = queryIntentContentProviders.iterator();
    ProviderInfo providerInfo;
    while (true) {
      boolean hasNext = iterator.hasNext();
      if (!hasNext) {
        providerInfo = null;
        break;
      }
      // Entries without providerInfo are skipped; if the loop ends without a match providerInfo is
      // set to null.
      providerInfo = iterator.next().providerInfo;
      if (providerInfo == null) {
        continue;
      }
      ApplicationInfo applicationInfo = providerInfo.applicationInfo;
      // Only providers from system apps are accepted
      if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
        break;
      }
    }
    FontRequest emojiProviderRequest = null;
    if (providerInfo != null) {
      try {
        String emojiAuthority = providerInfo.authority;
        String emojiPackageName = providerInfo.packageName;
        Signature[] signatures = packageManager.getPackageInfo(emojiPackageName, 64).signatures;
        ArrayList signatureList = new ArrayList();
        int length = signatures.length;
        for (int i = 0; i < length; i++){
          Signature sig = signatures[i];
          byte[] bytes = sig.toByteArray();
          signatureList.add(bytes);
        }
        // All signatures of the package form one certificate set, wrapped in a single-element list
        // because FontRequest takes a list of such sets.
        List certificates = Collections.singletonList(signatureList);
        String name = "emojicompat-emoji-font";
        emojiProviderRequest = new FontRequest(emojiAuthority, emojiPackageName, name, certificates);
      } catch (PackageManager.NameNotFoundException e) {
        Log.wtf("emoji2.text.DefaultEmojiConfig", e);
      }
    }

    return emojiProviderRequest == null ? null : new f0.t_2(context, emojiProviderRequest);
  }
}
