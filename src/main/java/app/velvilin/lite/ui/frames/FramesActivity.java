/*
 * Builds a screen that previews the current user's avatar in a frame and lists perk rows and frame
 * cards, drawing them in code into containers from an inflated layout. onCreate first gates on
 * ensureLoggedIn, then null-checks each required child of the inflated layout, wraps them in a
 * FramesBinding and sets the root as content. It then derives one FaceKey from the session's
 * current Self and binds that same key to the preview avatar and to the avatar of each frame card.
 * Perk rows and frame cards are appended in catalog order, and roundedBackground supplies the
 * shared rounded shape used by the preview card, rows, cards and footer.
 */
package app.velvilin.lite.ui.frames;

import app.velvilin.lite.R;

import elements.ActionTask;

import binding.FramesBinding;

import common.BaseActivity;
import common.ClickDispatcher;

import catalog.FrameCatalog;
import catalog.InviteMethod;

import screens.FaceKey;

import theme.ThemeColors;


import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;

import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import t4.o_2;
import kotlin.Pair;

public final class FramesActivity extends BaseActivity {
   public static final FramesCompanion Companion = new FramesCompanion();
   /**
    * Assigned only once every lookup in onCreate succeeds; it stays null if ensureLoggedIn returns
    * false or a lookup returns null.
    */
   public FramesBinding binding;
   /**
    * Returned unchanged by getScreenTag.
    */
   public final String screenTag = "frames";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When this returns false the method ends right after super.onCreate, so no content view is
      // set and binding stays null.
      if (this.ensureLoggedIn()) {
         View view = this.getLayoutInflater().inflate(2131427356, (ViewGroup)null, false);
         // missingId is updated before each lookup so that, if any lookup returns null, control
         // falls out of the nested ifs to the throw at the end with the ID of the view that
         // failed.
         int missingId = 2131230855;
         MaterialButton button = (MaterialButton)W1.a_2.c0(view, 2131230855);
         if (button != null) {
            missingId = 2131230870;
            LinearLayout extraSection = (LinearLayout)W1.a_2.c0(view, 2131230870);
            if (extraSection != null) {
               missingId = 2131230938;
               LinearLayout firstSection = (LinearLayout)W1.a_2.c0(view, 2131230938);
               if (firstSection != null) {
                  missingId = 2131230957;
                  LinearLayout secondSection = (LinearLayout)W1.a_2.c0(view, 2131230957);
                  if (secondSection != null) {
                     missingId = 2131230971;
                     HeaderBar headerBar = (HeaderBar)W1.a_2.c0(view, 2131230971);
                     if (headerBar != null) {
                        missingId = 2131230980;
                        LinearLayout thirdSection = (LinearLayout)W1.a_2.c0(view, 2131230980);
                        if (thirdSection != null) {
                           missingId = 2131230981;
                           FramedAvatarView avatarView = (FramedAvatarView)W1.a_2.c0(view, 2131230981);
                           if (avatarView != null) {
                              missingId = 2131231029;
                              TextView firstLabel = (TextView)W1.a_2.c0(view, 2131231029);
                              if (firstLabel != null) {
                                 // The root is the inflated view itself, so it is cast rather than
                                 // looked up and needs no null check.
                                 LinearLayout rootLayout = (LinearLayout)view;
                                 missingId = 2131231250;
                                 ScrollView scrollView = (ScrollView)W1.a_2.c0(view, 2131231250);
                                 if (scrollView != null) {
                                    missingId = 2131231290;
                                    LinearLayout fourthSection = (LinearLayout)W1.a_2.c0(view, 2131231290);
                                    if (fourthSection != null) {
                                       missingId = 2131231291;
                                       TextView secondLabel = (TextView)W1.a_2.c0(view, 2131231291);
                                       if (secondLabel != null) {
                                          // The binding is created only after all lookups pass, so
                                          // a partly built binding is never assigned.
                                          this.binding = new FramesBinding(button, firstSection, secondSection, headerBar, thirdSection, avatarView, rootLayout, scrollView, fourthSection);
                                          this.setContentView(rootLayout);
                                          BaseActivity.applyInsets((ScrollView)this.binding.scrollView);
                                          ((HeaderBar)this.binding.header).setTitle(2131755463);
                                          ((HeaderBar)this.binding.header).showBackButton(new ActionTask(6, this));
                                          // Density converts dp values to pixels; at density 2.75
                                          // the 24dp corner below becomes 66px.
                                          float density = this.getResources().getDisplayMetrics().density;
                                          ServiceLocator locator = ServiceLocator.INSTANCE;
                                          // The session value may be null, and each field derived
                                          // below falls back (id 0, name "?", null avatar data) so
                                          // the avatars can still be bound.
                                          Self self = (Self)ServiceLocator.getSession().selfState.getValue();
                                          int selfId;
                                          if (self != null) {
                                             selfId = self.id;
                                          } else {
                                             selfId = 0;
                                          }

                                          // Falls back to "?" when there is no user or the name is blank.
                                          String name;
                                          if (self != null) {
                                             name = self.displayName();
                                             if (name != null) {
                                                // When b1 returns true for the name it is cleared to
                                                // null, so the next check replaces it with "?".
                                                if (o_2.b1((CharSequence)name)) {
                                                   name = null;
                                                }

                                                if (name == null) {
                                                   name = "?";
                                                }
                                             } else {
                                                name = "?";
                                             }
                                          } else {
                                             name = "?";
                                          }

                                          String avatarUrl;
                                          if (self != null) {
                                             avatarUrl = self.avatarUrl;
                                          } else {
                                             avatarUrl = null;
                                          }

                                          Long avatarVersion;
                                          if (self != null) {
                                             avatarVersion = self.avatarVersion;
                                          } else {
                                             avatarVersion = null;
                                          }

                                          // Built once here and bound to the preview and to every
                                          // frame card, so all avatars on the screen use the same
                                          // key.
                                          FaceKey faceKey = new FaceKey('u', selfId, name, avatarUrl, avatarVersion);
                                          LinearLayout previewCard = (LinearLayout)this.binding.previewCard;
                                          // cornerBase is reused later for each frame card's
                                          // corner, so the preview and the cards share the 24dp
                                          // radius.
                                          float cornerBase = (float)24;
                                          float cornerRadius = cornerBase * density;
                                          float strokeBase = (float)1;
                                          // The preview card gets a 1dp outline-variant stroke; at
                                          // density 2.0 that is a 2px stroke with 48px corners.
                                          previewCard.setBackground(this.roundedBackground(cornerRadius, strokeBase * density, ThemeColors.resolveColor(this, R.attr.colorOutlineVariant)));
                                          FramedAvatarView previewAvatar = (FramedAvatarView)this.binding.avatar;
                                          // The preview always uses this fixed frame name,
                                          // whichever catalog frame is marked selected.
                                          previewAvatar.setFrame("crown");
                                          previewAvatar.avatar.bind(faceKey);

                                          // Each pair's first value is used as an icon resource
                                          // and the second as a text resource; rows are appended
                                          // in the catalog's iteration order.
                                          for (Pair perk : FrameCatalog.perks) {
                                             int iconRes = ((Number)perk.getFirst()).intValue();
                                             int textRes = ((Number)perk.getSecond()).intValue();
                                             ViewGroup perksContainer = (LinearLayout)this.binding.perksContainer;
                                             float itemDensity = this.getResources().getDisplayMetrics().density;
                                             LinearLayout row = new LinearLayout(this);
                                             row.setOrientation(0);
                                             float rowCorner = 16 * itemDensity;
                                             // A zero stroke width makes roundedBackground skip
                                             // the stroke, so perk rows get only the fill and the
                                             // 0 colour is never applied.
                                             row.setBackground(this.roundedBackground(rowCorner, 0.0F, 0));
                                             // The 16dp value serves three roles: row corner
                                             // radius, square icon size and horizontal padding. At
                                             // density 3.0 that is a 48px icon with 48px side
                                             // padding and 36px top and bottom padding.
                                             int iconSize = (int)rowCorner;
                                             int rowPadding = (int)(12 * itemDensity);
                                             row.setPadding(iconSize, rowPadding, iconSize, rowPadding);
                                             ImageView icon = new ImageView(this);
                                             icon.setImageResource(iconRes);
                                             icon.setImageTintList(ThemeColors.resolveColorStateList(this, R.attr.colorPrimary));
                                             LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                                             iconParams.topMargin = (int)(2 * itemDensity);
                                             // The 12dp vertical padding value is reused as the
                                             // gap between icon and label.
                                             iconParams.setMarginEnd(rowPadding);
                                             row.addView(icon, iconParams);
                                             TextView label = new TextView(this);
                                             label.setTextAppearance(2131821039);
                                             label.setText(textRes);
                                             // Zero width with weight 1 makes the label take all
                                             // width left over after the icon.
                                             row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                             // Only rows after the first get a top gap.
                                             int topGap = ((LinearLayout)this.binding.perksContainer).getChildCount() == 0 ? 0 : 8;
                                             LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                                             // The gap is decided from the child count before this
                                             // row is added, so the first row gets 0 and each
                                             // later one 8dp, which is 16px at density 2.0.
                                             rowParams.topMargin = (int)(topGap * this.getResources().getDisplayMetrics().density);
                                             perksContainer.addView(row, rowParams);
                                          }

                                          // Each catalog frame becomes one card: a 72dp framed
                                          // avatar on the left and a text column holding a title
                                          // row with a status badge, then a description.
                                          for (InviteMethod frame : (List<InviteMethod>)FrameCatalog.frames) {
                                             ViewGroup framesContainer = (LinearLayout)this.binding.framesContainer;
                                             float itemDensity = this.getResources().getDisplayMetrics().density;
                                             int accentColor = ThemeColors.resolveColor(this, R.attr.colorPrimary);
                                             LinearLayout textColumn = new LinearLayout(this);
                                             textColumn.setOrientation(1);
                                             LinearLayout titleRow = new LinearLayout(this);
                                             titleRow.setOrientation(0);
                                             // Gravity 16 is Gravity.CENTER_VERTICAL, aligning the
                                             // title and badge on one line.
                                             titleRow.setGravity(16);
                                             TextView title = new TextView(this);
                                             title.setTextAppearance(2131821039);
                                             // Style 1 is Typeface.BOLD, applied on top of the
                                             // typeface set by the text appearance.
                                             title.setTypeface(title.getTypeface(), 1);
                                             title.setText(frame.title);
                                             title.setMaxLines(1);
                                             // The title is kept to a single line and cut with a
                                             // trailing ellipsis when too long.
                                             title.setEllipsize(TextUtils.TruncateAt.END);
                                             ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
                                             // The same 8dp value is the title's end margin and
                                             // the badge's horizontal padding.
                                             int badgeHorizontal = (int)(8 * itemDensity);
                                             titleParams.setMarginEnd(badgeHorizontal);
                                             titleRow.addView(title, titleParams);
                                             TextView badge = new TextView(this);
                                             badge.setTextAppearance(2131821040);
                                             badge.setTypeface(badge.getTypeface(), 1);
                                             badge.setTextColor(accentColor);
                                             // The badge text is one of two string resources,
                                             // picked by frame.selected.
                                             badge.setText(frame.selected ? 2131755457 : 2131755458);
                                             badge.setMaxLines(1);
                                             GradientDrawable badgeBackground = new GradientDrawable();
                                             // A 999dp radius exceeds half of any badge height
                                             // here, giving fully rounded ends.
                                             badgeBackground.setCornerRadius(999 * itemDensity);
                                             // The fill is the accent colour at alpha 36 of 255,
                                             // roughly 14% opacity, while the text uses the full
                                             // accent colour.
                                             badgeBackground.setColor(ColorUtils.setAlphaComponent(accentColor, 36));
                                             badge.setBackground(badgeBackground);
                                             float strokeWidth = strokeBase * itemDensity;
                                             // Vertical badge padding is the 1dp stroke width
                                             // truncated to whole pixels, so 2px at density 2.75.
                                             int badgeVertical = (int)strokeWidth;
                                             badge.setPadding(badgeHorizontal, badgeVertical, badgeHorizontal, badgeVertical);
                                             titleRow.addView(badge);
                                             textColumn.addView(titleRow, new LinearLayout.LayoutParams(-2, -2));
                                             TextView description = new TextView(this);
                                             description.setTextAppearance(2131821040);
                                             description.setText(frame.description);
                                             LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(-1, -2);
                                             descriptionParams.topMargin = (int)(2 * itemDensity);
                                             textColumn.addView(description, descriptionParams);
                                             LinearLayout card = new LinearLayout(this);
                                             card.setOrientation(0);
                                             card.setGravity(16);
                                             // Cards share the preview's 24dp corner and 1dp
                                             // outline stroke, recomputed with each iteration's
                                             // density.
                                             card.setBackground(this.roundedBackground(cornerBase * itemDensity, strokeWidth, ThemeColors.resolveColor(this, R.attr.colorOutlineVariant)));
                                             int cardPadding = (int)(12 * itemDensity);
                                             card.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
                                             int avatarSize = (int)(72 * itemDensity);
                                             // Each card gets its own new avatar view showing
                                             // frame.frame, while its face comes from the shared
                                             // faceKey.
                                             FramedAvatarView frameAvatar = new FramedAvatarView(this, null, 2, null);
                                             frameAvatar.setFrame(frame.frame);
                                             frameAvatar.avatar.bind(faceKey);
                                             ViewGroup.MarginLayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                                             avatarParams.setMarginEnd((int)(16 * itemDensity));
                                             card.addView(frameAvatar, avatarParams);
                                             // Zero width with weight 1 gives the text column
                                             // whatever width remains after the 72dp avatar and
                                             // its 16dp end margin.
                                             card.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                             // Same rule as the perk rows: the first card has no
                                             // top gap and each later card gets 8dp.
                                             int topGap = ((LinearLayout)this.binding.framesContainer).getChildCount() == 0 ? 0 : 8;
                                             LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                                             cardParams.topMargin = (int)(topGap * this.getResources().getDisplayMetrics().density);
                                             framesContainer.addView(card, cardParams);
                                          }

                                          ((LinearLayout)this.binding.footer).setBackground(this.roundedBackground(cornerRadius, 2 * density, ThemeColors.resolveColor(this, R.attr.colorPrimary)));
                                          ((MaterialButton)this.binding.button).setOnClickListener(new ClickDispatcher(1, this));
                                          // Normal exit; reaching the code after the nested ifs
                                          // means one lookup returned null.
                                          return;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Turns missingId into its resource name so the exception names the failing view instead
         // of a bare number.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @Override
   public final String getScreenTag() {
      return this.screenTag;
   }

   /**
    * Returns a rounded shape filled with the theme's colorSurfaceContainerHighest; a stroke in
    * strokeColor is added only for a positive width, truncated to whole pixels with a floor of 1.
    */
   public final GradientDrawable roundedBackground(float cornerRadius, float strokeWidth, int strokeColor) {
      byte minStroke = 1;
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius(cornerRadius);
      drawable.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainerHighest));
      if (strokeWidth > 0.0F) {
         // A visible stroke is at least one pixel wide.
         cornerRadius = strokeWidth;
         // For example 0.5 truncates to 0 and is raised to 1, while 2.75 becomes 2; cornerRadius
         // is reused to hold the width after setCornerRadius has already consumed it.
         if ((int)strokeWidth < 1) {
            cornerRadius = (float)minStroke;
         }

         drawable.setStroke((int)cornerRadius, strokeColor);
      }

      return drawable;
   }
}
