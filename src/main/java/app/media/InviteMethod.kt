package app.media

/** An uploaded GIF: its aspect ratio (when known), its URL and the URL of its first frame. */
data class InviteMethod(val aspectRatio: Double?, val url: String, val posterUrl: String?)
