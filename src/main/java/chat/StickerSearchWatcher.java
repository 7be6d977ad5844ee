/*
 * Reacts to edits in the sticker search field. Each edit cancels the search job held in the shared
 * ObjectRef, then either restores the default view for an empty query or starts a new search job
 * and stores it there. The first pack in the shared packs ref fills the empty-query view; if there
 * are no packs, a loading state is shown.
 */
package chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import app.velvilin.lite.api.StickerPack;
import androidx.appcompat.app.AppCompatActivity;
import gifs.GifSearchState;
import ui.people.ActivityCoroutine;
import util.UiUtils;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class StickerSearchWatcher implements TextWatcher {

    public final ObjectRef searchJob;

    public final ObjectRef packs;

    public final AppCompatActivity activity;

    public final LinearLayout results;

    public final BottomSheetDialog stickerPicker;

    public final GifSearchState gifSearch;

    public final LinearLayout packBar;

    public final float density;

    public final int itemSize;

    public StickerSearchWatcher(ObjectRef searchJob, ObjectRef packs, AppCompatActivity activity, LinearLayout results, BottomSheetDialog stickerPicker, GifSearchState gifSearch, LinearLayout packBar, float density, int itemSize) {
        this.searchJob = searchJob;
        this.packs = packs;
        this.activity = activity;
        this.results = results;
        this.stickerPicker = stickerPicker;
        this.gifSearch = gifSearch;
        this.packBar = packBar;
        this.density = density;
        this.itemSize = itemSize;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text;
        // A null Editable is treated as empty text.
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        String query = t4.o_2.n1(text == null ? "" : text).toString();
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.searchJob.element;
        // The previous search is cancelled on every edit, so only the latest query's job is left
        // running.
        if (job != null) {
            job.cancel(null);
        }
        // An empty query shows the first sticker pack. If no packs are loaded yet, the loading
        // state is shown instead.
        if (query.length() == 0) {
            StickerPack stickerPack = (StickerPack) CollectionsKt.firstOrNull((List) this.packs.element);
            if (stickerPack != null) {
                UiUtils.populateStickerPack(this.gifSearch, this.results, this.packBar, stickerPack, this.activity, this.stickerPicker);
                return;
            }
            UiUtils.showLoadingState(this.results, this.activity, this.density, this.itemSize);
            return;
        }
        // The returned Job is stored so the next edit can cancel it. After an empty query the ref
        // still holds the cancelled job, and cancelling it again has no effect.
        this.searchJob.element = w4.v_2.m(androidx.lifecycle.N_2.c(this.activity), null, new ActivityCoroutine(query, this.results, this.activity, this.stickerPicker, this.gifSearch, null, 6), 3);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
