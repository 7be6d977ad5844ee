/*
 * Hosts the current user's profile screen: onCreate builds the avatar picker, onCreateView
 * inflates the layout and binds its views, onViewCreated wires insets, name styling and click
 * handlers, and onDestroyView drops the binding. Every clickable view passes this fragment and an
 * action index to ProfileClickListener, which reads binding and avatarPicker back from it, so both
 * fields are public. onResume and onViewCreated each pass a task, built from the view lifecycle
 * owner, to w4.v_2.m.
 */
package app.badge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.view.ViewCompat;

import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;
import app.velvilin.lite.ui.profile.ProfileBackgroundView;
import app.velvilin.lite.ui.profile.ProfileGridView;

import avatar.AvatarPicker;

import callbacks.ImageCallback;

import com.google.android.material.button.MaterialButton;

import databinding.ProfileBinding;

import app.factory.ChatLoadAction;

import insets.PaddingInsetsListener;

import java.util.WeakHashMap;

public final class ProfileFragment extends androidx.fragment.app.Fragment {
  /**
   * Set only between onCreateView and onDestroyView; reading it outside that span gives null.
   */
  public ProfileBinding binding;
  /**
   * Created in onCreate; ProfileClickListener opens it and treats null as an uninitialized
   * property.
   */
  public AvatarPicker avatarPicker;

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, so returning to the screen repeats it.
    w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new ChatLoadAction(2, null, 17), 3);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ProfileBinding binding = this.binding;
    // The top bar's padding from the layout is read before the insets listener is set, so the
    // listener gets that value as its base.
    int paddingTop = binding.topBar.getPaddingTop();
    binding = this.binding;
    FrameLayout topFrame = binding.topFrame;
    // Keeps the top bar clear of the system insets
    PaddingInsetsListener insetsListener = new PaddingInsetsListener(paddingTop, this);
    ViewCompat.setOnApplyWindowInsetsListener(topFrame, insetsListener);
    binding = this.binding;
    NameLine.applyNameStyle(binding.nameLine);
    binding = this.binding;
    // Action indices: 2 avatar, 3 more button, 4 avatar row, 5 edit row, 6 frames row, 7 logout, 8
    // delete account; each selects a case in ProfileClickListener.
    binding.avatar.setOnClickListener(new ProfileClickListener(this, 2));
    binding = this.binding;
    binding.moreButton.setOnClickListener(new ProfileClickListener(this, 3));
    binding = this.binding;
    binding.avatarRow.setOnClickListener(new ProfileClickListener(this, 4));
    binding = this.binding;
    binding.editProfileRow.setOnClickListener(new ProfileClickListener(this, 5));
    binding = this.binding;
    binding.framesRow.setOnClickListener(new ProfileClickListener(this, 6));
    binding = this.binding;
    binding.logoutButton.setOnClickListener(new ProfileClickListener(this, 7));
    binding = this.binding;
    TextView deleteAccount = binding.deleteAccount;
    ProfileBinding current = this.binding;
    // Underlined link text
    deleteAccount.setPaintFlags(current.deleteAccount.getPaintFlags() | 8);
    binding = this.binding;
    binding.deleteAccount.setOnClickListener(new ProfileClickListener(this, 8));
    // Runs once per view creation, with mode 1, whereas the options menu's remove item uses mode
    // 0.
    w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new AvatarPathFetcher(this, null, 1), 3);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // requireActivity needs the fragment attached, which holds in onCreate; the picker must exist
    // before any avatar tap.
    avatarPicker = new AvatarPicker(this, (androidx.appcompat.app.AppCompatActivity) requireActivity(), new ImageCallback(10, this));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    // Inflated without attaching to the container, since the fragment manager adds the returned
    // view itself.
    View view = inflater.inflate(2131427389, group, false);
    // missingId is updated before each lookup, so when one fails the exception names the first
    // missing view; on success it goes unused.
    int missingId = 2131230810;
    FramedAvatarView avatarView = (FramedAvatarView) W1.a_2.c0(view, 2131230810);
    if (avatarView != null) {
      missingId = 2131230811;
      ProfileBackgroundView backgroundView = (ProfileBackgroundView) W1.a_2.c0(view, 2131230811);
      if (backgroundView != null) {
        missingId = 2131230847;
        LinearLayout contentLayout = (LinearLayout) W1.a_2.c0(view, 2131230847);
        if (contentLayout != null) {
          missingId = 2131230856;
          LinearLayout detailsLayout = (LinearLayout) W1.a_2.c0(view, 2131230856);
          if (detailsLayout != null) {
            missingId = 2131230857;
            TextView displayName = (TextView) W1.a_2.c0(view, 2131230857);
            if (displayName != null) {
              missingId = 2131230858;
              TextView displayNameSmall = (TextView) W1.a_2.c0(view, 2131230858);
              if (displayNameSmall != null) {
                missingId = 2131230890;
                TextView deleteAccountText = (TextView) W1.a_2.c0(view, 2131230890);
                if (deleteAccountText != null) {
                  missingId = 2131230965;
                  ProfileGridView gridView = (ProfileGridView) W1.a_2.c0(view, 2131230965);
                  if (gridView != null) {
                    missingId = 2131230968;
                    TextView gridTitle = (TextView) W1.a_2.c0(view, 2131230968);
                    if (gridTitle != null) {
                      missingId = 2131230980;
                      FrameLayout topFrame = (FrameLayout) W1.a_2.c0(view, 2131230980);
                      if (topFrame != null) {
                        missingId = 2131230983;
                        LinearLayout topBar = (LinearLayout) W1.a_2.c0(view, 2131230983);
                        if (topBar != null) {
                          missingId = 2131231004;
                          LinearLayout actionsLayout = (LinearLayout) W1.a_2.c0(view, 2131231004);
                          if (actionsLayout != null) {
                            missingId = 2131231059;
                            MaterialButton logoutButton = (MaterialButton) W1.a_2.c0(view, 2131231059);
                            if (logoutButton != null) {
                              missingId = 2131231094;
                              ImageButton moreButton = (ImageButton) W1.a_2.c0(view, 2131231094);
                              if (moreButton != null) {
                                missingId = 2131231130;
                                NameLine nameLine = (NameLine) W1.a_2.c0(view, 2131231130);
                                if (nameLine != null) {
                                  missingId = 2131231250;
                                  // This view and the TextView checked below are required but not
                                  // kept in the binding.
                                  if ((ScrollView) W1.a_2.c0(view, 2131231250) != null) {
                                    missingId = 2131231317;
                                    TextView usernameText = (TextView) W1.a_2.c0(view, 2131231317);
                                    if (usernameText != null) {
                                      missingId = 2131231318;
                                      if ((TextView) W1.a_2.c0(view, 2131231318) != null) {
                                        missingId = 2131231367;
                                        LinearLayout editProfileRow = (LinearLayout) W1.a_2.c0(view, 2131231367);
                                        if (editProfileRow != null) {
                                          missingId = 2131231368;
                                          LinearLayout framesRow = (LinearLayout) W1.a_2.c0(view, 2131231368);
                                          if (framesRow != null) {
                                            missingId = 2131231369;
                                            LinearLayout avatarRow = (LinearLayout) W1.a_2.c0(view, 2131231369);
                                            if (avatarRow != null) {
                                              // The layout root must be a FrameLayout; any other
                                              // root type fails this cast.
                                              FrameLayout root = (FrameLayout) view;
                                              binding = new ProfileBinding(root, avatarView, backgroundView,
                                                  contentLayout, detailsLayout, displayName, displayNameSmall,
                                                  deleteAccountText, gridView, gridTitle, topFrame, topBar,
                                                  actionsLayout, logoutButton, moreButton, nameLine, usernameText,
                                                  editProfileRow, framesRow, avatarRow);
                                              return root;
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
    // Reached only when a lookup returned null; the message names that view's resource.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    // Dropping the binding releases the views of the destroyed hierarchy; the next onCreateView
    // builds a new one.
    binding = null;
    super.onDestroyView();
  }
}
