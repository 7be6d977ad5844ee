/*
 * Builds the profile editing screen entirely in code: a tappable photo row, fields for nickname,
 * bio, status and birthday, a row of three birthday-visibility choices, a save button, and a card
 * with a username field and, when the account has a password, a password field. onCreate lays out
 * the views, fills the photo row through bindSelf, and builds each field through addField and
 * addEditText. The save button is enabled only while the live values from collectFields differ
 * from a snapshot taken once the fields are filled. Text watchers and option clicks call
 * updateSaveButton, and an option click redraws the row through buildOptions, sharing one IntRef
 * that holds the chosen option.
 */
package app.velvilin.lite.ui.profile;

import app.velvilin.lite.R;

import common.BaseActivity;
import common.MenuClickListener;

import O3.AvatarPicker;

import screens.FaceKey;

import app.badge.ActivityAction;
import app.badge.BirthdateSaveClickListener;
import app.badge.BirthdateTextWatcher;
import app.badge.ContactClickListener;
import app.badge.OptionClickListener;
import app.badge.SaveButtonWatcher;
import app.badge.StickerActionClickListener;

import W4.ThemeColors;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.factory.ServiceLocator;

import app.velvilin.lite.api.Birthday;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import com.google.android.material.button.MaterialButton;

import callbacks.ImageCallback;

import java.util.Arrays;
import java.util.List;

import j1.PathConcat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

/**
 * faceView and photoLabel are assigned only while onCreate builds the photo row, so bindSelf must
 * run after that point or it throws.
 */
public final class EditProfileActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public avatar.AvatarPicker avatarPicker;
    public FramedAvatarView faceView;
    public TextView photoLabel;
    /**
     * The multiplier used by dp is computed on first use and cached, so later calls to dp and
     * buildOptions reuse the same value.
     */
    public final Lazy dpScale = LazyKt.lazy(new ActivityAction(this, 0));
    public final String screenTag = "edit-profile";

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    /**
     * The product is truncated toward zero, not rounded: with a scale of 2.5, dp(20) gives 50 and
     * dp(7) gives 17.
     */
    public final int dp(int value) {
        return (int) (value * ((Number) this.dpScale.getValue()).floatValue());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is created before the login check, so the field is set even when onCreate
        // returns early.
        this.avatarPicker = new avatar.AvatarPicker(this, this, new ImageCallback(9, this));
        // When either check fails, onCreate returns before setContentView, so no form is built.
        if (!ensureLoggedIn()) return;
        ServiceLocator serviceLocator = ServiceLocator.instance;
        Self self = (Self) ServiceLocator.getSession().selfState.getValue();
        if (self == null) return;
        // The binding is inflated with no parent; its root is then attached through
        // setContentView.
        AvatarPicker binding = AvatarPicker.inflate(getLayoutInflater(), null);
        HeaderBar headerBar = (HeaderBar) binding.headerBar;
        LinearLayout root = (LinearLayout) binding.root;
        setContentView(root);
        BaseActivity.applyInsets(root);
        headerBar.setTitle(2131755324);
        headerBar.setOnBackClick(new ActivityAction(this, 1));
        LinearLayout container = (LinearLayout) binding.content;
        container.setPadding(dp(20), dp(20), dp(20), dp(24));
        LinearLayout photoRow = new LinearLayout(this);
        int lighterBgr = 2131165319;
        photoRow.setBackgroundResource(lighterBgr);
        // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the avatar and the text column
        // vertically within the row.
        photoRow.setGravity(16);
        int sp16 = dp(16);
        photoRow.setPadding(sp16, sp16, sp16, sp16);
        photoRow.setOnClickListener(new ContactClickListener(this, 0));
        FramedAvatarView fav = new FramedAvatarView(this, null, 2, null);
        this.faceView = fav;
        photoRow.addView(fav, new LinearLayout.LayoutParams(dp(64), dp(64)));

        LinearLayout photoTextColumn = new LinearLayout(this);
        photoTextColumn.setOrientation(1);
        photoTextColumn.setPadding(dp(16), 0, 0, 0);
        TextView changePhotoTv = new TextView(this);
        int smallTitleStyle = 2131821039;
        changePhotoTv.setTextAppearance(smallTitleStyle);
        // Style 1 is Typeface.BOLD, applied on top of the appearance set just above.
        changePhotoTv.setTypeface(changePhotoTv.getTypeface(), 1);
        changePhotoTv.setTextColor(ThemeColors.resolveColor(this, R.attr.colorPrimary));
        this.photoLabel = changePhotoTv;
        photoTextColumn.addView(changePhotoTv);
        TextView tapHint = new TextView(this);
        int listItemSubtitleStyle = 2131821040;
        tapHint.setTextAppearance(listItemSubtitleStyle);
        tapHint.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        tapHint.setText(2131755314);
        photoTextColumn.addView(tapHint);
        photoRow.addView(photoTextColumn);
        container.addView(photoRow);
        // bindSelf runs here because faceView and photoLabel were assigned just above; calling it
        // earlier would throw.
        bindSelf(self);
        // The arguments after the container are the title resource, the hint resource, the initial
        // text, the maximum length and the line count. Bio passes 3, which makes its box
        // multi-line; the other fields pass 1 and stay single-line.
        EditText nameEdit = addField(container, 2131755309, 2131755310, self.nickname, 80, 1);
        EditText bioEdit = addField(container, 2131755300, 2131755301, self.bio, 200, 3);
        EditText statusEdit = addField(container, 2131755322, 2131755323, self.statusText, 64, 1);
        Birthday bday0 = self.birthday;
        String initialBirthday = null;
        if (bday0 != null) {
            // The year is optional; it is appended only when present.
            String yearSuffix = bday0.year != null ? PathConcat.concat(".", ((Number) bday0.year).intValue()) : null;
            // The day and month are zero-padded to two digits, so day 5 and month 3 give "05.03"
            // before any year suffix; the field below limits input to ten characters.
            initialBirthday = String.format("%02d.%02d", Arrays.copyOf(new Object[]{Integer.valueOf(bday0.day), Integer.valueOf(bday0.month)}, 2)) + (yearSuffix != null ? yearSuffix : "");
        }
        EditText birthdayEdit = addField(container, 2131755304, 2131755305, initialBirthday, 10, 1);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER. It replaces the text input type that
        // addEditText set.
        birthdayEdit.setInputType(2);
        TextView birthdayHintLabel = addLabel((LinearLayout) container, getString(2131755303), 6);
        addLabel((LinearLayout) container, getString(2131755319), 4);
        // A mutable holder for the chosen visibility, shared by the option rows, the watchers and
        // the save listener, so that a click in one place is seen by all of them.
        IntRef selectedOption = new IntRef();
        selectedOption.element = self.birthdayPrivacy;
        LinearLayout visibilityCol = new LinearLayout(this);
        visibilityCol.setPadding(0, dp(6), 0, 0);
        container.addView(visibilityCol);
        MaterialButton saveButton = new MaterialButton(this);
        saveButton.setText(2131755315);
        LinearLayout.LayoutParams saveLp = new LinearLayout.LayoutParams(-1, -2);
        saveLp.topMargin = (int) dp(20);
        container.addView(saveButton, saveLp);
        final EditText nameEdit2 = nameEdit;
        final EditText bioEdit2 = bioEdit;
        final EditText statusEdit2 = statusEdit;
        final EditText birthdayEdit2 = birthdayEdit;
        final TextView birthdayHintLabel2 = birthdayHintLabel;
        final MaterialButton saveButton2 = saveButton;
        // The snapshot is taken after every field holds its initial value, so it records the
        // starting state the save button is compared against.
        final List<?> originalValues = collectFields(nameEdit2, bioEdit2, statusEdit2, birthdayEdit2, selectedOption);
        
        buildOptions(visibilityCol, selectedOption, this, saveButton2, originalValues, nameEdit2, bioEdit2, statusEdit2, birthdayEdit2);
        // The name, bio and status fields share one kind of watcher. Birthday gets its own watcher
        // below, which is also given the hint label under the field.
        for (EditText input : CollectionsKt.listOf(new EditText[]{nameEdit2, bioEdit2, statusEdit2})) {
            input.addTextChangedListener(new SaveButtonWatcher(saveButton2, originalValues, nameEdit2, bioEdit2, statusEdit2, birthdayEdit2, selectedOption));
        }
        birthdayEdit2.addTextChangedListener(new BirthdateTextWatcher(birthdayEdit2, birthdayHintLabel2, this, saveButton2, originalValues, nameEdit2, bioEdit2, statusEdit2, selectedOption));
        // Right after the snapshot, the current values equal it, so the button starts disabled.
        updateSaveButton(saveButton2, originalValues, nameEdit2, bioEdit2, statusEdit2, birthdayEdit2, selectedOption);
        // The save listener gets the birthday field with its hint label, the button, the three
        // text fields and the shared option holder.
        saveButton2.setOnClickListener(new BirthdateSaveClickListener(birthdayEdit2, birthdayHintLabel2, saveButton2, this, nameEdit2, statusEdit2, bioEdit2, selectedOption));
        LinearLayout authCard = new LinearLayout(this);
        authCard.setOrientation(1);
        authCard.setBackgroundResource(2131165331);
        int cardPad = dp(16);
        int verticalPad = dp(14);
        authCard.setPadding(cardPad, verticalPad, cardPad, verticalPad);
        LinearLayout cardHeader = new LinearLayout(this);
        cardHeader.setGravity(16);
        LinearLayout infoCol = new LinearLayout(this);
        infoCol.setOrientation(1);
        TextView hintLabel = new TextView(this);
        hintLabel.setTextAppearance(smallTitleStyle);
        hintLabel.setTypeface(hintLabel.getTypeface(), 1);
        hintLabel.setText(2131755327);
        infoCol.addView(hintLabel);
        TextView currentUsernameView = new TextView(this);
        currentUsernameView.setTextAppearance(smallTitleStyle);
        currentUsernameView.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        currentUsernameView.setText('@' + self.username);
        infoCol.addView(currentUsernameView);
        cardHeader.addView(infoCol, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ImageView expandIcon = new ImageView(this);
        expandIcon.setImageResource(2131165421);
        expandIcon.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant)));
        cardHeader.addView(expandIcon, new LinearLayout.LayoutParams(dp(18), dp(18)));
        authCard.addView(cardHeader);
        // Login fields stay hidden until the card header is tapped.
        LinearLayout loginFieldsCol = new LinearLayout(this);
        loginFieldsCol.setOrientation(1);
        loginFieldsCol.setVisibility(8);
        loginFieldsCol.setPadding(0, dp(8), 0, 0);
        addLabel((LinearLayout) loginFieldsCol, getString(2131755326), 0);
        EditText usernameEdit = addEditText(loginFieldsCol, getString(2131755308), null, 30, 1);
        // 524289 is TYPE_CLASS_TEXT combined with TYPE_TEXT_FLAG_NO_SUGGESTIONS, which turns off
        // suggestions for the username.
        usernameEdit.setInputType(524289);
        EditText passwordEdit = null;
        // The password field exists only for accounts with hasPassword set. Otherwise passwordEdit
        // stays null and is passed as null to the change button's listener.
        if (self.hasPassword) {
            passwordEdit = addEditText(loginFieldsCol, getString(2131755311), null, 200, 1);
            // 129 is the text class with the password variation, so the typed characters are
            // masked.
            passwordEdit.setInputType(129);
        }
        MaterialButton changeButton = new MaterialButton(this);
        changeButton.setText(2131755306);
        LinearLayout.LayoutParams loginBtnLp = new LinearLayout.LayoutParams(-1, -2);
        loginBtnLp.topMargin = (int) dp(8);
        loginFieldsCol.addView(changeButton, loginBtnLp);
        // The error and logout labels start empty or gone. Both are handed to the change button's
        // listener along with the username view shown in the card header.
        TextView loginErrorLabel = addLabel((LinearLayout) loginFieldsCol, "", 6);
        loginErrorLabel.setVisibility(8);
        loginErrorLabel.setTextAppearance(smallTitleStyle);
        loginErrorLabel.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        TextView logoutLabel = addLabel((LinearLayout) loginFieldsCol, getString(2131755794), 6);
        logoutLabel.setVisibility(8);
        logoutLabel.setTextAppearance(smallTitleStyle);
        logoutLabel.setTextColor(ThemeColors.resolveColor(this, R.attr.colorPrimary));
        logoutLabel.setOnClickListener(new ContactClickListener(this, 1));
        authCard.addView(loginFieldsCol);
        cardHeader.setOnClickListener(new MenuClickListener(loginFieldsCol, 16, expandIcon));
        changeButton.setOnClickListener(new StickerActionClickListener(usernameEdit, loginErrorLabel, logoutLabel, this, passwordEdit, currentUsernameView));
        LinearLayout.LayoutParams authCardLp = new LinearLayout.LayoutParams(-1, -2);
        authCardLp.topMargin = (int) dp(20);
        container.addView(authCard, authCardLp);
    }

    /**
     * Binds the avatar view to a key built from the user's id, display name, avatar URL and avatar
     * version, and applies the user's frame. Each view is checked just before it is used, so if
     * photoLabel is unset the avatar is already bound when the exception is raised.
     */
    public final void bindSelf(Self self) {
        FramedAvatarView framedAvatarView = this.faceView;
        if (framedAvatarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("face");
            throw null;
        }
        FaceKey faceKey = new FaceKey('u', self.id, self.displayName(), self.avatarUrl, self.avatarVersion);
        framedAvatarView.setFrame(self.frame);
        framedAvatarView.avatar.bind(faceKey);
        TextView textView = this.photoLabel;
        if (textView != null) {
            // One of two strings is chosen by whether an avatar URL is present.
            textView.setText(self.avatarUrl != null ? 2131755312 : 2131755313);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("photoLabel");
            throw null;
        }
    }

    /**
     * Adds a secondary-coloured text line with a top gap of dp(i) and returns it, so callers can
     * restyle it, hide it or attach a click handler.
     */
    public final TextView addLabel(LinearLayout linearLayout, String str, int i) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(2131821040);
        textView.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        textView.setText(str);
        textView.setPadding(0, (int) dp(i), 0, 0);
        linearLayout.addView(textView);
        return textView;
    }

    /**
     * Adds a bold title with a 20 dp gap above and a 6 dp gap below, then delegates to addEditText
     * with the second resource resolved as the hint.
     */
    public final EditText addField(LinearLayout linearLayout, int hintResId, int hint2, String str, int i, int i2) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(2131821039);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setText(hintResId);
        textView.setPadding(0, (int) dp(20), 0, (int) dp(6));
        linearLayout.addView(textView);
        String string = getString(hint2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return addEditText(linearLayout, string, str, i, i2);
    }

    /**
     * Adds a full-width input with a 6 dp top margin. A null initial text becomes empty, i caps
     * the length, and i2 picks multi-line or single-line mode.
     */
    public final EditText addEditText(LinearLayout container, String hint, String str, int i, int i2) {
        EditText editText = new EditText(this);
        editText.setTextAppearance(2131821039);
        editText.setBackgroundResource(2131165311);
        editText.setHint(hint);
        editText.setHintTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        if (str == null) {
            str = "";
        }
        editText.setText(str);
        // The filter is installed after the initial text is set, so a stored value longer than i
        // is not cut when it is displayed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
        // With more than one line, the box is at least i2 lines tall and text starts at the top
        // (gravity 48). Its input type combines text, capitalised sentences and multi-line.
        // Otherwise it is limited to one line with capitalised sentences.
        if (i2 > 1) {
            editText.setMinLines(i2);
            editText.setGravity(48);
            editText.setInputType(147457);
        } else {
            editText.setMaxLines(1);
            editText.setInputType(16385);
        }
        int padding = dp(16);
        editText.setPadding(padding, dp(12), padding, dp(12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = (int) dp(6);
        container.addView(editText, params);
        return editText;
    }

    /** updateSaveButton under the name the form's watchers use. */
    public static final void updateSaveState(MaterialButton materialButton, List list, EditText editText, EditText editText2, EditText editText3, EditText editText4, IntRef intRef) {
        updateSaveButton(materialButton, list, editText, editText2, editText3, editText4, intRef);
    }

    /** buildOptions under the name the option rows use. */
    public static final void renderOptions(LinearLayout linearLayout, IntRef intRef, EditProfileActivity activity, MaterialButton materialButton, List list, EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        buildOptions(linearLayout, intRef, activity, materialButton, list, editText, editText2, editText3, editText4);
    }

    /**
     * Enables the button only when some trimmed field or the chosen option differs from the
     * snapshot. The label is reset on every check, so any other text set on the button is replaced
     * by the next call.
     */
    public static final void updateSaveButton(MaterialButton materialButton, List list, EditText editText, EditText editText2, EditText editText3, EditText editText4, IntRef intRef) {
        materialButton.setText(2131755315);
        materialButton.setEnabled(!collectFields(editText, editText2, editText3, editText4, intRef).equals(list));
    }

    /**
     * Returns four trimmed strings followed by the option as an Integer, in the same order the
     * snapshot used, so list equality compares field by field. For example, " Ann " and "Ann"
     * count as equal, while an option change from 0 to 1 makes the lists differ.
     */
    public static final List collectFields(EditText editText, EditText editText2, EditText editText3, EditText editText4, IntRef intRef) {
        return CollectionsKt.listOf(StringsKt.trim(editText.getText().toString()).toString(), StringsKt.trim(editText2.getText().toString()).toString(), StringsKt.trim(editText3.getText().toString()).toString(), StringsKt.trim(editText4.getText().toString()).toString(), Integer.valueOf(intRef.element));
    }

    /**
     * Rebuilds the visibility row from scratch for values 0, 1 and 2. The chip whose value matches
     * intRef is filled with the primary colour, and the others are drawn as outlines.
     */
    public static final void buildOptions(LinearLayout linearLayout, IntRef intRef, EditProfileActivity activity, MaterialButton materialButton, List list, EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        Lazy scale = activity.dpScale;
        // Old chips are removed first, so redrawing after each click does not add a second set.
        linearLayout.removeAllViews();
        for (Pair pair : CollectionsKt.listOf(new Pair(0, Integer.valueOf(2131755318)), new Pair(1, Integer.valueOf(2131755320)), new Pair(2, Integer.valueOf(2131755321)))) {
            int option = ((Number) pair.getFirst()).intValue();
            int labelRes = ((Number) pair.getSecond()).intValue();
            // When the stored value is outside 0 to 2, no chip is drawn as selected.
            boolean selected = option == intRef.element;
            TextView textView = new TextView(activity);
            textView.setTextAppearance(2131821039);
            textView.setTypeface(textView.getTypeface(), 1);
            textView.setText(labelRes);
            textView.setTextColor(ThemeColors.resolveColor(activity, selected ? R.attr.colorOnPrimary : R.attr.colorOnSurface));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The radius is scale times 999, far larger than half a chip's height, which gives the
            // chips fully rounded ends.
            gradientDrawable.setCornerRadius(((Number) scale.getValue()).floatValue() * 999);
            // A colour of 0 is fully transparent, so unselected chips show only their outline.
            gradientDrawable.setColor(selected ? ThemeColors.resolveColor(activity, R.attr.colorPrimary) : 0);
            if (!selected) {
                // The outline is never thinner than one pixel: a scale of 0.75 truncates to 0, and
                // max raises it to 1.
                gradientDrawable.setStroke(Math.max(1, (int) ((Number) scale.getValue()).floatValue()), ThemeColors.resolveColor(activity, R.attr.colorOutlineVariant));
            }
            textView.setBackground(gradientDrawable);
            textView.setPadding(activity.dp(16), activity.dp(8), activity.dp(16), activity.dp(8));
            // Each chip's listener gets the option value along with the holder, row, button,
            // snapshot and fields, so a click can record the choice, redraw the row and recheck
            // the save button.
            textView.setOnClickListener(new OptionClickListener(intRef, option, linearLayout, activity, materialButton, list, editText, editText2, editText3, editText4));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMarginEnd(activity.dp(8));
            linearLayout.addView(textView, layoutParams);
        }
    }
}
