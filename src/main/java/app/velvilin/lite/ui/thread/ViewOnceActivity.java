/*
 * Shows one photo full screen from the "url" extra and finishes if the URL or message id is
 * missing. The image view replaces the recycler, and the close button and the image itself each
 * get a ViewOnceClickListener, told apart by 0 and 1. Coil loads the photo with both caches
 * disabled and reports to ViewOnceImageListener. Meanwhile a HighlightMessageJob receives the
 * message id, the "seconds" extra and this activity.
 */
package app.velvilin.lite.ui.thread;

import binding.InviteItemBinding;

import common.BaseActivity;

import chat.HighlightMessageJob;
import chat.ViewOnceClickListener;
import chat.ViewOnceCompanion;

import coil.Coil;
import coil.ImageLoader;

import coil.request.CachePolicy;
import coil.request.ImageRequest;

import chat.ViewOnceImageListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Full-screen viewer for a view-once photo. Loads it with memory and disk
 * caching disabled.
 */
public final class ViewOnceActivity extends BaseActivity {
    public static final ViewOnceCompanion Companion = new ViewOnceCompanion();
    public int secondsLeft;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ensureLoggedIn()) return;

        InviteItemBinding binding = InviteItemBinding.inflate(getLayoutInflater());
        setContentView((FrameLayout) binding.root);

        String url = getIntent().getStringExtra("url");
        long messageId = getIntent().getLongExtra("id", 0L);
        int seconds = getIntent().getIntExtra("seconds", 0);
        // Only the URL and id are checked; a missing "seconds" extra is passed on as 0.
        if (url == null || messageId == 0L) {
            finish();
            return;
        }

        ((ImageButton) binding.closeButton).setOnClickListener(new ViewOnceClickListener(this, 0));

        ((ImageView) binding.imageView).setVisibility(0);
        ((RecyclerView) binding.recycler).setVisibility(8);

        ((ImageView) binding.imageView).setOnClickListener(new ViewOnceClickListener(this, 1));

        ImageView imageView = (ImageView) binding.imageView;
        Context context = imageView.getContext();
        // Shared image loader, created once on first use.
        ImageLoader loader = Coil.imageLoader(context);
        ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
        request.data(url);
        request.target(imageView);
        // Disabling both policies stops this image from being read from or written to Coil's
        // memory and disk caches, so every open fetches it again.
        request.memoryCachePolicy(CachePolicy.DISABLED).diskCachePolicy(CachePolicy.DISABLED);
        request.listener(new ViewOnceImageListener(binding));
        loader.enqueue(request.build());

        // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new HighlightMessageJob(messageId, seconds, this, null));
    }

}
