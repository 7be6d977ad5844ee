/*
 * Views and edits a group's welcome message template. onCreate finds the conversation by id in the
 * chat store before the base onCreate builds the content. buildContent chooses an editable layout
 * when the conversation's permissions allow changing info, and otherwise shows only a preview
 * card. draft holds the edited text, which updatePreview formats with the current session user and
 * the conversation. Each reload rebuilds the screen from draft, welcomeText, isAdmin and isSaving.
 */
package app.velvilin.lite.ui.group;

import app.velvilin.lite.R;

import app.factory.ServiceLocator;

import app.account.ConversationsState;

import common.MenuClickListener;
import common.UiCoroutineTask;

import groupui.MultiTextWatcher;
import groupui.WelcomeEditorAction;
import groupui.WelcomeEditorCompanion;

import W1.ViewUtils;

import W4.ThemeColors;

import chat.TemplateFormatter;

import android.animation.AnimatorInflater;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Self;

import com.google.android.material.button.MaterialButton;

import j1.PathConcat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

public final class WelcomeEditorActivity extends GroupFormActivity {

    public static final WelcomeEditorCompanion Companion = new WelcomeEditorCompanion();

    public final String route = "group/welcome";
    public final int titleRes = 2131755678;
    /**
     * Edited template text; it starts empty, is placed into the editor, and is what updatePreview
     * formats.
     */
    public String draft = "";
    /**
     * Stored welcome text; the delete button appears only when it is non-null and not blank.
     */
    public String welcomeText;
    public boolean isAdmin;
    public boolean isSaving;
    public boolean isDirty;
    /**
     * Reset to null at the start of each buildContent and assigned only in the editable branch, so
     * it is null whenever the form is read-only.
     */
    public EditText editor;
    public TextView previewView;
    public Conversation conversation;

    @Override
    public final String getScreenTag() {
        return route;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final void loadData() {
        // Loading runs as a coroutine in the lifecycle scope, started after the first
        // buildContent.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiCoroutineTask(this, null, 8));
    }

    @Override
    public final void buildContent() {
        editor = null;

        String header = getString(2131755665);
        Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
        addHeader(this, header);

        // A null conversation, such as when no stored conversation matched the id, leads to the
        // preview-only branch.
        if (conversation != null && conversation.getPermsOrDefault().changeInfo) {

            EditText editText = new EditText(this);
            editText.setTextAppearance(2131821039);
            editText.setHint(getString(2131755666));
            editText.setHintTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
            GradientDrawable editorBg = new GradientDrawable();
            editorBg.setCornerRadius(getDensity() * 24.0f);
            editorBg.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainer));
            editText.setBackground(editorBg);
            editText.setPadding(getPagePadding(), dp(12), getPagePadding(), dp(12));
            editText.setInputType(147457);
            editText.setGravity(8388659);
            editText.setMinHeight(dp(160));
            editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(1000)});
            editText.setText(draft);
            // Moves the cursor to the end of the restored draft.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(new MultiTextWatcher(2, this));
            editor = editText;
            LinearLayout mainContainer = (LinearLayout) getBinding().content;
            LinearLayout.LayoutParams editorLp = new LinearLayout.LayoutParams(-1, -2);
            editorLp.setMargins(getPagePadding(), dp(8), getPagePadding(), dp(6));
            mainContainer.addView(editText, editorLp);

            getRows().addHeaderRes(2131755676);

            LinearLayout chipRow = new LinearLayout(this);
            chipRow.setPadding(getPagePadding(), 0, getPagePadding(), 0);

            // Each chip shows the key as a bold, primary-coloured tag, then two spaces and a
            // label. For key k the label is the string resource named welcome_tags_k, or k itself
            // when that lookup returns null.
            for (String key : (List<String>) TemplateFormatter.placeholderKeys) {
                TextView chip = new TextView(this);
                chip.setTextAppearance(2131821040);

                SpannableStringBuilder chipText = new SpannableStringBuilder();
                String tag = "[" + key + "]";
                chipText.append(tag);
                chipText.setSpan(new ForegroundColorSpan(ThemeColors.resolveColor(this, R.attr.colorPrimary)), 0, tag.length(), 0);
                chipText.setSpan(new StyleSpan(Typeface.BOLD), 0, tag.length(), 0);
                chipText.append("  ");

                String label = ViewUtils.getStringByName(this, "welcome_tags_" + key);
                if (label == null) label = key;
                chipText.append(label);

                chip.setText(chipText);
                chip.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
                chip.setGravity(17);
                chip.setMinHeight(dp(34));
                GradientDrawable chipBg = new GradientDrawable();
                chipBg.setCornerRadius(getDensity() * 999.0f);
                chipBg.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainerHighest));
                chipBg.setStroke(dp(1), ThemeColors.resolveColor(this, R.attr.colorOutlineVariant));
                chip.setBackground(chipBg);
                chip.setPadding(dp(12), 0, dp(12), 0);
                chip.setStateListAnimator(AnimatorInflater.loadStateListAnimator(chip.getContext(), 2130837538));
                // Tapping a chip hands the activity, 10 and the chip's key to a MenuClickListener.
                chip.setOnClickListener(new MenuClickListener(this, 10, key));

                LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(-2, -2);
                chipLp.setMarginEnd(dp(8));
                chipRow.addView(chip, chipLp);
            }

            LinearLayout chipContainer = (LinearLayout) getBinding().content;
            HorizontalScrollView chipScroll = new HorizontalScrollView(this);
            chipScroll.setHorizontalScrollBarEnabled(false);
            chipScroll.addView(chipRow);
            chipContainer.addView(chipScroll);

            getRows().addCaptionRes(2131755677);
            getRows().addHeaderRes(2131755667);
            // Card flags 1 give the outlined card. Text flags 60 give the first appearance, the
            // default colour, no bold and no top padding. previewView has to be set before
            // updatePreview runs, because updatePreview throws when it is null.
            previewView = addTextView(this, addCard(this, 1), "", 0, 60);
            updatePreview();

            LinearLayout actionContainer = new LinearLayout(this);
            actionContainer.setOrientation(1);
            actionContainer.setPadding(getPagePadding(), dp(4), getPagePadding(), 0);
            ((LinearLayout) getBinding().content).addView(actionContainer);

            // Flags 12 give the save button the accent colours. It is enabled only while isAdmin
            // is true and no save is in progress.
            MaterialButton saveBtn = addButton(this, actionContainer,
                PathConcat.concat("\ud83d\udc4b  ", getString(2131755672)),
                new WelcomeEditorAction(this, 0), 12);
            saveBtn.setEnabled(isAdmin && !isSaving);

            // The hint button, plain from flags 8 but with primary text, is offered only while the
            // draft is blank.
            if (StringsKt.isBlank(draft)) {
                addButton(this, actionContainer,
                    PathConcat.concat("\ud83d\udca1  ", getString(2131755664)),
                    new WelcomeEditorAction(this, 1), 8)
                    .setTextColor(ThemeColors.resolveColor(this, R.attr.colorPrimary));
            }

            if (welcomeText != null && !StringsKt.isBlank(welcomeText)) {
                String deleteLabel = getString(2131755661);
                Intrinsics.checkNotNullExpressionValue(deleteLabel, "getString(...)");
                addButton(this, actionContainer, deleteLabel,
                    new WelcomeEditorAction(this, 2), 8)
                    .setEnabled(!isSaving);
            }
        } else {
            // In the read-only case the preview sits in a card with the resource background.
            previewView = addTextView(this, addCard(this, 3), "", 0, 60);
            updatePreview();
        }
    }

    /**
     * Formats draft through TemplateFormatter with the session's current user and the
     * conversation, and gives an empty result when there is no conversation. An empty result shows
     * a hint string in the muted colour; otherwise the formatted text appears in the normal
     * on-surface colour.
     */
    public final void updatePreview() {
        Conversation conversation = this.conversation;
        String preview = "";
        if (conversation != null) {
            List keys = TemplateFormatter.placeholderKeys;
            String text = this.draft;
            ServiceLocator locator = ServiceLocator.INSTANCE;
            preview = TemplateFormatter.format(text, (Self) ServiceLocator.getSession().userState.getValue(), conversation);
        }
        TextView textView = this.previewView;
        if (textView != null) {
            String text = preview;
            if (preview.length() == 0) {
                String hint = getString(2131755663);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
                text = hint;
            }
            textView.setText(text);
            TextView textView2 = this.previewView;
            if (textView2 != null) {
                int res = (preview.length() == 0) ? R.attr.colorOnSurfaceVariant : R.attr.colorOnSurface;
                textView2.setTextColor(ThemeColors.resolveColor(this, res));
                return;
            }
        }
        // Reached only when previewView is null.
        Intrinsics.throwUninitializedPropertyAccessException("preview");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // Looks up the conversation before super.onCreate, because the base onCreate calls
        // buildContent, which reads conversation. If no id matches, conversation stays null.
        Iterable<Conversation> conversations = (Iterable<Conversation>) ((ConversationsState) ServiceLocator.getChatStore().state.getValue()).conversations;
        int targetId = getConversationId();

        conversation = null;

        for (Conversation item : conversations) {
            if (item.id == targetId) {
                conversation = item;
                break;
            }
        }
        super.onCreate(bundle);
    }
}
