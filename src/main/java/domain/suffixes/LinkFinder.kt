package domain.suffixes

/** Finds the web and e-mail links in plain text; [Linkify.findLinks] does the scanning. */
object LinkFinder {
    @JvmStatic
    fun find(text: String): List<LinkSpan> = Linkify.findLinks(text).filterIsInstance<LinkSpan>()
}
