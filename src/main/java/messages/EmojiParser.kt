package messages

/** Splits a text made only of emoji into its emoji, for the big-emoji message rows. */
object EmojiParser {

    /**
     * The emoji [text] is made of, in order, when it holds at least one emoji and nothing but
     * emoji and whitespace; null otherwise, and for null text. A ZWJ sequence, a flag, a keycap or
     * an emoji with its skin tone or variation selector counts as one emoji.
     */
    @JvmStatic
    fun parseEmojis(text: String?): List<String>? {
        if (text == null) return null
        val found = ArrayList<String>()
        var current: StringBuilder? = null
        var joinNext = false
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            val next = if (i + Character.charCount(cp) < text.length) text.codePointAt(i + Character.charCount(cp)) else -1
            when {
                Character.isWhitespace(cp) -> {
                    if (joinNext) return null
                    current = null
                }
                isModifier(cp) -> {
                    val emoji = current ?: return null
                    emoji.appendCodePoint(cp)
                    joinNext = cp == ZWJ
                }
                isRegional(cp) && current != null && !joinNext && isSingleRegional(current) -> current.appendCodePoint(cp)
                isPictographic(cp) || isRegional(cp) || (isKeycapBase(cp) && (next == VS16 || next == KEYCAP)) -> {
                    if (joinNext && current != null) {
                        current.appendCodePoint(cp)
                    } else {
                        current = StringBuilder().appendCodePoint(cp)
                        found.add("")
                    }
                    joinNext = false
                }
                else -> return null
            }
            if (current != null) found[found.size - 1] = current.toString()
            i += Character.charCount(cp)
        }
        if (joinNext) return null
        return found.ifEmpty { null }
    }

    private const val ZWJ = 0x200D
    private const val VS16 = 0xFE0F
    private const val KEYCAP = 0x20E3

    /** Code points that attach to the emoji before them: joiner, variation selectors, skin tones, keycap, tags. */
    private fun isModifier(cp: Int) = cp == ZWJ || cp == VS16 || cp == 0xFE0E || cp == KEYCAP ||
        cp in 0x1F3FB..0x1F3FF || cp in 0xE0020..0xE007F

    private fun isRegional(cp: Int) = cp in 0x1F1E6..0x1F1FF

    private fun isSingleRegional(emoji: StringBuilder) = emoji.length == 2 && isRegional(emoji.codePointAt(0))

    private fun isKeycapBase(cp: Int) = cp in '0'.code..'9'.code || cp == '#'.code || cp == '*'.code

    /** Pictographs and other symbols, which emoji are drawn from. */
    private fun isPictographic(cp: Int) = Character.getType(cp) == Character.OTHER_SYMBOL.toInt() ||
        cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF
}
