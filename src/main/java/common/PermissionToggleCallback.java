/*
 * Handles a click from a dialog form: it reads the chosen option from the form's radio group,
 * disables the clicked view and launches a GifSearchTask coroutine with that choice and the stored
 * request code, timestamp, form, dialog and activity.
 */
package common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.account.GifRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import search.GifSearchState;

import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleOwnerKt;

public final class PermissionToggleCallback implements View.OnClickListener {
    public final int requestCode;
    public final Long timestamp;
    public final GifSearchState form;
    public final AppCompatActivity owner;
    public final AlertDialog callback;

    public PermissionToggleCallback(GifSearchState gifSearchState, AppCompatActivity activityContext, int requestCode, Long timestamp, AlertDialog appDialog) {
        this.form = gifSearchState;
        this.owner = activityContext;
        this.requestCode = requestCode;
        this.timestamp = timestamp;
        this.callback = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RadioGroup radioGroup = (RadioGroup) this.form.options;
        View findViewById = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        Object tag = findViewById != null ? findViewById.getTag() : null;
        // The choice is the checked button's String tag. With nothing checked the id is -1 and no
        // view is found, so the first GifRepository suggestion is used, which throws if that list
        // is empty.
        String selected = tag instanceof String ? (String) tag : null;
        if (selected == null) {
            selected = (String) CollectionsKt.first(GifRepository.suggestions);
        }
        // The view is disabled before launching, so further taps cannot start more tasks while it
        // stays off; the view is also handed to the task.
        view.setEnabled(false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GifSearchTask(this.requestCode, this.timestamp, selected, this.form, this.callback, this.owner, view, null));
    }
}
