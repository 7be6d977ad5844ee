/*
 * Plugs into ItemTouchHelper so that a leftward drag picks a message as the reply target without
 * ever completing a swipe. getMovementFlags decides per row whether the gesture is allowed.
 * onChildDraw clamps the offset and sets or clears pendingReplyId as the drag crosses 85% of the
 * threshold. clearView runs when the row is released; it looks the id up in the current messages
 * and passes the match to setReplyTo. The swipe threshold and escape velocity are set out of
 * reach, so onSwiped has nothing to do.
 */
package chat;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;

import app.account.ThreadState;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Swipe-to-reply: a message row dragged left to at least 85% of the threshold marks that message,
 * and the reply starts when the gesture ends. The row's offset is clamped to the threshold.
 * Pending messages, system messages and conversations without the needed permission are not swipeable.
 */
public final class ReplySwipeCallback extends ItemTouchHelper.Callback {
    public final ThreadActivity activity;
    // Id of the message dragged past the reply threshold; replied to once the gesture ends.
    public Long pendingReplyId;
    /**
     * Largest leftward offset, in the same units as dX; also the base of the 85% trigger.
     */
    public final float swipeThreshold;

    public ReplySwipeCallback(ThreadActivity activity, float threshold) {
        this.activity = activity;
        this.swipeThreshold = threshold;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // The id is cleared before the lookup so each gesture replies at most once.
        Long id = pendingReplyId;

        if (id != null) {
            pendingReplyId = null;
            Object replyTo = null;

            for (Object m : ((ThreadState) activity.repository.messagesState.getValue()).messages) {
                // Matched by messageId against the current messages; if the message is gone, no
                // reply is set.
                if (((Message) m).messageId == id) {
                    replyTo = m;
                    break;
                }
            }

            Message message = (Message) replyTo;

            if (message != null) {
                activity.setReplyTo(message);
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ThreadActivity chatActivity = this.activity;
        List oldItems = chatActivity.adapter.getCurrentList();

        // getOrNull yields null for an out-of-range position, such as NO_POSITION (-1) during a
        // layout change, which disables the gesture like a non-message row.
        Object itemA = CollectionsKt.getOrNull(oldItems, viewHolder.getBindingAdapterPosition());
        if (itemA instanceof MessageItem) {
        } else {
            itemA = null;
        }
        MessageItem item = (MessageItem) itemA;

        // Rows still pending and every row while a message is being edited get no movement.
        if (item != null && item.pending == null && chatActivity.editing == null) {
            Conversation conversation = (Conversation) chatActivity.repository.conversationState.getValue();
            // A missing conversation counts as allowed; otherwise send permission is required, and
            // system events never qualify.
            if ((conversation == null || conversation.getPermsOrDefault().send) && item.message.systemEvent == null) {
                return 1028;
            }
        }

        return 0;
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // With this velocity a fling cannot complete the swipe, and a threshold of twice the row
        // width is beyond the clamped dX, so a drag cannot either.
        return Float.MAX_VALUE;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 2.0F;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are never reordered.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Example: with swipeThreshold 100 the row stops at dX -100, the reply is armed from -85,
        // and moving back above -85 while still touching disarms it.
        float threshold = -this.swipeThreshold;

        if (dX < threshold) {
            dX = threshold;
        }

        if (isCurrentlyActive && dX <= threshold * 0.85F) {
            ThreadActivity chatActivity = this.activity;

            List oldItems = chatActivity.adapter.getCurrentList();

            Object itemA = CollectionsKt.getOrNull(oldItems, viewHolder.getBindingAdapterPosition());

            if (itemA instanceof MessageItem) {
            } else {
                itemA = null;
            }

            // A non-message row here clears the target instead of keeping an older id.
            this.pendingReplyId = itemA != null ? Long.valueOf(((MessageItem) itemA).message.messageId) : null;
        }

        if (isCurrentlyActive && dX > threshold * 0.85F) {
            this.pendingReplyId = null;
        }

        // The clamped dX is what gets drawn, so the row cannot be pulled past the threshold.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
