/*
 * Builds the screen for creating a group or a channel and collecting its members. Intent extras
 * choose the mode: a positive linkTo makes a linked group and rules out channel mode; otherwise
 * the channel flag picks a channel. onCreate checks each required view in turn, throwing with the
 * missing view's name, then sets titles, hints, and button text per mode, and wires the avatar,
 * the search field, and the results list. Selected peers live in an insertion-ordered map keyed by
 * peer id. toggleSelectedPeer adds or removes a peer, then refreshes the results adapter and
 * rebuilds the chip row through updateSelectedChips, so the chips always mirror the map.
 */
package app.velvilin.lite.ui.people;

import elements.ActionTask;

import binding.ScreenBinding;

import common.BaseActivity;
import common.MenuClickListener;

import contacts.GroupCallback;
import contacts.GroupClick;
import people.NewGroupCompanion;
import ui.people.PeerAdapter;

import avatar.AvatarPicker;

import groupui.MultiTextWatcher;

import screens.FaceKey;


import views.ViewUtils;

import com.google.android.material.chip.Chip;

import app.config.MathUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.AvatarView;
import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;

import kotlinx.coroutines.Job;
import kotlin.Pair;

public final class NewGroupActivity extends BaseActivity {
    public static final NewGroupCompanion Companion = new NewGroupCompanion();
    public ScreenBinding b;
    /**
     * Null when the linkTo extra is absent or not positive; otherwise the id passed in.
     */
    public Integer linkId;
    /**
     * Forced false whenever linkId is set, so a linked group never shows channel texts.
     */
    public boolean isChannel;
    public Job peerLoader;
    public AvatarPicker contactPicker;
    /**
     * Keyed by peer id, so a peer appears at most once; insertion order keeps the chips in the
     * order peers were picked.
     */
    public final LinkedHashMap<Integer, Peer> selectedPeers = new LinkedHashMap<>();
    /**
     * Assigned near the end of onCreate; toggleSelectedPeer dereferences it, so it must only run
     * after onCreate finished.
     */
    public PeerAdapter resultsAdapter;
    public final String screenTag = "new-group";
    public String pendingQuery;
    /** Storage path of the picked group photo, sent when the group is created; null for none. */
    public String avatarPath;

    @Override
    public final String getScreenTag() { return this.screenTag; }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Created before the login check, so it exists even when onCreate returns early.
        this.contactPicker = new AvatarPicker(this, this, new GroupCallback(this, 0));
        if (!ensureLoggedIn()) return;

        // A missing extra yields the default 0, which the next line maps to null.
        int linkTo = getIntent().getIntExtra("linkTo", 0);
        this.linkId = linkTo > 0 ? linkTo : null;
        // Example: linkTo=5 with channel=true gives linkId=5 and isChannel=false; linkTo=0 with
        // channel=true gives a channel.
        this.isChannel = getIntent().getBooleanExtra("channel", false) && this.linkId == null;

        // Inflated with no parent and without attaching, so the root can become the content view.
        View inflatedView = getLayoutInflater().inflate(2131427362, null, false);
        // id of the first required view that is missing from the layout
        int missingId = 2131230810;
        // Same pattern as the chat screen: missingId is set to each id before its lookup, so the
        // throw below reports the first view that was null.
        AvatarView avatarPreview = (AvatarView) ViewUtils.findChild(inflatedView, 2131230810);
        if (avatarPreview != null) {
            missingId = 2131230842;
            TextView linkInfo = (TextView) ViewUtils.findChild(inflatedView, 2131230842);
            if (linkInfo != null) {
                missingId = 2131230879;
                MaterialButton nextButton = (MaterialButton) ViewUtils.findChild(inflatedView, 2131230879);
                if (nextButton != null) {
                    missingId = 2131230971;
                    HeaderBar header = (HeaderBar) ViewUtils.findChild(inflatedView, 2131230971);
                    if (header != null) {
                        missingId = 2131231091;
                        ChipGroup selectedChips = (ChipGroup) ViewUtils.findChild(inflatedView, 2131231091);
                        if (selectedChips != null) {
                            missingId = 2131231093;
                            TextView countTextView = (TextView) ViewUtils.findChild(inflatedView, 2131231093);
                            if (countTextView != null) {
                                missingId = 2131231130;
                                TextInputEditText titleEditText = (TextInputEditText) ViewUtils.findChild(inflatedView, 2131231130);
                                if (titleEditText != null) {
                                    missingId = 2131231131;
                                    TextInputLayout textFieldTitlePicker = (TextInputLayout) ViewUtils.findChild(inflatedView, 2131231131);
                                    if (textFieldTitlePicker != null) {
                                        missingId = 2131231188;
                                        TextView pickerTextTitle = (TextView) ViewUtils.findChild(inflatedView, 2131231188);
                                        if (pickerTextTitle != null) {
                                            missingId = 2131231231;
                                            RecyclerView resultsRecyclerView = (RecyclerView) ViewUtils.findChild(inflatedView, 2131231231);
                                            if (resultsRecyclerView != null) {
                                                // The root is the inflated view itself and must be a
                                                // LinearLayout, or this cast fails.
                                                LinearLayout root = (LinearLayout) inflatedView;
                                                // For the search field, missingId is set only after
                                                // a failed lookup, in the else branch below.
                                                EditText searchInputText = (EditText) ViewUtils.findChild(inflatedView, 2131231255);
                                                if (searchInputText != null) {
                                                    // Binding names do not match their views here:
                                                    // topView holds the avatar preview, mainLayout the
                                                    // root, inputText the title field, and editText the
                                                    // search field.
                                                    ScreenBinding binding = new ScreenBinding(0);
                                                    binding.topView = avatarPreview;
                                                    binding.noteText = linkInfo;
                                                    binding.actionButton = nextButton;
                                                    binding.headerBar = header;
                                                    binding.chipGroup = selectedChips;
                                                    binding.chipsLabel = countTextView;
                                                    binding.inputText = titleEditText;
                                                    binding.extraView = textFieldTitlePicker;
                                                    binding.actionText = pickerTextTitle;
                                                    binding.recyclerView = resultsRecyclerView;
                                                    binding.mainLayout = root;
                                                    binding.editText = searchInputText;
                                                    this.b = binding;
                                                    setContentView(root);

                                                    LinearLayout top = (LinearLayout) b.mainLayout;
                                                    // Insets are applied to the root after it is the
                                                    // content view.
                                                    applyInsets(top);

                                                    ((HeaderBar) b.headerBar).setTitle(this.isChannel ? 2131755970 : 2131755977);
                                                    ((HeaderBar) b.headerBar).showBackButton(new ActionTask(12, this));
                                                    ((TextInputEditText) b.inputText).setHint(getString(this.isChannel ? 2131755969 : 2131755974));
                                                    ((TextView) b.noteText).setVisibility(this.isChannel ? 0 : 8);
                                                    // Linked mode overrides the note: it gets linked
                                                    // text and is shown even though the non-channel
                                                    // branch above hid it.
                                                    if (this.linkId != null) {
                                                        String linkTitle = getIntent().getStringExtra("linkTitle");
                                                        // A missing title becomes an empty string so the
                                                        // formatting below always gets a non-null value.
                                                        if (linkTitle == null) linkTitle = "";
                                                        // The title is prefilled only on first creation, so
                                                        // a recreated activity does not overwrite what the
                                                        // field already holds.
                                                        if (state == null) {
                                                            ((TextInputEditText) b.inputText).setText(ViewUtils.formatString(this, 2131755286, new Pair("title", linkTitle)));
                                                        }
                                                        ((TextView) b.noteText).setText(ViewUtils.formatString(this, 2131755285, new Pair("title", linkTitle)));
                                                        ((TextView) b.noteText).setVisibility(0);
                                                    }

                                                    ((MaterialButton) b.actionButton).setText(this.isChannel ? 2131755972 : 2131755971);
                                                    ((AvatarView) b.topView).bindUser(new FaceKey('g', 0, "+", null, null));
                                                    ((AvatarView) b.topView).setOnClickListener(new GroupClick(this, 0));
                                                    ((TextView) b.actionText).setOnClickListener(new GroupClick(this, 1));

                                                    // Kept as a field so toggleSelectedPeer can refresh
                                                    // it after each selection change.
                                                    this.resultsAdapter = new PeerAdapter(new GroupCallback(this, 1), new GroupCallback(this, 2), null, 12);

                                                    ((RecyclerView) b.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                                    MathUtil.styleList((RecyclerView) b.recyclerView);
                                                    RecyclerView resultsView = (RecyclerView) b.recyclerView;
                                                    PeerAdapter adapter = this.resultsAdapter;
                                                    // The adapter is attached only after the layout
                                                    // manager and list styling are set.
                                                    resultsView.setAdapter(adapter);

                                                    ((EditText) b.editText).addTextChangedListener(new MultiTextWatcher(4, this));
                                                    ((MaterialButton) b.actionButton).setOnClickListener(new GroupClick(this, 2));

                                                    // The map is empty on first run, so this call hides
                                                    // the chip group and its label.
                                                    this.updateSelectedChips();
                                                    return;
                                                }
                                                missingId = 2131231255;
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
        // Converts the numeric id to its resource name for the exception message.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rebuilds the chip row from scratch on every call: visibility is 8 (GONE) for an empty map
     * and 0 (VISIBLE) otherwise, and all old chips are removed before new ones are added.
     */
    public final void updateSelectedChips() {
        ScreenBinding b = this.b;
        ((ChipGroup) b.chipGroup).setVisibility(this.selectedPeers.isEmpty() ? 8 : 0);
        ((TextView) b.chipsLabel).setVisibility(this.selectedPeers.isEmpty() ? 8 : 0);
        ((ChipGroup) b.chipGroup).removeAllViews();
        // Iterates in insertion order, so chips appear in the order peers were selected.
        for (Peer peer : this.selectedPeers.values()) {
            ChipGroup container = (ChipGroup) this.b.chipGroup;
            Chip chip = new Chip(this);
            chip.setText(peer.getDisplayName());
            chip.setCloseIconVisible(true);
            // Each chip's close-icon listener is built with that chip's peer, so it can act on the
            // right entry.
            chip.setOnCloseIconClickListener(new MenuClickListener(this, 13, peer));
            container.addView(chip);
        }
    }

    /**
     * remove returns the previous value: non-null means the peer was selected and is now dropped;
     * null means it was absent and is added. For example, a peer with id 7 is added on the first
     * call and removed on the second.
     */
    public final void toggleSelectedPeer(Peer peer) {
        if (this.selectedPeers.remove(peer.id) == null) {
            this.selectedPeers.put(peer.id, peer);
        }
        PeerAdapter adapter = this.resultsAdapter;
        // The list is refreshed before the chips are rebuilt, so both show the same selection
        // after one call.
        adapter.refresh();
        this.updateSelectedChips();
    }
}
