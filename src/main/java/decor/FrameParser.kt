package decor

import frames.FrameRegistry

/** How FramedAvatarView draws a frame: see frames.FrameInfo. */
data class FrameSpec(@JvmField val scale: Double, @JvmField val offset: Double, @JvmField val drawableRes: Int)

object FrameParser {
    /** The drawing spec of the frame named [key]; null draws the avatar without a frame. */
    @JvmStatic
    fun parse(key: String?): FrameSpec? = FrameRegistry.lookup(key)?.let { FrameSpec(it.scale, it.offset, it.drawableRes) }
}
