package chat;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;

import core.MessagesState;

import java.util.List;

/**
 * Swipe-to-reply: a message row dragged left to at least 85% of the threshold marks that message,
 * and the reply starts when the gesture ends. The row's offset is clamped to the threshold.
 * Pending messages, system messages and conversations without the needed permission are not swipeable.
 */
public final class ReplySwipeCallback extends y0.z_2 {
    public final ThreadActivity activity;
    // Id of the message dragged past the reply threshold; replied to once the gesture ends.
    public Long pendingReplyId;
    public final float swipeThreshold;

    public ReplySwipeCallback(ThreadActivity activity, float threshold) {
        // Only rows accepted by d() can be swiped.
        super(4);
        this.activity = activity;
        this.swipeThreshold = threshold;
    }

    @Override
    public final void a(RecyclerView recyclerView, y0.r0_2 viewHolder) {
        super.a(recyclerView, viewHolder);

        // The reply starts only here, when the gesture ends. The mark is cleared so a later
        // gesture starts fresh.
        Long id = pendingReplyId;

        if (id != null) {
            pendingReplyId = null;
            Object replyTo = null;

            for (Object m : ((MessagesState) activity.repo.messagesState.getValue()).messages) {
                // If the message left the list during the drag, no reply is set.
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
    public final int d(RecyclerView recyclerView, y0.r0_2 viewHolder) {
        ThreadActivity chatActivity = this.activity;
        List oldItems = chatActivity.adapter.d.f;

        Object itemA = Y3.i.m0(viewHolder.b(), oldItems);
        if (itemA instanceof MessageItem) {
        } else {
            itemA = null;
        }
        MessageItem item = (MessageItem) itemA;

        // Rows that are still pending and rows seen while a message is being edited cannot be
        // swiped.
        if (item != null && item.pending == null && chatActivity.editingMessage == null) {
            Conversation conversation = (Conversation) chatActivity.repo.conversationState.getValue();
            // A missing conversation does not block replying. System event messages are never
            // swipeable.
            if ((conversation == null || conversation.getPermsOrDefault().canReply) && item.message.systemEvent == null) {
                return 1028;
            }
        }

        // 0 means no movement is allowed for this row.
        return 0;
    }

    @Override
    public final float f(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public final float g(y0.r0_2 viewHolder) {
        return 2.0F;
    }

    @Override
    public final void j(RecyclerView recyclerView, y0.r0_2 viewHolder, y0.r0_2 target) {
    }

    @Override
    public final void k(y0.r0_2 viewHolder) {
    }

    @Override
    public final void i(Canvas c, RecyclerView recyclerView, y0.r0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The drag goes left, so dX is negative and is compared with the negated threshold.
        float threshold = -this.swipeThreshold;

        // The offset is clamped: with a threshold of 120, dX never goes below −120.
        if (dX < threshold) {
            dX = threshold;
        }

        // With a threshold of 120, dX ≤ −102 marks the message while the finger is down.
        if (isCurrentlyActive && dX <= threshold * 0.85F) {
            ThreadActivity chatActivity = this.activity;

            List oldItems = chatActivity.adapter.d.f;

            Object itemA = Y3.i.m0(viewHolder.b(), oldItems);

            if (itemA instanceof MessageItem) {
            } else {
                itemA = null;
            }

            this.pendingReplyId = itemA != null ? Long.valueOf(((MessageItem) itemA).message.messageId) : null;
        }

        // Dragging back above 85% during the gesture unmarks the message. After release, the mark
        // stays for a().
        if (isCurrentlyActive && dX > threshold * 0.85F) {
            this.pendingReplyId = null;
        }

        super.i(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
