/*
 * Handles the confirm click of a poll-creation dialog. It reads the question, the option fields,
 * five checkboxes and the duration index, then builds a JSON poll object. If the question is empty
 * or fewer than two distinct non-empty options remain, it sets an error on the question field and
 * leaves the dialog open. Otherwise it dismisses the dialog and passes the JsonObject to onCreate.
 * All inputs are read at click time, so the values the views hold at that moment are the ones
 * used.
 */
package chat;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.velvilin.lite.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.text.StringsKt;
import W1.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.IntRef;

public final class PollCreateClickListener implements View.OnClickListener {

    public final EditText questionInput;

    public final ArrayList optionInputs;

    public final CheckBox multipleBox;

    public final CheckBox anonymousBox;
    public final CheckBox hideResultsBox;

    public final CheckBox allowAddBox;
    public final CheckBox finalVotesBox;
    /**
     * Mutable holder read at click time; its element must be a valid index into
     * POLL_DURATIONS_MINUTES, or get throws IndexOutOfBoundsException.
     */
    public final IntRef durationIndex;

    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final StickerPollSender onCreate;

    public PollCreateClickListener(EditText questionInput, ArrayList optionInputs, CheckBox multipleBox, CheckBox anonymousBox, CheckBox hideResultsBox, CheckBox allowAddBox, CheckBox finalVotesBox, IntRef durationIndex, Context context, androidx.appcompat.app.AlertDialog dialog, StickerPollSender onCreate) {
        this.questionInput = questionInput;
        this.optionInputs = optionInputs;
        this.multipleBox = multipleBox;
        this.anonymousBox = anonymousBox;
        this.hideResultsBox = hideResultsBox;
        this.allowAddBox = allowAddBox;
        this.finalVotesBox = finalVotesBox;
        this.durationIndex = durationIndex;
        this.context = context;
        this.dialog = dialog;
        this.onCreate = onCreate;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.questionInput;
        String obj = editText.getText().toString();
        ArrayList arrayList = this.optionInputs;
        // collectionSizeOrDefault only pre-sizes the list; the texts are copied one field at a
        // time, in the same order as the fields.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((EditText) it.next()).getText().toString());
        }
        boolean isChecked = this.multipleBox.isChecked();
        boolean isChecked2 = this.anonymousBox.isChecked();
        boolean isChecked3 = this.hideResultsBox.isChecked();
        boolean isChecked4 = this.allowAddBox.isChecked();
        boolean isChecked5 = this.finalVotesBox.isChecked();
        // Index 0 maps to null, which is later written as a JSON null closesInMinutes.
        Integer num = (Integer) PollFormViews.POLL_DURATIONS_MINUTES.get(this.durationIndex.element);
        Intrinsics.checkNotNullParameter(obj, "question");
        String question = t4.o_2.n1(obj).toString();
        ArrayList trimmedOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            trimmedOptions.add(t4.o_2.n1((String) it2.next()).toString());
        }
        ArrayList filledOptions = new ArrayList();
        Iterator it3 = trimmedOptions.iterator();
        while (it3.hasNext()) {
            Object option = it3.next();
            // Empty entries are dropped, so empty option rows in the form do not count toward the
            // two-option minimum.
            if (((String) option).length() > 0) {
                filledOptions.add(option);
            }
        }
        // Distinct non-blank options, at most 12.
        List options = CollectionsKt.take((Iterable) CollectionsKt.distinct((Iterable) CollectionsKt.filterNotNull(filledOptions)), 12);
        JsonObject poll;
        // Validation runs after deduplication and the 12 cap. For example, options "A", "A" and ""
        // leave one distinct option, so the poll is rejected even though two fields were filled.
        if (question.length() == 0 || options.size() < 2) {
            poll = null;
        } else {
            JsonObjectBuilder builder = new JsonObjectBuilder();
            ViewUtils.F0(builder, "question", t4.o_2.m1(question, 200));
            ArrayList optionElements = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) options, 10));
            for (String option : (Iterable<String>) options) {
                optionElements.add(JsonElementKt.JsonPrimitive(t4.o_2.m1(option, 80)));
            }
            builder.put("options", new JsonArray(optionElements));
            // With multiple choice checked, maxChoices equals the number of accepted options (4
            // options give 4); otherwise it is 1.
            ViewUtils.E0(builder, "maxChoices", isChecked ? options.size() : 1);
            ViewUtils.D0(builder, "anonymous", isChecked2);
            ViewUtils.D0(builder, "hideResults", isChecked3);
            ViewUtils.D0(builder, "allowAdd", isChecked4);
            ViewUtils.D0(builder, "finalVotes", isChecked5);
            // A null duration still writes the key, as an explicit JSON null, so every built poll
            // has closesInMinutes.
            if (num != null) {
                ViewUtils.E0(builder, "closesInMinutes", num);
            } else {
                builder.put("closesInMinutes", JsonNull.INSTANCE);
            }
            poll = builder.build();
        }
        // The error text has {{min}} replaced by 2, which matches the options.size() < 2 check
        // above; the dialog is not dismissed, so the user can correct the input.
        if (poll == null) {
            String string = this.context.getString(R.string.need_options);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            editText.setError(StringsKt.replace(string, "{{min}}", "2", false));
            return;
        }
        // The dialog is dismissed before onCreate receives the finished JsonObject.
        this.dialog.dismiss();
        this.onCreate.invoke(poll);
    }
}
