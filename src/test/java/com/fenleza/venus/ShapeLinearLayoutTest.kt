/*
 * Builds a ShapeLinearLayout from a Robolectric attribute set, measures it at exactly 100 by 50
 * pixels, and inspects the background drawable it built. One test checks the fill color and
 * per-corner radii of a GradientDrawable; the other checks the layer insets of a shadowed
 * LayerDrawable.
 */
package com.fenleza.venus

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Shape layouts' background from their XML attributes: fill, the corners that cornerPosition names and the sides a shadow takes. */
@RunWith(RobolectricTestRunner::class)
class ShapeLinearLayoutTest {

    private fun layout(vararg attrs: Pair<Int, String>): ShapeLinearLayout {
        // Each pair is an attribute id and its XML string value, read just as values from inflated
        // XML would be.
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        return ShapeLinearLayout(RuntimeEnvironment.getApplication(), set).apply {
            // Measuring with EXACTLY specs gives the view a fixed 100 by 50 size before its
            // background is inspected.
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        }
    }

    @Test
    fun cornerPositionRoundsOnlyItsCornersAndAUniformRadiusWins() {
        val perCorner = layout(
            R.attr.fillColor to "#ff0000", R.attr.cornerPosition to "5",
            R.attr.topLeftRadius to "12px", R.attr.topRightRadius to "6px", R.attr.bottomRightRadius to "4px"
        ).background as GradientDrawable
        assertEquals(Color.RED, perCorner.color!!.defaultColor)
        // cornerRadii holds x and y for top-left, top-right, bottom-right and bottom-left; with
        // cornerPosition 5, only top-left keeps its 12 and bottom-right its 4, and the 6px
        // top-right radius is left out.
        assertArrayEquals(floatArrayOf(12f, 12f, 0f, 0f, 4f, 4f, 0f, 0f), perCorner.cornerRadii, 0f)

        val uniform = layout(
            R.attr.cornerPosition to "5", R.attr.cornerRadius to "8px", R.attr.topLeftRadius to "12px"
        ).background as GradientDrawable
        // With cornerRadius set, 8px replaces the per-corner value on the same two corners, so
        // top-left gets 8 rather than 12.
        assertArrayEquals(floatArrayOf(8f, 8f, 0f, 0f, 8f, 8f, 0f, 0f), uniform.cornerRadii, 0f)
    }

    @Test
    fun aShadowOnTheLeftSideOnlyTakesRoomOnTheLeftOnly() {
        val background = layout(
            R.attr.shadowEnabled to "true", R.attr.shadowLeftEnabled to "true",
            R.attr.shadowSpread to "10px", R.attr.shadowColor to "#40000000"
        ).background as LayerDrawable
        // The room each side leaves around the shape for the shadow: left, top, right, bottom.
        assertEquals(listOf(10, 0, 0, 0), background.run { listOf(getLayerInsetLeft(1), getLayerInsetTop(1), getLayerInsetRight(1), getLayerInsetBottom(1)) })
    }
}
