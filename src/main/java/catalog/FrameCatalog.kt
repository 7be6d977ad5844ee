package catalog

import frames.FrameRegistry

/** A card of the frames screen: the frame [frame] with its name and description; [selected] marks the featured one. */
class InviteMethod(
    @JvmField val frame: String,
    @JvmField val title: Int,
    @JvmField val description: Int,
    @JvmField val selected: Boolean,
)

/** What the frames screen lists: the perks of frames (icon, text) and one card per known frame. */
object FrameCatalog {
    @JvmField
    val perks = listOf(Pair(2131165433, 2131756875), Pair(2131165438, 2131756876))

    /** Crown, the frame the screen's preview shows, is the featured one. */
    @JvmField
    val frames = FrameRegistry.all.map { InviteMethod(it.key, it.styleRes, it.descriptionRes, it.key == "crown") }
}
