package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsGearIcon7 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4624)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4624)
    }

    init {
        MethodCollector.i(4518)
        pathBuilder.apply {
            IconPathParts.drawLidSlide(this)
            IconPathParts.drawIcon572(this)

            moveTo(13f, 24f)
            IconPathParts.drawPillShape(this)
            // This move is relative to wherever drawPillShape leaves the pen. The two radius-13
            // arcs below span 26, one full diameter, so they trace a complete circle whose top is
            // this point.
            relativeMoveTo(11f, -13f)
            relativeArcTo(13f, 13f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 26f)
            relativeArcTo(13f, 13f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -26f)
            close()

            // close() put the pen back at the radius-13 circle's start, so this move counts from
            // there. The next two relative moves count from wherever traceParapet and drawLoopCap
            // leave the pen.
            relativeMoveTo(-3f, 13f)
            IconPathParts.traceParapet(this)
            relativeMoveTo(3f, -5f)
            IconPathParts.drawLoopCap(this)
            relativeMoveTo(0f, 24f)
            IconPathParts.drawDoubleCircleOutline(this)

            // Each small circle is two half arcs of radius 1.5 whose chord is about 3; for
            // example, (-2.6, -1.5) has length √9.01 ≈ 3.0. This one centres on (32.75, 8.85),
            // about 17.5 from (24, 24).
            moveTo(34.05f, 9.6f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -2.6f, -1.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.6f, 1.5f)
            close()

            // The circles come in pairs mirrored through (24, 24). This centre, (15.25, 39.14),
            // plus the previous one, (32.75, 8.85), gives (48, 48).
            moveTo(14.5f, 40.44f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, 1.5f, -2.6f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.5f, 2.6f)
            close()
            moveTo(29.98f, 7.48f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -2.9f, -0.77f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.9f, 0.77f)
            close()

            // close() returned the pen to (29.98, 7.48), so this relative move lands at (19.08,
            // 42.35). The circle centres on (19.47, 40.9), the mirror of (28.53, 7.1).
            relativeMoveTo(-10.9f, 34.87f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0.78f, -2.9f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.78f, 2.9f)
            close()

            moveTo(9.6f, 13.95f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -1.5f, 2.6f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.5f, -2.6f)
            close()
            moveTo(40.45f, 33.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.6f, -1.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.6f, 1.5f)
            close()
            // Here the chord (2.13, 2.13) is about 3.01, just over the diameter of 3. SVG arc
            // rules then scale the radius up, so each arc is still a half circle and the pair
            // closes.
            moveTo(12.7f, 10.56f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -2.13f, 2.13f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.13f, -2.13f)
            close()

            relativeMoveTo(24.74f, 26.88f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.12f, -2.13f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.12f, 2.13f)
            close()

            moveTo(16.55f, 8.09f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -2.6f, 1.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.6f, -1.5f)
            close()
            moveTo(33.5f, 40.45f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -1.5f, -2.6f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.5f, 2.6f)
            close()
            moveTo(20.92f, 6.71f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -2.9f, 0.77f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.9f, -0.77f)
            close()
            relativeMoveTo(8f, 35.64f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -0.78f, -2.9f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.78f, 2.9f)
            close()

            moveTo(7.48f, 18.02f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -0.77f, 2.9f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.77f, -2.9f)
            close()
            // Relative moves chain from each closed circle's start: (7.48, 18.02) + (34.87, 10.9)
            // gives (42.35, 28.92). The next two moves go on from there to (10.56, 35.32) and then
            // (37.44, 10.56).
            relativeMoveTo(34.87f, 10.9f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.9f, -0.78f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.9f, 0.78f)
            close()
            relativeMoveTo(-31.79f, 6.4f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 2.13f, 2.12f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.13f, -2.13f)
            close()
            relativeMoveTo(26.88f, -24.76f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.13f, 2.13f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.13f, -2.13f)
            close()

            moveTo(8.09f, 31.46f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.5f, 2.59f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.5f, -2.6f)
            close()
            moveTo(40.45f, 14.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.6f, 1.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.6f, -1.5f)
            close()
            moveTo(6.71f, 27.08f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0.77f, 2.9f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.77f, -2.9f)
            close()
            // From (6.71, 27.08) this reaches (42.35, 19.08), centring the circle on (40.9,
            // 19.47), the mirror of (7.1, 28.53).
            relativeMoveTo(35.64f, -8f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -2.9f, 0.78f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.9f, -0.78f)
            close()

            // The last pair lies on the horizontal line through the centre: (6.5, 24) and (41.5,
            // 24), each 17.5 from (24, 24).
            moveTo(6.5f, 22.5f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, 3f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -3f)
            close()
            moveTo(43f, 24f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -3f, 0f)
            relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3f, 0f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4518)
    }
}
