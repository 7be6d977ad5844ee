/*
 * Shows conversations as list rows. m inflates the row layout, checks that six child views exist,
 * and wraps them in a ConversationItemBinding held by a ConversationViewHolder. k fills the row at
 * a position with avatar, frame, title and preview text, then attaches three click listeners.
 * Those listeners send the row's conversation back to this adapter's open, secondary or tertiary
 * callback. settings is passed to every UiUtils helper that builds the avatar, title and preview.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

public final class ConversationAdapter extends y0.J_2 {
    private static final ConversationAdapterCompanion Companion = new ConversationAdapterCompanion();
    /**
     * One static instance, shared by every adapter and passed to the superclass constructor.
     */
    public static final common.DiffCallback diffCallback = new common.DiffCallback(2);
    public final app.media.AppInitializer settings;
    public final InviteActionHandler onOpenCallback;
    public final InviteActionHandler onSecondaryCallback;
    public final app.media.DispatchLambda onTertiaryCallback;

    public ConversationAdapter(app.media.AppInitializer appInitializer, InviteActionHandler inviteActionHandler, InviteActionHandler inviteActionHandler2, app.media.DispatchLambda dispatchLambda) {
        super(screens.ConversationAdapter.diffCallback);
        this.settings = appInitializer;
        this.onOpenCallback = inviteActionHandler;
        this.onSecondaryCallback = inviteActionHandler2;
        this.onTertiaryCallback = dispatchLambda;
    }

    @Override
    public final void k(RecyclerView.ViewHolder holder, int i) {
        String string;
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        Object item = t(i);
        l4.h_2.d(item, "getItem(...)");
        app.velvilin.lite.api.Conversation conversation = (app.velvilin.lite.api.Conversation) item;
        t3.ConversationItemBinding conversationItemBinding = conversationViewHolder.binding;
        app.velvilin.lite.ui.frames.FramedAvatarView framedAvatarView = (app.velvilin.lite.ui.frames.FramedAvatarView) conversationItemBinding.avatar;
        // m creates each holder with this adapter, so reading the adapter from the holder gives
        // back this instance and its callbacks.
        ConversationAdapter conversationAdapter = conversationViewHolder.adapter;
        app.media.AppInitializer appInitializer = conversationAdapter.settings;
        screens.FaceKey faceKeyCreateAvatarInfo = util.UiUtils.createAvatarInfo(conversation, appInitializer);
        app.velvilin.lite.api.Peer peer = conversation.peer;
        // A conversation with no peer gets a null frame.
        framedAvatarView.setFrame(peer != null ? peer.frame : null);
        framedAvatarView.avatar.bindUser(faceKeyCreateAvatarInfo);
        ((android.widget.TextView) conversationItemBinding.title).setText(util.UiUtils.getConversationTitle(conversation, appInitializer));
        android.widget.TextView textView = (android.widget.TextView) conversationItemBinding.lastMessage;
        // Preview text precedence: lastText when present; otherwise a fixed string resource when
        // lastMediaType is set; otherwise UiUtils.getConversationPreview. For example, null
        // lastText with a non-null lastMediaType shows the resource string.
        String str = conversation.lastText;
        if (str == null) {
            if (conversation.lastMediaType != null) {
                string = ((android.widget.FrameLayout) conversationItemBinding.root).getContext().getString(2131756407);
            } else {
                string = util.UiUtils.getConversationPreview(conversation, appInitializer);
            }
            l4.h_2.b(string);
            str = string;
        }
        textView.setText(str);
        ((android.widget.LinearLayout) conversationItemBinding.openArea).setOnClickListener(new ConversationClickListener(conversationAdapter, conversation, 0));
        ((com.google.android.material.button.MaterialButton) conversationItemBinding.secondaryButton).setOnClickListener(new ConversationClickListener(conversationAdapter, conversation, 1));
        ((com.google.android.material.button.MaterialButton) conversationItemBinding.tertiaryButton).setOnClickListener(new ConversationClickListener(conversationAdapter, conversation, 2));
    }

    @Override
    public final RecyclerView.ViewHolder m(android.view.ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131427401, viewGroup, false);
        // Tracks the id of the view being looked up, for the error message
        int i2 = 2131230735;
        // Each lookup first sets i2 to the id it is about to find. The first missing child
        // therefore skips every later step and reaches the throw with its own id.
        com.google.android.material.button.MaterialButton materialButton = (com.google.android.material.button.MaterialButton) W1.ViewUtils.findChild(inflate, 2131230735);
        if (materialButton != null) {
            i2 = 2131230810;
            app.velvilin.lite.ui.frames.FramedAvatarView framedAvatarView = (app.velvilin.lite.ui.frames.FramedAvatarView) W1.ViewUtils.findChild(inflate, 2131230810);
            if (framedAvatarView != null) {
                i2 = 2131230820;
                com.google.android.material.button.MaterialButton materialButton2 = (com.google.android.material.button.MaterialButton) W1.ViewUtils.findChild(inflate, 2131230820);
                if (materialButton2 != null) {
                    i2 = 2131231151;
                    android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) W1.ViewUtils.findChild(inflate, 2131231151);
                    if (linearLayout != null) {
                        i2 = 2131231202;
                        android.widget.TextView textView = (android.widget.TextView) W1.ViewUtils.findChild(inflate, 2131231202);
                        if (textView != null) {
                            i2 = 2131231371;
                            android.widget.TextView textView2 = (android.widget.TextView) W1.ViewUtils.findChild(inflate, 2131231371);
                            if (textView2 != null) {
                                // All six children were found, so the FrameLayout root and the
                                // children are bundled into the binding for the new holder.
                                return new ConversationViewHolder((screens.ConversationAdapter) this, new t3.ConversationItemBinding((android.widget.FrameLayout) inflate, materialButton, framedAvatarView, materialButton2, linearLayout, textView, textView2));
                            }
                        }
                    }
                }
            }
        }
        // The exception names the resource of the first id that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
