/*
 * Serves two unrelated callbacks from one class: a swipe-to-refresh that launches a coroutine for
 * the chat list, and a window-insets handler that shifts two views down by the status-bar height.
 * The single target field holds whichever object the used callback needs, and each callback casts
 * it without looking at kind.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.InviteItemBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screens.ConversationListFragment;
import screens.RefreshCoroutine;

/**
 * Kind 16: pulling the chat list down syncs it (RefreshCoroutine 2). Kind 20: keeps the image
 * viewer's close button and counter clear of the status bar.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * Either a ConversationListFragment or an InviteItemBinding; it must match the callback this
     * listener is registered for, or the cast there throws ClassCastException.
     */
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ConversationListFragment fragment = (ConversationListFragment) target;
        // The coroutine runs in the fragment's view lifecycle scope, so it is cancelled when the
        // view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(fragment, null, 2));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InviteItemBinding binding = (InviteItemBinding) target;
        // Translation moves the views without changing layout; a 24 px status bar puts both views
        // 24 px lower.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((View) binding.closeButton).setTranslationY(bars.top);
        ((View) binding.counter).setTranslationY(bars.top);
        // The insets are returned unchanged so other views still receive them.
        return insets;
    }
}
