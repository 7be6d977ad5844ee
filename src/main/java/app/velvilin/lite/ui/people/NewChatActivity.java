/*
 * Builds the screen for starting a new chat. After a login check, it inflates a layout and looks
 * up each required view in turn, stores them in a ScreenBinding, and sets the content view. It
 * then wires the header, a peer list whose adapter is handed to a text watcher on the search
 * field, two tappable option rows, the action button, and a coroutine started on the activity's
 * lifecycle scope. If a required view is absent, onCreate throws with that view's resource name
 * instead of showing a half-built screen. addOptionRow is the helper that appends one
 * icon-and-title row to a container.
 */
package app.velvilin.lite.ui.people;

import bindings.PackItemViews;

import common.BaseActivity;
import common.ClickDispatcher;
import common.ClickListener;

import contacts.ChatSearchWatcher;
import contacts.NewChatAction;
import contacts.NewChatCompanion;
import ui.people.PeerAdapter;

import views.ViewUtils;

import app.config.MathUtil;
import app.factory.ActivityCoroutine;

import binding.ScreenBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import callbacks.ImageCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NewChatActivity extends BaseActivity {
    /**
     * Single shared companion instance, created when the class is loaded.
     */
    public static final NewChatCompanion Companion = new NewChatCompanion();
    /**
     * Assigned only at the end of onCreate, after every required view was found; it stays null if
     * the login check fails or a view is missing.
     */
    public ScreenBinding b;
    public Job loader;
    /**
     * Fixed tag returned by getScreenTag.
     */
    public final String screenTag = "new";
    public String pendingQuery;

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // When the login check fails, onCreate returns right after super.onCreate, so no content
        // view is set and b stays null.
        if (!ensureLoggedIn()) {
            return;
        }
        // Inflated with no parent and without attaching, so the root can be passed to
        // setContentView later without being parented elsewhere.
        View view = getLayoutInflater().inflate(2131427361, null, false);
        // id of the first required view that is missing from the layout
        int missingId = 2131230834;
        // Each lookup is preceded by setting missingId to the id about to be checked, so a null
        // result falls through to the throw with that id; for example, if the header is absent,
        // missingId holds the header's id when the exception is built.
        LinearLayout optionsLayout = (LinearLayout) ViewUtils.findChild(view, 2131230834);
        if (optionsLayout != null) {
            missingId = 2131230971;
            HeaderBar header = (HeaderBar) ViewUtils.findChild(view, 2131230971);
            if (header != null) {
                missingId = 2131231008;
                EditText editText = (EditText) ViewUtils.findChild(view, 2131231008);
                if (editText != null) {
                    missingId = 2131231011;
                    MaterialButton actionButton = (MaterialButton) ViewUtils.findChild(view, 2131231011);
                    if (actionButton != null) {
                        missingId = 2131231012;
                        TextView noteText = (TextView) ViewUtils.findChild(view, 2131231012);
                        if (noteText != null) {
                            missingId = 2131231013;
                            TextView chipsLabel = (TextView) ViewUtils.findChild(view, 2131231013);
                            if (chipsLabel != null) {
                                missingId = 2131231231;
                                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChild(view, 2131231231);
                                if (recyclerView != null) {
                                    // The root is the inflated view itself, not a lookup, so it
                                    // needs no null check; the layout's root must be a
                                    // LinearLayout or this cast fails.
                                    LinearLayout root = (LinearLayout) view;
                                    missingId = 2131231255;
                                    EditText searchInput = (EditText) ViewUtils.findChild(view, 2131231255);
                                    if (searchInput != null) {
                                        missingId = 2131231257;
                                        TextView actionText = (TextView) ViewUtils.findChild(view, 2131231257);
                                        if (actionText != null) {
                                            missingId = 2131231258;
                                            TextView extraText = (TextView) ViewUtils.findChild(view, 2131231258);
                                            if (extraText != null) {
                                                // For the chip group, missingId is set only after
                                                // the lookup fails, at the else branch below, rather
                                                // than before it.
                                                ChipGroup chipGroup = (ChipGroup) ViewUtils.findChild(view, 2131231348);
                                                if (chipGroup != null) {
                                                    // Field names in the binding do not match what they
                                                    // hold here (mainLayout is the options layout,
                                                    // topView is the root), so later code must read them
                                                    // by these names.
                                                    ScreenBinding binding = new ScreenBinding(0);
                                                    binding.mainLayout = optionsLayout;
                                                    binding.headerBar = header;
                                                    binding.editText = editText;
                                                    binding.actionButton = actionButton;
                                                    binding.noteText = noteText;
                                                    binding.chipsLabel = chipsLabel;
                                                    binding.recyclerView = recyclerView;
                                                    binding.topView = root;
                                                    binding.inputText = searchInput;
                                                    binding.actionText = actionText;
                                                    binding.extraView = extraText;
                                                    binding.chipGroup = chipGroup;
                                                    this.b = binding;
                                                    setContentView(root);
                                                    LinearLayout linearLayoutE = (LinearLayout) b.topView;
                                                    // Insets are applied to the root only after it
                                                    // became the content view.
                                                    applyInsets(linearLayoutE);
                                                    ((HeaderBar) b.headerBar).setTitle(2131755965);
                                                    ((HeaderBar) b.headerBar).showBackButton(new NewChatAction(this, 0));
                                                    // The adapter is kept local and shared with the
                                                    // search watcher; the activity keeps no field for
                                                    // it.
                                                    final PeerAdapter peerAdapter = new PeerAdapter(new ImageCallback(8, this), null, null, 14);
                                                    ((RecyclerView) b.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                                    // Styling is applied after the layout manager is set
                                                    // and before the adapter is attached.
                                                    MathUtil.styleList((RecyclerView) b.recyclerView);
                                                    ((RecyclerView) b.recyclerView).setAdapter(peerAdapter);
                                                    ((EditText) b.inputText).addTextChangedListener(new ChatSearchWatcher(this, peerAdapter, 0));
                                                    // Rows are appended to the options layout in call
                                                    // order, so this row appears above the next one.
                                                    addOptionRow((LinearLayout) b.mainLayout, "👥", 2131755963, new NewChatAction(this, 1));
                                                    addOptionRow((LinearLayout) b.mainLayout, "📣", 2131755962, new NewChatAction(this, 2));
                                                    ((MaterialButton) b.actionButton).setOnClickListener(new ClickDispatcher(5, this));
                                                    // The returned Job is not stored in loader here; the
                                                    // coroutine is bound to the lifecycle scope, which
                                                    // cancels it when the activity is destroyed.
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ActivityCoroutine(this, null, 8));
                                                    return;
                                                }
                                                missingId = 2131231348;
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
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds one clickable option row with icon text and a string-resource title to the given
     * container; action runs when the row is tapped.
     */
    public final void addOptionRow(LinearLayout container, String iconText, int titleRes, Function0 action) {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        PackItemViews views = PackItemViews.inflate(layoutInflater, container);
        TextView icon = (TextView) views.iconText;
        // 0 is View.VISIBLE, so the icon shows whatever visibility the row layout gives it.
        icon.setVisibility(0);
        icon.setText(iconText);
        ((TextView) views.titleText).setText(getString(titleRes));
        ((LinearLayout) views.row).setOnClickListener(new ClickListener(action, 11));
        container.addView((FrameLayout) views.root);
    }

}
