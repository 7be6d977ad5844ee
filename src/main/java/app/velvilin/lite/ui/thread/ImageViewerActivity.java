/*
 * Opens a full-screen horizontal pager of images from URLs passed in the intent: either a "urls"
 * array or a single "url". Matching message ids come from "ids" or a single "id", and both lists
 * go to MessageAdapter. The activity finishes at once if no URL is given. PagerSnapHelper makes
 * each swipe land on one whole image. updateCounter shows the "n / total" label, first for the
 * start position and then from the scroll listener.
 */
package app.velvilin.lite.ui.thread;

import listeners.RefreshListener;

import elements.ActionTask;

import binding.InviteItemBinding;

import common.BaseActivity;
import common.ClickDispatcher;

import chat.ImageViewerIntents;
import chat.ImageViewerScrollListener;
import chat.MessageAdapter;

import app.config.MathUtil;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen swipeable image viewer with one-image-per-swipe paging.
 */
public final class ImageViewerActivity extends BaseActivity {
    public static final ImageViewerIntents Companion = new ImageViewerIntents();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ensureLoggedIn()) return;

        InviteItemBinding binding = InviteItemBinding.inflate(getLayoutInflater());
        final FrameLayout root = (FrameLayout) binding.root;
        final RecyclerView recycler = (RecyclerView) binding.recycler;
        setContentView(root);

        ViewCompat.setOnApplyWindowInsetsListener(root, new RefreshListener(20, binding));

        ((ImageButton) binding.closeButton).setOnClickListener(new ClickDispatcher(13, this));

        // The "urls" array takes precedence over "url". With neither extra, the list stays empty.
        String[] urlArray = getIntent().getStringArrayExtra("urls");
        List empty = EmptyList.INSTANCE;
        List urls;
        if (urlArray != null) {
            urls = ArraysKt.toList(urlArray);
        } else {
            String url = getIntent().getStringExtra("url");
            if (url != null) {
                urls = CollectionsKt.listOf(url);
            } else {
                urls = empty;
            }
        }
        // An empty "ids" array leaves the list empty. When "ids" is absent, a single id is used,
        // which defaults to 0.
        List ids = empty;
        long[] idArr = getIntent().getLongArrayExtra("ids");
        if (idArr != null) {
            if (idArr.length == 1) ids = CollectionsKt.listOf(Long.valueOf(idArr[0]));
            else if (idArr.length != 0) {
                ArrayList list = new ArrayList(idArr.length);
                for (long id : idArr) {
                    list.add(Long.valueOf(id));
                }
                ids = list;
            }
        } else {
            ids = CollectionsKt.listOf(Long.valueOf(getIntent().getLongExtra("id", 0L)));
        }

        // This check runs only after the ids are read. Returning after finish skips every view
        // setup.
        if (urls.isEmpty()) {
            finish();
            return;
        }

        // Keeps the start index valid, so "start" 7 with 3 URLs becomes 2 and -1 becomes 0. The
        // upper bound is only valid because the empty case returned above.
        int start = MathUtil.clamp(
                getIntent().getIntExtra("start", 0), 0, urls.size() - 1);
        // 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        final LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new MessageAdapter(urls, ids, new ActionTask(18, this)));

        // Snap one full image per swipe.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        // Jumps to the start page without animation.
        manager.scrollToPosition(start);

        ((ProgressBar) binding.progress).setVisibility(8);
        // Sets the counter for the start page, which is shown before any scroll event fires.
        updateCounter(binding, urls, start);
        recycler.addOnScrollListener(new ImageViewerScrollListener(manager, binding, urls));
    }

    /**
     * The counter is hidden for a single image and 1-based otherwise, so index 0 of 4 reads "1 /
     * 4".
     */
    public static final void updateCounter(InviteItemBinding binding, List urls, int index) {
        final TextView txt = (TextView) binding.counter;
        txt.setVisibility(urls.size() > 1 ? 0 : 8);
        txt.setText((index + 1) + " / " + urls.size());
    }

}
