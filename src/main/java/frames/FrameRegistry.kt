package frames

/**
 * An avatar frame: [styleRes] names it, [descriptionRes] describes it, [drawableRes] is drawn over
 * the avatar, which is scaled to [scale] of the box with its centre at [offset] of the box height.
 */
class FrameInfo(
    @JvmField val key: String,
    @JvmField val styleRes: Int,
    @JvmField val descriptionRes: Int,
    @JvmField val drawableRes: Int,
    @JvmField val scale: Double,
    @JvmField val offset: Double,
)

/** The frames this app can draw, by the key a profile's frame field holds. */
object FrameRegistry {
    @JvmField
    val all = listOf(FrameInfo("crown", 2131756873, 2131756874, 2131165558, 0.78, 0.56))

    /** Null for no frame or a key this version does not know. */
    @JvmStatic
    fun lookup(key: String?): FrameInfo? = all.firstOrNull { it.key == key }
}
