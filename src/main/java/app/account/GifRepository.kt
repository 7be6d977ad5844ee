package app.account

/**
 * Keys of the reasons a message or user can be reported for. The report dialog labels each with
 * the string report_reasons_<key> and sends the key; [suggestions] is the same list, whose first
 * entry stands in when no reason is checked.
 */
object GifRepository {
    @JvmField
    val reportReasons: List<String> = listOf("spam", "abuse", "violence", "nudity", "other")

    @JvmField
    val suggestions: List<String> = reportReasons
}
