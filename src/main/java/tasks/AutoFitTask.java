package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.widget.TextView;

import app.velvilin.lite.ui.thread.ThreadActivity;

import common.EmojiReaction;
import common.EmojiUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Main-thread tasks, by kind: 1 applies the text size a TextView was fitted to, 2 plays the sound
 * of a reaction emoji, 16 shows the emoji rain in the open chat, 17 hands a rendered wallpaper tile
 * to every callback that waited for it.
 */
public final class AutoFitTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public AutoFitTask(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((TextView) target).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Ref.FloatRef) value).element);
                return;
            case 2:
                playReactionSound((String) target, (Context) value);
                return;
            case 16:
                ((ThreadActivity) target).maybeShowRain((String) value);
                return;
            default:
                for (Object callback : (List) target) {
                    ((Function1) callback).invoke((Bitmap) value);
                }
        }
    }

    /** Laughing, food and plop emoji each have a short sound; others are silent. */
    private static void playReactionSound(String emoji, Context context) {
        if (EmojiUtils.customEmojis == null) {
            EmojiUtils.customEmojis = EmojiUtils.loadEmojiList(context);
        }
        EmojiReaction reaction = EmojiUtils.reactionFor(emoji, EmojiUtils.customEmojis);
        if (reaction == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, reaction.resId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
