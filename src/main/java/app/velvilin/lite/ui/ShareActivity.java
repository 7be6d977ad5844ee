/*
 * Handles a share intent. After a sign-in check it reads the trimmed shared text and, for image/
 * MIME types, the stream URI. It binds the share layout by hand and shows a text preview above a
 * conversation list whose click handler is built from that URI and text. If the conversation store
 * has not loaded yet, the cached conversation list of the signed-in account is read from disk and
 * swapped into the store's state flow. Two coroutines are then launched in the activity's
 * lifecycle scope.
 */
package app.velvilin.lite.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ConversationStore;
import app.account.ConversationsState;
import app.account.LocalFileStore;
import app.account.Analytics;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Self;
import kotlinx.coroutines.BuildersKt;
import app.config.MathUtil;
import databinding.ShareBinding;
import app.factory.ChatLoadAction;
import app.factory.ServiceLocator;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.media.AppInitializer;
import elements.ActionTask;
import theme.ThemeColors;
import common.ActionDispatcher;
import common.BaseActivity;
import common.ConversationAdapter;
import common.UiCoroutineTask;
import views.ViewUtils;

import java.io.File;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Charsets;

/**
 * Lets the user pick a conversation to send shared text or an image into.
 */
public final class ShareActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    public ShareBinding b;
    /**
     * Set to "share" in the constructor and reported through getScreenTag.
     */
    public final String screenTag;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ShareActivity() {
        screenTag = "share";
    }

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String text;
        super.onCreate(savedInstanceState);
        // Stops here when the session check fails, before anything is inflated.
        if (!ensureLoggedIn()) {
            return;
        }
        String s = getIntent().getStringExtra("android.intent.extra.TEXT");
        if (s == null) {
            text = null;
        } else {
            text = StringsKt.trim(s).toString();
        }
        // Missing text becomes an empty string, which later hides the preview.
        if (text == null) {
            text = "";
        }
        Intent intent = getIntent();
        String type = intent.getType();
        Uri uri;
        // The prefix match is case-sensitive, so only types starting with lowercase image/ pick up
        // a stream URI; every other type leaves uri null.
        if (type != null && StringsKt.startsWith(type, "image/", false)) {
            // From API 33 the class-typed getParcelableExtra is used; older releases use the
            // untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
            } else {
                uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            }
        } else {
            uri = null;
        }
        View view = getLayoutInflater().inflate(2131427366, null, false);
        // missingId always holds the ID of the view being checked, so when a lookup fails the
        // exception below names the first missing view.
        int missingId = 2131230924;
        TextView hintText = (TextView) ViewUtils.findChildViewById(view, 2131230924);
        if (hintText != null) {
            missingId = 2131230971;
            HeaderBar headerBar = (HeaderBar) ViewUtils.findChildViewById(view, 2131230971);
            if (headerBar != null) {
                missingId = 2131231054;
                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, 2131231054);
                if (recyclerView != null) {
                    missingId = 2131231210;
                    TextView previewText = (TextView) ViewUtils.findChildViewById(view, 2131231210);
                    if (previewText != null) {
                        // The inflated root serves as both the binding root and the content view.
                        LinearLayout root = (LinearLayout) view;
                        ShareBinding binding = new ShareBinding(0);
                        binding.hintText = hintText;
                        binding.headerBar = headerBar;
                        binding.recyclerView = recyclerView;
                        binding.previewText = previewText;
                        binding.rootView = root;
                        this.b = binding;
                        setContentView(root);
                        BaseActivity.applyInsets((LinearLayout) this.b.rootView);
                        ((HeaderBar) this.b.headerBar).showBackButton(new ActionTask(5, this));
                        ((HeaderBar) this.b.headerBar).setTitle(2131756511);
                        ((TextView) this.b.previewText).setVisibility(text.length() > 0 ? 0 : 8);
                        ((TextView) this.b.previewText).setText((char) 8220 + text + (char) 8221);
                        // The adapter's item handler is built with the shared uri, this activity
                        // and the trimmed text captured above.
                        ConversationAdapter adapter = new ConversationAdapter(new AppInitializer(this, false), new ActionDispatcher(uri, this, text, 0));
                        ((RecyclerView) this.b.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                        MathUtil.disableAnimations((RecyclerView) this.b.recyclerView);
                        ((RecyclerView) this.b.recyclerView).setAdapter(adapter);
                        ServiceLocator locator = ServiceLocator.INSTANCE;
                        ConversationStore store = ServiceLocator.getChatStore();
                        MutableStateFlow state = store.state;
                        // Nothing loaded yet: seed the list from the cached list file of the signed-in account.
                        if (!((ConversationsState) state.getValue()).loaded) {
                            // Without a signed-in account there is no folder to read, so seeding
                            // is skipped.
                            Self self = (Self) store.self.create();
                            if (self != null) {
                                int selfId = self.id;
                                LocalFileStore files = store.files;
                                // The cache is list.json inside the folder the file store returns
                                // for this account id.
                                File file = new File(files.folderFor(selfId), "list.json");
                                List cached;
                                if (file.isFile()) {
                                    try {
                                        String json = FilesKt.readText(file, Charsets.UTF_8);
                                        cached = (List) ApiDefaults.json.decodeFromString(
                                                ThemeColors.listSerializer(Conversation.Companion.serializer()), json);
                                    } catch (Exception e) {
                                        // Any read or decode failure deletes the file, so a
                                        // damaged cache is not read again, and seeding is skipped.
                                        file.delete();
                                        cached = null;
                                    }
                                } else {
                                    cached = null;
                                }
                                if (cached != null) {
                                    Object current;
                                    ConversationsState next;
                                    // This is a compare-and-set retry loop. The state is read
                                    // again on each pass and replaced only while it is still not
                                    // loaded, so a full load that lands in between is kept rather
                                    // than overwritten by cached data.
                                    do {
                                        current = state.getValue();
                                        next = (ConversationsState) current;
                                        if (!next.loaded) {
                                            // Builds a copy of the current state that carries the
                                            // cached list.
                                            next = ConversationsState.copy(next, cached, null, null, null, null, 46);
                                        }
                                    } while (!state.compareAndSet(current, next));
                                }
                            }
                        }
                        // Both coroutines run in the lifecycle scope, so they are cancelled when
                        // the activity is destroyed; the first one receives the adapter and the
                        // shared URI.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiCoroutineTask(adapter, this, uri, null, 1));
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 4));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required child views is absent from the inflated
        // layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
