/*
 * Keeps one preview state for the composer text and reports it to the listener, but only when the
 * new state differs by equals from the current one. onTextChanged is the entry point. It skips a
 * link that the current state or the kept card already covers. Otherwise it cancels the running
 * job, records pendingUrl and stores the Job returned for a new UiCoroutineTask. cancelFetch drops
 * the job and pending link and falls back to NoneState. setCard resets both skip sets and then
 * shows the given card.
 */
package chat;

import app.velvilin.lite.api.LinkCard;

import common.UiCoroutineTask;
import app.factory.ThreadActionHandler;
import app.account.LinkPreviewFetcher;
import screens.InitCoroutine;

import java.util.HashSet;
import java.util.Objects;

/**
 * Link preview state for the composer: picks the first link in the typed text and starts a fetch
 * for it. Links in the two skip sets are not previewed; both sets are cleared when a new card is set.
 */
public final class LinkPreviewController {
    public static final LinkPreviewCompanion Companion = new LinkPreviewCompanion();

    public final androidx.lifecycle.LifecycleCoroutineScope scope;
    public final InitCoroutine repository;
    public final app.jsonparse.ThreadActionAdapter settings;
    public final ThreadActionHandler listener;

    /**
     * Last state sent to the listener; publishState compares against it to drop repeated
     * notifications.
     */
    public PreviewState state;
    /**
     * The running fetch, if any, with pendingUrl naming the link it was started for, so the same
     * link is not fetched twice at once.
     */
    public kotlinx.coroutines.Job job;
    public String pendingUrl;
    /**
     * A link found in either set is treated like no link: onTextChanged cancels any fetch instead
     * of starting one.
     */
    public final HashSet dismissedUrls;
    public final HashSet failedUrls;
    public LinkCard card;
    /**
     * When false, onTextChanged never finds a link and so only cancels, and setCard stores the
     * card without publishing it.
     */
    public boolean enabled;

    public LinkPreviewController(androidx.lifecycle.LifecycleCoroutineScope scope, InitCoroutine repository, app.jsonparse.ThreadActionAdapter settings,
            ThreadActionHandler listener) {
        this.scope = scope;
        this.repository = repository;
        this.settings = settings;
        this.listener = listener;
        this.state = NoneState.INSTANCE;
        this.enabled = true;
        this.dismissedUrls = new HashSet<>();
        this.failedUrls = new HashSet<>();
    }

    public final void setCard(LinkCard card) {
        // Clearing the sets lets earlier skipped links be previewed again; cancelFetch then
        // publishes NoneState before the card is stored, so a null card or disabled controller
        // leaves the preview empty.
        this.dismissedUrls.clear();
        this.failedUrls.clear();
        this.cancelFetch();
        this.card = card;
        if (card != null && this.enabled) {
            this.publishState(new KeptLinkCard(card));
        }
    }

    public final void cancelFetch() {
        // Cancels the job only if one exists, but clears job and pendingUrl and publishes
        // NoneState every time; publishState ignores that when the state is already none.
        kotlinx.coroutines.Job ivar = this.job;
        if (ivar != null) {
            ivar.cancel(null);
        }

        this.job = null;
        this.pendingUrl = null;
        this.publishState(NoneState.INSTANCE);
    }

    public final void onTextChanged(String text) {
        String url = null;
        if (this.enabled) {
            url = LinkPreviewFetcher.findFirstHttpLink(text);
        }

        PreviewState cur = this.state;
        // Example: text whose only link is in dismissedUrls behaves like text with no link and
        // goes to the final else, cancelling any fetch.
        if (url != null && !this.dismissedUrls.contains(url) && !this.failedUrls.contains(url)) {
            // These three checks return early when the current state already refers to this link,
            // so further typing around an unchanged link restarts nothing.
            if (cur instanceof LoadingUrl) {
                if (((LoadingUrl) cur).url.equals(url)) {
                    return;
                }
            }

            if (cur instanceof ReadyInput) {
                if (Objects.equals(((ReadyInput) cur).input.url, url)) {
                    return;
                }
            }

            if (cur instanceof KeptLinkCard) {
                if (Objects.equals(((KeptLinkCard) cur).card.url, url)) {
                    return;
                }
            }

            LinkCard current = this.card;
            // A link equal to the kept card's URL is not fetched; any fetch is dropped and the
            // card is shown again.
            if (Objects.equals(current == null ? null : current.url, url)) {
                this.cancelFetch();
                publishState(new KeptLinkCard(card));
            } else {
                kotlinx.coroutines.Job ivar = this.job;
                // A job still active for this same link is left running; a finished job or one for
                // another link is replaced below.
                if (ivar != null && ivar.isActive() && Objects.equals(this.pendingUrl, url)) {
                    // This link is already being fetched.
                } else {
                    kotlinx.coroutines.Job jvar = this.job;
                    if (jvar != null) {
                        jvar.cancel(null);
                    }

                    // Publishing none first removes the previous link's preview while the new one
                    // is being fetched.
                    this.publishState(NoneState.INSTANCE);
                    // pendingUrl is set before the task starts so the next call can recognise this
                    // link; the returned Job is kept for cancelFetch.
                    this.pendingUrl = url;
                    UiCoroutineTask task = new UiCoroutineTask(this, url, null, 23);
                    this.job = w4.v_2.m(this.scope, null, task, 3);
                }
            }
        } else {
            this.cancelFetch();
        }
    }

    public final void publishState(PreviewState newState) {
        if (newState.equals(this.state)) {
            return;
        }

        this.state = newState;
        this.listener.invoke(newState);
    }
}
