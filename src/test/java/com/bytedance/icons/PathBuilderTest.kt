package com.bytedance.icons

import android.graphics.Path
import android.graphics.RectF
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathBuilderTest {
    /** Bounds of the points on the path (computeBounds would also take in control points). */
    private fun bounds(p: Path): RectF {
        val pts = p.approximate (0.01F)
        val r = RectF (pts[1], pts[2], pts[1], pts[2])
        for (i in pts.indices step 3) r.union (pts[i + 1], pts[i + 2])
        return r
    }

    private fun assertBounds(l: Float, t: Float, r: Float, b: Float, p: Path, delta: Float = 0.05F) {
        val rect = bounds (p)
        assertEquals ("left", l, rect.left, delta)
        assertEquals ("top", t, rect.top, delta)
        assertEquals ("right", r, rect.right, delta)
        assertEquals ("bottom", b, rect.bottom, delta)
    }

    @Test
    fun relativeCommandsGoOnFromThePenAndCloseReturnsItToTheSubpathStart() {
        val b = PathBuilder ()
        b.moveTo (10F, 10F)
        b.relativeLineTo (10F, 0F)
        b.relativeVerticalTo (10F)
        b.close ()
        // After close the pen is back at (10, 10), so this line ends at (5, 10).
        b.relativeLineTo (-5F, 0F)
        assertBounds (5F, 10F, 20F, 20F, b.path)
    }

    @Test
    fun smoothCubicReflectsTheLastControlPointOnlyAfterACurve() {
        val smooth = PathBuilder ().apply {
            moveTo (0F, 0F)
            cubicTo (0F, 10F, 10F, 10F, 10F, 0F)
            smoothCubicTo (20F, -10F, 20F, 0F, true)
        }
        val explicit = PathBuilder ().apply {
            moveTo (0F, 0F)
            cubicTo (0F, 10F, 10F, 10F, 10F, 0F)
            cubicTo (10F, -10F, 20F, -10F, 20F, 0F)
        }
        assertArrayEquals (explicit.path.approximate (0.1F), smooth.path.approximate (0.1F), 0.001F)

        val notAfterCurve = PathBuilder ().apply {
            moveTo (10F, 0F)
            smoothCubicTo (20F, -10F, 20F, 0F, false)
        }
        val fromPen = PathBuilder ().apply {
            moveTo (10F, 0F)
            cubicTo (10F, 0F, 20F, -10F, 20F, 0F)
        }
        assertArrayEquals (fromPen.path.approximate (0.1F), notAfterCurve.path.approximate (0.1F), 0.001F)
    }

    @Test
    fun arcsFollowTheSweepFlagScaleUpShortRadiiAndSkipCoincidentEnds() {
        // Radius 24 from (0, 24) to (48, 24): a half circle, over the top when sweeping positively.
        val up = PathBuilder ().apply { moveTo (0F, 24F); arcTo (24F, 24F, 0F, false, true, 48F, 24F) }
        assertBounds (0F, 0F, 48F, 24F, up.path)
        val down = PathBuilder ().apply { moveTo (0F, 24F); arcTo (24F, 24F, 0F, false, false, 48F, 24F) }
        assertBounds (0F, 24F, 48F, 48F, down.path)

        // A radius too short for the chord is scaled up until the arc just spans it.
        val short = PathBuilder ().apply { moveTo (0F, 24F); arcTo (1F, 1F, 0F, false, true, 48F, 24F) }
        assertBounds (0F, 0F, 48F, 24F, short.path, 0.1F)

        // The large-arc flag takes the long way round a circle of radius 10 over a chord of 10.
        val small = PathBuilder ().apply { moveTo (0F, 0F); relativeArcTo (10F, 10F, 0F, false, true, 10F, 0F) }
        val large = PathBuilder ().apply { moveTo (0F, 0F); relativeArcTo (10F, 10F, 0F, true, true, 10F, 0F) }
        assertEquals (10F + 5F * Math.sqrt (3.0).toFloat (), bounds (large.path).height (), 0.05F)
        assertEquals (10F - 5F * Math.sqrt (3.0).toFloat (), bounds (small.path).height (), 0.05F)

        // Coincident ends add nothing, and the pen stays where it was.
        val none = PathBuilder ().apply {
            moveTo (5F, 5F)
            arcTo (10F, 10F, 0F, false, true, 5F, 5F)
            relativeLineTo (1F, 0F)
        }
        assertBounds (5F, 5F, 6F, 5F, none.path)
    }
}
