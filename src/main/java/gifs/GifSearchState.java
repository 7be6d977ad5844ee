package gifs;

import kotlin.jvm.functions.Function1;

/**
 * Callbacks of a sticker sheet, handed to the views that show stickers: callback gets the sticker
 * the user picks, deleteCallback (may be null) the second action offered on a sticker, and
 * gifCallback (may be null) opens the GIF search.
 */
public final class GifSearchState {
    public final Object callback;
    public final Function1 deleteCallback;
    public final Object gifCallback;

    public GifSearchState(Object callback, Function1 deleteCallback) {
        this.callback = callback;
        this.deleteCallback = deleteCallback;
        this.gifCallback = null;
    }

    /** The conversation screen's sheet: send, insert inline, and the GIF search. */
    public GifSearchState(Object callback, Object deleteCallback, Object gifCallback, int kind) {
        this.callback = callback;
        this.deleteCallback = (Function1) deleteCallback;
        this.gifCallback = gifCallback;
    }
}
