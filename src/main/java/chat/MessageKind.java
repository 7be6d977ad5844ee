/*
 * Display categories for a message. ChatUtils.mediaKinds holds every kind except Text and
 * NeedsFullApp.
 */
package chat;

public enum MessageKind {
    Text,
    Image,
    Video,
    Gif,
    Sticker,
    Poll,
    Article,
    OneLook,
    NeedsFullApp
}
