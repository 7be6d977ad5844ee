package uikit

/** Where a styled label sits; INLINE is a chip inside a line of text and icons. */
enum class Placement {
    INLINE,
}
