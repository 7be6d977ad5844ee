package app.account

/** What a sent message carries, as reported to analytics; [wire] is also the API's mediaType. */
enum class MessageKind(val wire: String) {
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    GIF("gif"),
    STICKER("sticker"),
    POLL("poll"),
}
