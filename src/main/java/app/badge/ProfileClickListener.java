/*
 * Dispatches taps on the profile screen by an action index fixed at construction, with one
 * listener instance per view. Indices 0 to 8 navigate, open the avatar viewer or picker, show the
 * options menu or the logout confirmation, or start the edit, frames or delete-account screens.
 * Any other index builds a bottom-sheet badge color picker entirely in code. The picker keeps its
 * state in Kotlin Ref holders and a list of swatch cells, and all of these are handed to the
 * listener objects attached to its views, so a change made by one listener is seen by the rest.
 */
package app.badge;

import app.velvilin.lite.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.frames.FramesActivity;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import app.velvilin.lite.ui.settings.DeleteAccountActivity;

import avatar.AvatarPicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import common.BadgeStyles;
import common.ColorUtilKt;
import common.Dialogs;
import common.DismissClickListener;

import databinding.ProfileBinding;

import app.factory.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.ui2.OptionsDialog;

import navigation.ScreenNavigator;

import theme.ThemeColors;

import ui.MessageUi;

import chat.ImageViewerIntents;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * Reads the session's current Self at click time instead of caching it, so each tap sees the
 * latest profile; the cases that need it do nothing while it is null.
 */
public final class ProfileClickListener implements View.OnClickListener {
  public final int action;
  public final ProfileFragment fragment;

  public ProfileClickListener(ProfileFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    ProfileFragment fragment = this.fragment;
    // Indices 0 and 1 share one navigate call; the others match the indices ProfileFragment
    // assigns to its rows and buttons.
    switch (action) {
      case 0:
        ScreenNavigator.navigate((androidx.appcompat.app.AppCompatActivity) fragment.requireActivity());
        return;
      case 1:
        ScreenNavigator.navigate((androidx.appcompat.app.AppCompatActivity) fragment.requireActivity());
        return;
      case 2:
        {
          ServiceLocator locator = ServiceLocator.instance;
          Self self = (Self) ServiceLocator.getSession().selfState.getValue();
          // With no profile state in the session the tap is ignored.
          if (self != null) {
            String avatarUrl = self.avatarUrl;
            if (avatarUrl != null) {
              Context context = fragment.requireContext();
              // The viewer receives the profile id negated after widening to long; an id of 42
              // becomes -42.
              long ownerId = -(long) self.id;
              fragment.startActivity(ImageViewerIntents.createUrlViewerIntent(context, avatarUrl, ownerId));
            } else {
              // Without an avatar the tap goes straight to picking one; avatarPicker is set in
              // ProfileFragment.onCreate, and a null here raises Kotlin's uninitialized-property
              // exception.
              AvatarPicker picker = fragment.avatarPicker;
              if (picker != null) {
                picker.open();
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("avatarPicker");
              }
            }
          }
          return;
        }
      case 3:
        {
          ServiceLocator locator = ServiceLocator.instance;
          Self self = (Self) ServiceLocator.getSession().selfState.getValue();
          if (self != null) {
            OptionsDialog options = new OptionsDialog(fragment.requireContext(), 3);
            String backgroundTitle = fragment.getString(2131756258);
            // The background item is always added and opens the background screen through action
            // 0.
            options.addItem(2131165448, backgroundTitle, false, new ProfileActionCallback(fragment, 0));
            // Removing the avatar is offered only when one is set, so the menu holds one or two
            // items.
            if (self.avatarUrl != null) {
              String removeTitle = fragment.getString(2131756223);
              options.addItem(2131165467, removeTitle, true, new ProfileActionCallback(fragment, 1));
            }
            ProfileBinding binding = fragment.binding;
            // Anchoring to the more button reads the fragment's binding, which exists only while
            // the fragment's view does.
            options.show(binding.moreButton, false);
          }
          return;
        }
      case 4:
        {
          AvatarPicker picker = fragment.avatarPicker;
          if (picker != null) {
            picker.open();
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("avatarPicker");
          }
          return;
        }
      case 5:
        fragment.startActivity(new Intent(fragment.requireContext(), EditProfileActivity.class));
        return;
      case 6:
        {
          Context context = fragment.requireContext();
          fragment.startActivity(new Intent(context, FramesActivity.class));
          return;
        }
      case 7:
        {
          List durations = Dialogs.MUTE_DURATIONS;
          Context context = fragment.requireContext();
          String title = fragment.getString(2131756488);
          String message = fragment.getString(2131756488);
          // Confirming runs ProfileActionCallback action 2, which passes a ChatLoadAction to
          // w4.v_2.m.
          Dialogs.showConfirmDialog(context, null, title, message, false, new ProfileActionCallback(fragment, 2));
          return;
        }
      case 8:
        fragment.startActivity(new Intent(fragment.requireContext(), DeleteAccountActivity.class));
        return;
      default:
        {
          // Badge color picker dialog
          androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) fragment.requireActivity();
          ServiceLocator locator = ServiceLocator.instance;
          Self self = (Self) ServiceLocator.getSession().selfState.getValue();
          if (self != null) {
            // Every size below is a dp value times density, truncated to whole pixels; at density
            // 2.0 the outer padding is 40 px and the badge preview 72 px.
            float density = activity.getResources().getDisplayMetrics().density;
            // A premium level of 0 or below is drawn as level 1, so swatches and preview always
            // get a level of at least 1.
            int currentLevel = Math.max(1, self.premiumLevel);
            // Ref holders give the many listener objects one shared, mutable copy of the chosen
            // color, the hidden flag and the reflowing flag.
            Ref.ObjectRef currentColor = new Ref.ObjectRef();
            String savedColor = self.premiumBadgeColor;
            if (savedColor != null) {
              // Only a valid hex color is taken over as the current choice
              if (!ColorUtilKt.HEX_COLOR_PATTERN.matches(savedColor)) {
                savedColor = null;
              }
            } else {
              savedColor = null;
            }
            // currentColor starts as null when nothing is saved or the saved text fails the
            // pattern, the same value the no-color swatch carries.
            currentColor.element = savedColor;
            BooleanRef currentHidden = new BooleanRef();
            currentHidden.element = self.premiumBadgeHidden;
            // reflowing starts false and is handed to every listener and to InputWatcher, so they
            // all read and write one flag.
            BooleanRef reflowing = new BooleanRef();
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            // Orientation 1 is vertical; the header and the confirm row keep the default
            // horizontal layout.
            root.setOrientation(1);
            int outerPadding = (int) (20 * density);
            int widePadding = (int) (16 * density);
            root.setPadding(outerPadding, outerPadding, outerPadding, widePadding);
            LinearLayout header = new LinearLayout(activity);
            header.setGravity(16);
            ImageView badge = new ImageView(activity);
            int smallSpacing = (int) (6 * density);
            badge.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing);
            int badgeSize = (int) (36 * density);
            header.addView(badge, new LinearLayout.LayoutParams(badgeSize, badgeSize));
            LinearLayout titles = new LinearLayout(activity);
            titles.setOrientation(1);
            int mediumSpacing = (int) (12 * density);
            titles.setPadding(mediumSpacing, 0, 0, 0);
            TextView titleView = new TextView(activity);
            titleView.setTextAppearance(2131821042);
            titleView.setText(2131756035);
            titles.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setTextAppearance(2131821040);
            messageView.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            messageView.setText(2131756030);
            titles.addView(messageView);
            // Width 0 with weight 1 lets the titles take the space the 36 dp badge leaves; -2 is
            // wrap_content height.
            header.addView(titles, new LinearLayout.LayoutParams(0, -2, 1.0F));
            root.addView(header);
            // The check box and its two texts form one row; both the row and the box get their own
            // click listener further down.
            CheckBox confirmCheck = new CheckBox(activity);
            LinearLayout confirmRow = new LinearLayout(activity);
            confirmRow.setGravity(48);
            int sectionSpacing = (int) (14 * density);
            confirmRow.setPadding(0, sectionSpacing, 0, 0);
            confirmRow.addView(confirmCheck);
            LinearLayout confirmTexts = new LinearLayout(activity);
            confirmTexts.setOrientation(1);
            TextView confirmTitle = new TextView(activity);
            confirmTitle.setTextAppearance(2131821039);
            confirmTitle.setTypeface(confirmTitle.getTypeface(), 1);
            confirmTitle.setText(2131756032);
            confirmTexts.addView(confirmTitle);
            TextView confirmMessage = new TextView(activity);
            confirmMessage.setTextAppearance(2131821040);
            confirmMessage.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            confirmMessage.setText(2131756033);
            confirmTexts.addView(confirmMessage);
            confirmRow.addView(confirmTexts, new LinearLayout.LayoutParams(0, -2, 1.0F));
            root.addView(confirmRow);
            LinearLayout list = new LinearLayout(activity);
            list.setOrientation(1);
            list.setPadding(0, sectionSpacing, 0, 0);
            root.addView(list);
            // Collects each swatch's color, null for the no-color entry, paired with its cell, so
            // every listener can be given the whole set.
            ArrayList swatches = new ArrayList<>();
            Collection noColor = (Collection) MessageUi.wrapInList(null);
            Iterable palette = (Iterable) ColorUtilKt.PALETTE;
            // Two rows: the first is the no-color entry plus the first six palette colors, the
            // second is the palette from index 6 on; a 12-color palette gives rows of 7 and 6
            // cells.
            for (List row : (List<List>) CollectionsKt.listOf(new List[]{CollectionsKt.plus(noColor, (Iterable) CollectionsKt.take(palette, 6)),
                CollectionsKt.drop(palette, 6)})) {
              LinearLayout rowLayout = new LinearLayout(activity);
              rowLayout.setPadding(0, 0, 0, smallSpacing);
              for (String hex : (List<String>) row) {
                FrameLayout cell = new FrameLayout(activity);
                int cellPadding = (int) (3 * density);
                cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                String description;
                // The no-color cell is described by a string resource, colored cells by their hex
                // text.
                if (hex != null) {
                  description = hex;
                } else {
                  description = activity.getString(2131756034);
                }
                cell.setContentDescription(description);
                ImageView sw = new ImageView(activity);
                int swatchPadding = (int) (7 * density);
                sw.setPadding(swatchPadding, swatchPadding, swatchPadding, swatchPadding);
                Regex badgePattern = BadgeStyles.hexColorPattern;
                // Draws the badge icon at the current level in this swatch's color, with both
                // flags false.
                BadgeStyles.bindBadgeIcon(sw, currentLevel, hex, false, false);
                Drawable background = sw.getBackground();
                GradientDrawable shape;
                if (background instanceof GradientDrawable) {
                  shape = (GradientDrawable) background;
                } else {
                  shape = null;
                }
                // Only a GradientDrawable background gets an outline stroke; any other background
                // is left unchanged.
                if (shape != null) {
                  int strokeWidth = (int) density;
                  // On densities below 1, such as 0.75, the cast gives 0, so the stroke is raised
                  // to 1 px to stay visible.
                  if (strokeWidth < 1) {
                    strokeWidth = 1;
                  }
                  shape.setStroke(strokeWidth, ThemeColors.resolveColor(activity, R.attr.colorOutlineVariant));
                }
                cell.addView(sw);
                int cellSize = (int) (38 * density);
                ViewGroup.MarginLayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                cellParams.setMarginEnd(smallSpacing);
                rowLayout.addView(cell, cellParams);
                swatches.add(new Pair(hex, cell));
              }
              list.addView(rowLayout);
            }
            TextView customLabel = new TextView(activity);
            customLabel.setTextAppearance(2131821040);
            customLabel.setTypeface(customLabel.getTypeface(), 1);
            customLabel.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            customLabel.setText(2131756026);
            int spacing = (int) (8 * density);
            customLabel.setPadding(0, spacing, 0, (int) (4 * density));
            list.addView(customLabel);
            // The hue slider offers colors beyond the palette; its slide and pick callbacks are
            // attached below.
            HueSlider slider = new HueSlider(activity);
            list.addView(slider, new LinearLayout.LayoutParams(-1, (int) (42 * density)));
            LinearLayout inputRow = new LinearLayout(activity);
            inputRow.setGravity(16);
            inputRow.setPadding(0, spacing, 0, 0);
            EditText input = new EditText(activity);
            input.setTextAppearance(2131821039);
            input.setBackgroundResource(2131165311);
            input.setHint(activity.getString(2131756029));
            input.setHintTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            input.setMaxLines(1);
            // Typed input is capped at seven characters.
            input.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(7)});
            input.setInputType(524289);
            // IME option 6 shows a Done key, which EditorDoneListener handles below.
            input.setImeOptions(6);
            input.setPadding(widePadding, mediumSpacing, widePadding, mediumSpacing);
            String initialColor = (String) currentColor.element;
            // A null current color shows as an empty field, not the text null.
            input.setText(initialColor == null ? "" : initialColor);
            inputRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1.0F));
            MaterialButton applyButton = new MaterialButton(activity);
            applyButton.setText(2131756025);
            ViewGroup.MarginLayoutParams applyParams = new LinearLayout.LayoutParams(-2, -2);
            applyParams.setMarginStart(spacing);
            inputRow.addView(applyButton, applyParams);
            list.addView(inputRow);
            TextView error = new TextView(activity);
            error.setTextAppearance(2131821040);
            error.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            error.setGravity(17);
            error.setText(2131756028);
            // The error line starts hidden (visibility 8 is GONE) and sits under the whole list.
            error.setVisibility(8);
            error.setPadding(0, spacing, 0, 0);
            root.addView(error);
            MaterialButton afirmbutton = new MaterialButton(activity, null, R.attr.materialButtonOutlinedStyle);
            afirmbutton.setText(2131756027);
            afirmbutton.setIconResource(2131165416);
            afirmbutton.setIconGravity(2);
            afirmbutton.setOnClickListener(new DismissClickListener(dialog, 2));
            LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(-1, -2);
            confirmLp.topMargin = mediumSpacing;
            root.addView(afirmbutton, confirmLp);
            // Listeners are attached only after every cell exists, because each one receives the
            // full swatches list and the views built above.
            Iterator iterator = swatches.iterator();
            while (iterator.hasNext()) {
              Pair entry = (Pair) iterator.next();
              String hex = (String) entry.getFirst();
              View cell = (FrameLayout) entry.getSecond();
              cell.setOnClickListener(new ProfileActionCallbackSwatch(reflowing, hex, currentHidden, currentColor, input,
                  error, activity, badge, currentLevel, confirmCheck, list, swatches, slider, applyButton, density,
                  dialog));
            }
            // Taps on the row and on the box itself are both handled, each by its own
            // InputClickListener over the same shared state.
            confirmRow.setOnClickListener(new InputClickListener(reflowing, currentColor, currentHidden, input, error,
                activity, badge, currentLevel, confirmCheck, list, swatches, slider, applyButton, density, dialog));
            confirmCheck.setOnClickListener(new InputClickListener(reflowing, currentColor, currentHidden, confirmCheck,
                input, error, activity, badge, currentLevel, list, swatches, slider, applyButton, density, dialog));
            // Sliding hands only the preview badge, the level and the hidden flag to
            // ImageUpdateCallback, while a pick gets the full shared state through SubmitCallback.
            slider.setOnSlide(new ImageUpdateCallback(badge, currentLevel, currentHidden));
            slider.setOnPick(new SubmitCallback(input, reflowing, currentHidden, currentColor, error, activity, badge,
                currentLevel, confirmCheck, list, swatches, slider, applyButton, density, dialog));
            // The apply button and the Done key receive the same shared state, so a typed color
            // can be committed either way.
            applyButton.setOnClickListener(new InputClickListener(input, reflowing, currentHidden, currentColor, error,
                activity, badge, currentLevel, confirmCheck, list, swatches, slider, applyButton, density, dialog));
            // InputWatcher is given the apply button, the reflowing flag and the current color,
            // and runs on each text change.
            input.addTextChangedListener(new InputWatcher(applyButton, reflowing, currentColor));
            input.setOnEditorActionListener(new EditorDoneListener(input, currentHidden, reflowing, currentColor, error,
                activity, badge, currentLevel, confirmCheck, list, swatches, slider, applyButton, density, dialog));
            // Called once, after all listeners are attached and before the dialog is shown, with
            // the same shared state they hold.
            MessageUi.showReaders(badge, currentLevel, currentColor, currentHidden, confirmCheck, list, swatches, slider,
                input, applyButton, reflowing, activity, density);
            // Wrapping the root in a ScrollView lets the sheet scroll when its content is taller
            // than the screen.
            ScrollView sc = new ScrollView(activity);
            sc.addView(root);
            dialog.setContentView(sc);
            dialog.show();
          }
          return;
        }
    }
  }
}
