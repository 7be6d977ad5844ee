package W4;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.media.DispatchLambda;
import app.velvilin.lite.R;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.InlineSticker;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.api.PollOption;
import app.velvilin.lite.ui.poll.PollStore;
import chat.PollVoteClickListener;
import chat.ThreadAdapter;
import common.ActionClickListener;
import databinding.PollOptionListener;
import groupui.MultiActionClickHandler;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElement;

/** Wire form of inline stickers, and the drawing of a poll inside a message. */
public final class StickerJsonMapper {
    private static final int STR_VOTE = 2131756870;
    private static final int STR_ADD_OPTION = 2131756871;
    private static final int STR_VOTES = 2131756872;
    private static final PollStore pendingVotes = new PollStore();

    private StickerJsonMapper() {
    }

    /** Inline stickers as sent with a message: [{offset, length, id, packId, url}]. */
    public static JsonElement toJson(List<InlineSticker> stickers) {
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(InlineSticker.Companion.serializer());
        return ApiDefaults.json.encodeToJsonElement(serializer, stickers);
    }

    public static JsonElement encode(List<InlineSticker> stickers) {
        return toJson(stickers);
    }

    /**
     * Draws poll into container: the question, one row per option (with its share of the votes
     * once results may be seen), a vote button while a multiple-choice selection is pending, an
     * "add option" row when the poll takes new options, and the voter count. A tap on an option
     * goes to PollVoteClickListener; onAddOption gets the message. While the poll is open, its author
     * or a manager (the thread's poll listener decides) removes an option by a long press on it and
     * closes the poll with the "close" row.
     */
    public static void P(LinearLayout container, Message message, Poll poll, int accentColor, int trackColor, int textColor,
            Function1 onAddOption, PollStore store, DispatchLambda dispatch) {
        container.removeAllViews();
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        TextView question = text(context, poll.question, textColor, pad);
        question.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(question);

        PollOptionListener polls = ((ThreadAdapter) dispatch.target).getPollOptionListener();
        boolean manage = !poll.closed && polls.getCanManage().invoke(message);
        boolean multiple = poll.maxChoices > 1;
        Pair pending = (Pair) store.selections.get(poll.id);
        List selection = pending != null ? (List) pending.getSecond() : poll.myVotes;
        boolean results = !poll.hideResults && (poll.closed || poll.resultsVisible || !poll.myVotes.isEmpty());
        int total = 0;
        for (Object o : poll.options) {
            Integer votes = ((PollOption) o).votes;
            total += votes != null ? votes : 0;
        }
        for (Object o : poll.options) {
            PollOption option = (PollOption) o;
            boolean picked = selection.contains(option.id);
            String label = (picked ? "✓ " : "") + option.text;
            if (results && option.votes != null) {
                label += "  " + (total == 0 ? 0 : option.votes * 100 / total) + "%";
            }
            TextView row = text(context, label, textColor, pad);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6 * density);
            background.setColor(picked ? accentColor : trackColor);
            row.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = pad / 2;
            row.setOnClickListener(new PollVoteClickListener(multiple, selection, poll, option, store, container, message,
                    accentColor, trackColor, textColor, onAddOption, dispatch));
            if (manage) {
                ActionClickListener remove = new ActionClickListener(polls.getRemoveOption(), message, option, 11);
                row.setOnLongClickListener(view -> {
                    remove.onClick(view);
                    return true;
                });
            }
            container.addView(row, params);
        }
        if (multiple && pending != null && !selection.equals(poll.myVotes)) {
            TextView vote = text(context, context.getString(STR_VOTE), accentColor, pad);
            vote.setTypeface(Typeface.DEFAULT_BOLD);
            vote.setOnClickListener(new MultiActionClickHandler(store, poll, dispatch, selection));
            container.addView(vote);
        }
        if (poll.allowAdd && !poll.closed && onAddOption != null) {
            TextView add = text(context, context.getString(STR_ADD_OPTION), accentColor, pad);
            add.setOnClickListener(view -> onAddOption.invoke(message));
            container.addView(add);
        }
        if (manage) {
            TextView close = text(context, context.getString(R.string.poll_close), accentColor, pad);
            close.setOnClickListener(view -> polls.getClose().invoke(message));
            container.addView(close);
        }
        String votes = context.getString(STR_VOTES).replace("{{count}}", String.valueOf(poll.voters));
        container.addView(text(context, poll.closed ? votes + " · " + context.getString(R.string.poll_closed) : votes, textColor, pad));
    }

    /**
     * Draws the poll of message for the conversation list: options on a faint track of textColor,
     * picks and the vote button in accentColor. Votes go to the adapter's poll option listener;
     * the "add option" row runs onAddOption. Multiple-choice picks not yet sent are kept in one
     * store for all lists, so a redrawn row still shows them.
     */
    public static void renderPoll(LinearLayout container, Message message, Poll poll, int currentUserId, int textColor,
            int accentColor, Function1 senderNames, ThreadAdapter adapter, Function0 onAddOption) {
        P(container, message, poll, accentColor, ColorUtils.setAlphaComponent(textColor, 24), textColor,
                m -> onAddOption.invoke(), pendingVotes, new DispatchLambda(adapter, 13, message));
    }

    private static TextView text(Context context, String value, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }
}
