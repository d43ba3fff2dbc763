/*
 * Checks that the theme drawable factory returns a theme item for every id in a window of 1556 ids
 * starting at first. Each drawable an item wraps must paint visible pixels on a native-rendered
 * bitmap. Ids just outside the window, and the minimum int, give null. One helper counts
 * non-transparent pixels, and the tests use that count to see that icons draw, scale and take
 * alpha.
 */
package com.ss.android.ugc.aweme.tux.theme.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeDrawableFactoryTest {
    private val first = 0x7F010001
    /**
     * last is inclusive, so first + 1556 is the first id past the window.
     */
    private val last = first + 1555

    /** Pixels that the drawable covers when drawn into size by size bounds. */
    private fun coveredPixels(d: Drawable, size: Int): Int {
        val bmp = Bitmap.createBitmap (size, size, Bitmap.Config.ARGB_8888)
        d.setBounds (0, 0, size, size)
        d.draw (Canvas (bmp))
        val px = IntArray (size * size)
        bmp.getPixels (px, 0, size, 0, 0, size, size)
        // The top eight bits of an ARGB_8888 pixel are alpha, so any pixel that is not fully
        // transparent counts.
        return px.count { it ushr 24 != 0 }
    }

    @Test
    fun everyIdInTheWindowGivesAnIconThatDrawsOnABitmap() {
        val withoutDrawable = ArrayList<Int> ()
        for (id in first..last) {
            val item = ThemeDrawableFactory.createThemeItem (id)
            assertNotNull ("id 0x${Integer.toHexString (id)}", item)
            val d = item!!.drawable
            // A null drawable is recorded as an offset from first instead of failing, so the count
            // and range can be checked after the loop.
            if (d == null) {
                withoutDrawable.add (id - first)
                continue
            }
            assertTrue ("${d.javaClass.simpleName} at 0x${Integer.toHexString (id)} draws nothing", coveredPixels (d, 48) > 0)
        }
        // The table wraps no drawable at 33 offsets, all between 563 and 741.
        assertEquals (33, withoutDrawable.size)
        assertTrue (withoutDrawable.all { it in 563..741 })
    }

    @Test
    fun idsOutsideTheWindowGiveNothing() {
        assertNull (ThemeDrawableFactory.createThemeItem (first - 1))
        assertNull (ThemeDrawableFactory.createThemeItem (first + 1556))
        assertNull (ThemeDrawableFactory.createThemeItem (Int.MIN_VALUE))
    }

    @Test
    fun iconsScaleToTheirBoundsAndTakeAlphaOnEveryPaint() {
        // AccountIcon draws with its base paint and with paints it adds itself.
        val icon = ThemeDrawableFactory.createThemeItem (first)!!.drawable!!
        val small = coveredPixels (icon, 24)
        val large = coveredPixels (icon, 96)
        // Area grows with the square of the side, so 96 px against 24 px should cover about 16
        // times the pixels; more than 8 times leaves room for edge pixels.
        assertTrue ("$small at 24 px against $large at 96 px", large > small * 8)

        val layered = com.bytedance.icons2.AccountIcon ()
        assertTrue (coveredPixels (layered, 48) > 0)
        layered.alpha = 0
        assertEquals (0, coveredPixels (layered, 48))
    }
}
