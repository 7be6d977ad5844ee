package badge

import app.badge.LayoutBox
import app.badge.LayoutGrid
import app.badge.ProfileLayouts
import app.velvilin.lite.api.LayoutItem
import app.velvilin.lite.api.ProfileLayout

/** The profile layout rules of [ProfileLayouts], in the form the Kotlin profile views call them. */

/** Items drawn as badges beside the name: verified, premium and title. */
val badgeItems: List<String>
    get() = ProfileLayouts.badgeItems.filterIsInstance<String>()

fun isItemVisible(layout: ProfileLayout, el: String): Boolean = ProfileLayouts.isItemVisible(layout, el)

fun ProfileLayout.findItem(el: String): LayoutItem? = ProfileLayouts.findItem(this, el)

fun ProfileLayout.layoutBox(grid: LayoutGrid): LayoutBox = ProfileLayouts.layoutBox(this, grid)

fun parseAspect(aspect: String): Double = ProfileLayouts.parseAspect(aspect)
