/*
 * Inflates one profile layout and keeps typed references to its child views, so a screen reads
 * them as fields instead of searching the view tree itself. The static inflate method builds the
 * tree, looks up every required child by resource ID and checks that each exists. It then passes
 * them all to the constructor, which only stores them. A binding is therefore either complete or
 * not created at all: a missing child stops inflate with an exception naming that ID. Two pairs of
 * fields share one view: rightLayout with detailsLayout, and rootLayout with root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;
import app.velvilin.lite.ui.profile.ProfileBackgroundView;
import app.velvilin.lite.ui.profile.ProfileGridView;

import com.google.android.material.button.MaterialButton;

/**
 * Final, with only public final fields set once in the constructor, so an instance is a fixed set
 * of references; the views those references point to can still be changed freely.
 */
public final class ProfileBinding {
    /**
     * Arguments are matched by position only, with no null checks here. Several parameters share a
     * type (eight LinearLayouts, four TextViews, two MaterialButtons), so swapping two of the same
     * type still compiles but binds the wrong view to a field.
     */
    public ProfileBinding(MaterialButton materialButton, FramedAvatarView framedAvatarView, ProfileBackgroundView profileBackgroundView, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView, LinearLayout linearLayout3, ProfileGridView profileGridView, TextView textView, HeaderBar headerBar, FrameLayout frameLayout, LinearLayout linearLayout4, LinearLayout linearLayout5, ProgressBar progressBar, LinearLayout linearLayout6, LinearLayout linearLayout7, NameLine nameLine, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout8, MaterialButton materialButton2) {
        this.actionButton = materialButton;
        this.avatarView = framedAvatarView;
        this.backgroundView = profileBackgroundView;
        this.contentLayout = linearLayout;
        this.infoLayout = linearLayout2;
        this.scrollView = scrollView;
        this.statsLayout = linearLayout3;
        this.gridView = profileGridView;
        this.titleText = textView;
        this.headerBar = headerBar;
        this.frameLayout = frameLayout;
        this.leftLayout = linearLayout4;
        this.rightLayout = linearLayout5;
        // linearLayout5 is stored a second time, so detailsLayout and rightLayout name one view.
        this.detailsLayout = linearLayout5;
        this.progressBar = progressBar;
        this.bottomLayout = linearLayout6;
        this.footerLayout = linearLayout7;
        this.nameLine = nameLine;
        this.firstText = textView2;
        this.secondText = textView3;
        this.thirdText = textView4;
        this.rootLayout = linearLayout8;
        // root and rootLayout both hold the inflated top-level view itself, not a looked-up child;
        // root is the view a caller attaches to the screen.
        this.root = linearLayout8;
        this.secondaryButton = materialButton2;
    }

    /**
     * Filled from the first ID inflate checks; inflate only constructs a binding after every
     * lookup has returned a view, so none of these fields is null when built that way.
     */
    public final MaterialButton actionButton;

    public final FramedAvatarView avatarView;

    public final ProfileBackgroundView backgroundView;
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout frameLayout;

    public final ProfileGridView gridView;

    public final HeaderBar headerBar;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public final LinearLayout infoLayout;
    public final LinearLayout leftLayout;

    public final NameLine nameLine;

    public final ScrollView scrollView;
    public final LinearLayout statsLayout;
    /**
     * The top-level view inflate cast to LinearLayout, the same object as root.
     */
    public final LinearLayout rootLayout;
    /** The same root under the name the screens use. */
    public final LinearLayout root;
    /**
     * Comes from the last lookup, made after the root cast, so it is checked only once every other
     * child has been found.
     */
    public final MaterialButton secondaryButton;
    /**
     * Shares its view with detailsLayout: hiding, filling or clearing through either field changes
     * the same layout.
     */
    public final LinearLayout rightLayout;
    /** The info rows (bio, username, ...): the view at 2131231004, the profile tab's detailsContainer too. */
    public final LinearLayout detailsLayout;

    public final ProgressBar progressBar;

    public final TextView titleText;

    // Looks up each required child by its raw resource ID; i2 tracks the ID being looked up for the error message.
    public static ProfileBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with no parent and attachToRoot false returns the layout's own top view,
        // detached from any hierarchy. With no parent to create layout parameters from, the
        // layout_ attributes on that top element are not applied, and the caller must attach root
        // itself.
        View resourceId = layoutInflater.inflate(2131427369, null, false);
        // i2 is set to each ID just before that ID's lookup. When a lookup yields null, control
        // leaves the nested ifs with i2 still holding the failing ID for the message at the end.
        int i2 = 2131230769;
        // findChildViewById searches only below the given view and returns null when no descendant
        // has the ID. Casting null passes, but a view of another type carrying this ID throws
        // ClassCastException instead of reaching the error message.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(resourceId, 2131230769);
        if (materialButton != null) {
            i2 = 2131230810;
            FramedAvatarView framedAvatarView = (FramedAvatarView) ViewBindings.findChildViewById(resourceId, 2131230810);
            if (framedAvatarView != null) {
                i2 = 2131230811;
                ProfileBackgroundView profileBackgroundView = (ProfileBackgroundView) ViewBindings.findChildViewById(resourceId, 2131230811);
                if (profileBackgroundView != null) {
                    i2 = 2131230822;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131230822);
                    if (linearLayout != null) {
                        i2 = 2131230847;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131230847);
                        if (linearLayout2 != null) {
                            i2 = 2131230870;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(resourceId, 2131230870);
                            if (scrollView != null) {
                                i2 = 2131230937;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131230937);
                                if (linearLayout3 != null) {
                                    i2 = 2131230965;
                                    ProfileGridView profileGridView = (ProfileGridView) ViewBindings.findChildViewById(resourceId, 2131230965);
                                    if (profileGridView != null) {
                                        i2 = 2131230968;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(resourceId, 2131230968);
                                        if (textView != null) {
                                            i2 = 2131230971;
                                            HeaderBar headerBar = (HeaderBar) ViewBindings.findChildViewById(resourceId, 2131230971);
                                            if (headerBar != null) {
                                                i2 = 2131230980;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(resourceId, 2131230980);
                                                if (frameLayout != null) {
                                                    i2 = 2131230982;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131230982);
                                                    if (linearLayout4 != null) {
                                                        i2 = 2131231004;
                                                        // This single view later becomes both rightLayout
                                                        // and detailsLayout in the constructor.
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131231004);
                                                        if (linearLayout5 != null) {
                                                            i2 = 2131231057;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(resourceId, 2131231057);
                                                            if (progressBar != null) {
                                                                i2 = 2131231087;
                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131231087);
                                                                if (linearLayout6 != null) {
                                                                    i2 = 2131231095;
                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(resourceId, 2131231095);
                                                                    if (linearLayout7 != null) {
                                                                        i2 = 2131231130;
                                                                        NameLine nameLine = (NameLine) ViewBindings.findChildViewById(resourceId, 2131231130);
                                                                        if (nameLine != null) {
                                                                            i2 = 2131231143;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(resourceId, 2131231143);
                                                                            if (textView2 != null) {
                                                                                i2 = 2131231144;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(resourceId, 2131231144);
                                                                                if (textView3 != null) {
                                                                                    i2 = 2131231200;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(resourceId, 2131231200);
                                                                                    if (textView4 != null) {
                                                                                        // The top view is cast here, between lookups, and
                                                                                        // needs the layout's top element to be a
                                                                                        // LinearLayout. Otherwise ClassCastException is
                                                                                        // thrown before the secondary button is checked, and
                                                                                        // i2 is not reported.
                                                                                        LinearLayout linearLayout8 = (LinearLayout) resourceId;
                                                                                        // Set after the root cast, so a failed cast never
                                                                                        // reports this ID.
                                                                                        i2 = 2131231419;
                                                                                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(resourceId, 2131231419);
                                                                                        if (secondaryButton != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // a view. The root makes the twenty-second argument,
                                                                                            // passed as rootLayout and stored twice by the
                                                                                            // constructor.
                                                                                            return new ProfileBinding(materialButton, framedAvatarView, profileBackgroundView, linearLayout, linearLayout2, scrollView, linearLayout3, profileGridView, textView, headerBar, frameLayout, linearLayout4, linearLayout5, progressBar, linearLayout6, linearLayout7, nameLine, textView2, textView3, textView4, linearLayout8, secondaryButton);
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
        // Every failed lookup falls through the enclosing ifs to this line. getResourceName turns
        // i2 into its package:type/entry name. For example, a null from the third lookup leaves i2
        // at 2131230811, and the message names that entry. If the ID is unknown to the resources,
        // Resources.NotFoundException is thrown instead of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId.getResources().getResourceName(i2)));
    }
}
