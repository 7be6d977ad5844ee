package app.account

/** The emoji that start the emoji rain over the conversation when a message is just one of them. */
object RainEmoji {
    @JvmField
    val triggers: List<String> = listOf("🎉", "🥳", "🎈", "❤️", "🔥", "❄️")

    /**
     * The trigger emoji [text] is made of, in order, when it holds nothing but trigger emoji and
     * whitespace; an empty list when it holds anything else, and null for null text.
     */
    @JvmStatic
    fun matchAll(text: String?): ArrayList<String>? {
        if (text == null) return null
        val found = ArrayList<String>()
        var rest = text.trim()
        while (rest.isNotEmpty()) {
            val emoji = triggers.firstOrNull { rest.startsWith(it) } ?: return ArrayList()
            found.add(emoji)
            rest = rest.substring(emoji.length).trimStart()
        }
        return found
    }
}
