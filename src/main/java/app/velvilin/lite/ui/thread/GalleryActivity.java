/*
 * Shows a three-column grid of media thumbnails for one conversation, or for all conversations
 * when the "conversationId" extra is missing or 0. onCreate builds the header, the filter radio
 * groups, the grid and a "more" button, requests the first page through reload, and then watches
 * the scroll view. fetchPage starts a GalleryPageLoader coroutine, and addThumbnail appends one
 * square tile per message to the grid. The filter values, nextCursor, loading and grid are public,
 * and this activity is passed to every listener and loader it constructs.
 */
package app.velvilin.lite.ui.thread;

import app.velvilin.lite.R;

import app.factory.ServiceLocator;

import elements.ActionTask;

import installation.ViewBuilder;

import common.BaseActivity;
import common.MenuClickListener;

import theme.ThemeColors;

import chat.GalleryIntents;
import chat.GalleryFilterListener;
import chat.GalleryPageLoader;
import chat.LoadPageTask;
import chat.ScrollLoadListener;

import O3.AvatarPicker;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;

import coil.ImageLoader;

import coil.request.ImageRequest;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

/**
 * Grid gallery of media in the current chat, or all chats. A selector filters
 * by type (all / images / videos).
 */
public final class GalleryActivity extends BaseActivity {
    public static final GalleryIntents Companion = new GalleryIntents();

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    public AvatarPicker binding;
    public GridLayout grid;
    public final String screenTag = "media";

    /**
     * Both filters start at "all", the first value of each radio group, and are passed in as the
     * group's initial selection.
     */
    public String mediaFilter = "all";
    public String directionFilter = "all";
    /**
     * A null value means no next page is known; fetchPage then loads only when forced.
     */
    public Long nextCursor;
    /**
     * Set while a page job runs, so that a scroll event and the button cannot start a second load
     * at the same time.
     */
    public boolean loading;
    private Job pageJob;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureLoggedIn fails, nothing is inflated and no load starts.
        if (!ensureLoggedIn()) return;

        AvatarPicker binding = AvatarPicker.inflate(getLayoutInflater(), null);
        this.binding = binding;
        setContentView((LinearLayout) binding.root);
        LinearLayout root = (LinearLayout) binding.root;
        applyInsets(root);

        // A missing extra reads as 0, which selects the all-chats title and adds the direction
        // filter below.
        final int conversationId = getIntent().getIntExtra("conversationId", 0);
        ((HeaderBar) binding.header).setTitle(conversationId == 0 ? 2131755471 : 2131755474);
        ((HeaderBar) binding.header).showBackButton(new ActionTask(17, this));

        LinearLayout content = (LinearLayout) binding.content;
        ViewBuilder uiBuilder = new ViewBuilder(content);
        // Values and labels are parallel lists. The last argument of the listener is 0 here and 1
        // for the direction group, so one listener class serves both groups.
        uiBuilder.addRadioGroup(
                CollectionsKt.listOf("all", "image", "video"),
                CollectionsKt.listOf(
                        getString(2131755464),
                        getString(2131755472),
                        getString(2131755475)),
                mediaFilter, new GalleryFilterListener(this, conversationId, 0));
        // The sent/received filter exists only in all-chats mode.
        if (conversationId == 0) {
            uiBuilder.addRadioGroup(
                    CollectionsKt.listOf("all", "sent", "received"),
                    CollectionsKt.listOf(
                            getString(2131755465),
                            getString(2131755467),
                            getString(2131755466)),
                    directionFilter, new GalleryFilterListener(this, conversationId, 1));
        }

        // Three columns match the width / 3 tile size in addThumbnail, so each row fills the
        // screen width.
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        this.grid = grid;
        ((LinearLayout) binding.content).addView(grid);

        String string = getString(2131755272);
        MaterialButton more = ViewBuilder.addButton(uiBuilder, string,
                new LoadPageTask(this, conversationId), 4);
        // Replaces the label passed to addButton.
        more.setText(2131755198);
        more.setTag("more");

        // The first page is requested before the scroll listener is attached.
        reload(conversationId);

        ((ScrollView) binding.scroll).getViewTreeObserver().addOnScrollChangedListener(
                new ScrollLoadListener(this, conversationId));
    }

    /**
     * Cancelling the running job and then clearing loading lets the forced fetch below start even
     * if the old job never finished. The grid is emptied so the new results do not mix with the
     * old ones.
     */
    public final void reload(int conversationId) {
        this.nextCursor = null;
        if (pageJob != null) pageJob.cancel((CancellationException) null);
        this.loading = false;
        this.grid.removeAllViews();
        fetchPage(conversationId, true);
    }

    // Loads the next page unless one is already loading; without a cursor
    // only a forced load starts.
    public final void fetchPage(int conversationId, boolean fromTrigger) {
        // reload passes true, so a first page loads even though nextCursor was just cleared.
        if (!loading && (fromTrigger || nextCursor != null)) {
            loading = true;
            // The job handle is kept so reload can cancel it, and lifecycleScope cancels the job
            // when the activity is destroyed.
            pageJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new GalleryPageLoader(conversationId, this, null));
        }
    }

    public static final void addThumbnail(GalleryActivity activity, Message message) {
        // Integer division, so a 1080 px wide screen gives 360 px square tiles.
        final int sizePx = activity.getResources().getDisplayMetrics().widthPixels / 3;
        // Image messages show their own media. Every other type shows its poster image, which may
        // be null.
        final String url = "image".equals(message.mediaType)
                ? message.mediaUrl : message.posterUrl;
        ViewGroup grid = activity.grid;

        ImageView thumb = new ImageView(activity);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = sizePx;
        lp.height = sizePx;
        thumb.setLayoutParams(lp);
        thumb.setPadding(2, 2, 2, 2);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This background shows until the image arrives, and it stays if no URL exists.
        thumb.setBackgroundColor(ThemeColors.resolveColor(activity, R.attr.colorSurfaceContainerHighest));

        if (url != null) {
            ImageLoader loader = ServiceLocator.getSyncManager();
            ImageRequest.Builder request = new ImageRequest.Builder(thumb.getContext());
            request.data(url);
            request.target(thumb);
            // The prefix keeps the two URLs of one message apart: message 42 caches as "m42" for
            // an image and as "p42" for a poster. The same key for memory and disk lets a reloaded
            // grid reuse both caches.
            String key = ("image".equals(message.mediaType) ? "m" : "p") + message.messageId;
            request.memoryCacheKey(key);
            request.diskCacheKey(key);
            loader.enqueue(request.build());
        }
        thumb.setOnClickListener(new MenuClickListener(message, 20, activity));
        grid.addView(thumb);
    }

}
