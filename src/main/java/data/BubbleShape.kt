package data

/** The message bubble shapes the chat settings offer ("chat_shape"), and the corners each draws. */
object BubbleShape {
    /** Shape ids, in the order the settings list them. */
    @JvmField
    val SHAPES = listOf("round", "square", "tail")

    /**
     * Corner radii in dp of a bubble of [shape], clockwise from the top-left corner. "tail" keeps
     * the bottom corner on the sender's side nearly sharp; an unknown id draws round, whose 12dp
     * matches the outline the message row clips to.
     */
    @JvmStatic
    fun radii(shape: String, outgoing: Boolean): List<Float> = when (shape) {
        "square" -> listOf(4f, 4f, 4f, 4f)
        "tail" -> if (outgoing) listOf(12f, 12f, 2f, 12f) else listOf(12f, 12f, 12f, 2f)
        else -> listOf(12f, 12f, 12f, 12f)
    }
}
