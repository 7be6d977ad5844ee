/*
 * Runs as a Function0 and builds the form in code: a title field, four numbered fields, five check
 * boxes and an option row. The option row's choice is kept in an IntRef, and the whole form is
 * wrapped in a ScrollView. After show(), the positive button receives a PollCreateClickListener.
 * That listener is given every view, the selection, the dialog and a StickerPollSender built with
 * markAsRead.
 */
package chat;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velvilin.lite.ui.thread.ThreadActivity;

import groupui.MultiActionClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.util.ArrayList;

/**
 * Builds and shows the thread dialog with its text fields, check boxes and a selectable option row.
 * The positive button gets its own click listener once the dialog is shown, so it can check the
 * input before the dialog closes.
 */
public final class ThreadSettingsDialogTask implements Function0 {
    public final ThreadActivity activity;
    public final boolean markAsRead;

    public ThreadSettingsDialogTask(ThreadActivity activity, boolean markAsRead) {
        this.activity = activity;
        this.markAsRead = markAsRead;
    }

    @Override
    public final Object invoke() {
        ThreadActivity activity = this.activity;
        // Created before any view and passed only to the PollCreateClickListener at the end.
        StickerPollSender callback = new StickerPollSender(activity, markAsRead, 1);
        // 20 dp in pixels; at density 3 that is 60 px left and right and 30 px on top, with no
        // bottom padding.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int halfPadding = padding / 2;
        layout.setPadding(padding, halfPadding, padding, 0);
        EditText titleField = PollFormViews.addEditText(activity, layout, activity.getString(2131756019), 200);

        // Four numbered fields; the label template carries a "{{n}}" placeholder.
        ArrayList fields = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            String label = activity.getString(2131756017);
            // Example: for n 3 the placeholder becomes "3"; the false argument makes the
            // replacement case-sensitive.
            fields.add(PollFormViews.addEditText(activity, layout, StringsKt.replace(label, "{{n}}", String.valueOf(n), false), 80));
        }

        CheckBox box = PollFormViews.addCheckBox(activity, layout, activity.getString(2131756012),
                activity.getString(2131756011));
        CheckBox box1 = PollFormViews.addCheckBox(activity, layout, activity.getString(2131755989),
                activity.getString(2131756013));
        // Only the second box starts checked.
        box1.setChecked(true);
        CheckBox box2 = PollFormViews.addCheckBox(activity, layout, activity.getString(2131756010),
                activity.getString(2131756009));
        CheckBox box3 = PollFormViews.addCheckBox(activity, layout, activity.getString(2131755987),
                activity.getString(2131755984));
        CheckBox box4 = PollFormViews.addCheckBox(activity, layout, activity.getString(2131756008),
                activity.getString(2131756007));

        // Labels are read in this order; index 0 is shown first and matches selected, since a new
        // IntRef holds 0.
        int[] optionIds = {2131756005, 2131756004, 2131756003, 2131756002, 2131756001};
        ArrayList options = new ArrayList<>();
        for (int id : optionIds) {
            options.add(activity.getString(id));
        }

        // Index of the chosen option, updated by the option row's chooser.
        Ref.IntRef selected = new Ref.IntRef();
        TextView optionView = new TextView(activity);
        optionView.setTextAppearance(2131821039);
        optionView.setText(activity.getString(2131756006) + ": " + options.get(0));
        optionView.setPadding(0, halfPadding, 0, halfPadding);
        // The handler receives the option list, the shared selection and this view, so a new
        // choice updates both the index and the visible text.
        optionView.setOnClickListener(new MultiActionClickHandler(activity, options, selected, optionView, 5));
        layout.addView(optionView);
        optionView.setClickable(true);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(2131756015);
        builder.setView(scrollView);
        // No listener is passed here; the real one is attached after show().
        builder.setPositiveButton(2131756000, null);
        builder.setNegativeButton(2131755269, null);
        // show() must come first because the dialog's buttons only exist once it is shown; a
        // listener set directly on the button replaces the automatic dismissal, so closing is left
        // to PollCreateClickListener, which is handed the dialog.
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        dialog.getButton(-1).setOnClickListener(new PollCreateClickListener(titleField, fields, box, box1, box2, box3,
                box4, selected, activity, dialog, callback));
        return Unit.INSTANCE;
    }
}
