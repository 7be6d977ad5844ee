package articles;

import android.widget.LinearLayout;

import app.velvilin.lite.api.Article;
import app.velvilin.lite.api.Message;
import chat.MessageBlocks;
import chat.MessageItemBuilder;
import folding.FoldState;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/** Draws article messages. */
public final class MessageUi {
    private MessageUi() {
    }

    /**
     * Rebuilds container with the article: its title, then its blocks laid out for width pixels.
     * folds holds the sections the reader has opened; onPhoto gets taps on the article's images.
     */
    public static void bindArticle(LinearLayout container, Message message, Article article, boolean outgoing, int textColor,
            int accentColor, int width, FoldState folds, Function2 onPhoto) {
        container.removeAllViews();
        MessageItemBuilder builder = new MessageItemBuilder(container, message, article, outgoing, textColor, accentColor, width, folds, onPhoto);
        String title = article.title;
        if (title != null && !title.trim().isEmpty()) {
            container.addView(builder.createTextView(2131821039, textColor, title, true));
        }
        List blocks = article.blocks != null ? article.blocks : Collections.emptyList();
        builder.addBlocks(container, MessageBlocks.parseBlocks(blocks, false), width, "");
    }
}
