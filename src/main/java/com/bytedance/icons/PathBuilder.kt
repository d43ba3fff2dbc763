/*
 * Records icon drawing commands (moves, lines, cubic and quadratic curves, elliptical arcs and
 * closes) into one android.graphics.Path while keeping its own copy of the pen position. Every
 * command updates current. Curve and arc commands also set lastControl, which the smooth-curve
 * commands reflect about the pen when the caller says the previous command was a curve. Arcs go
 * from endpoint form through arcToCenter, which finds a center and angles, to arcToBezier, which
 * emits cubics starting at the tracked pen. Moves record subpathStart so close() can return there,
 * and callers chain commands in drawing order before reading path.
 */
package com.bytedance.icons

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Geometry goes into path while current, lastControl and subpathStart track the pen, because arcs
 * and smooth curves are computed from that state rather than read back from the Path. Each command
 * returns the builder, so that the icons can chain them.
 */
class PathBuilder {
    init {
        MethodCollector.i(15524)
    }

    /**
     * The single Path every command writes to. The accessors below return this same object, so
     * commands issued after a caller has taken it still change what that caller holds.
     */
    val path = Path()

    /**
     * The pen as the builder tracks it. horizontalTo, verticalTo, the arcs and the smooth curves
     * read it, so every command that moves the Path's pen has to advance it by the same amount.
     */
    private val current = PointF()
    /**
     * Absolute position of the last cubic's second control point or the last quadratic's control
     * point. Arcs and close() set it to the pen; line and move commands leave it unchanged.
     */
    private val lastControl = PointF()
    private val subpathStart = PointF()
    /**
     * Reused holder for the reflected first control point, so the smooth commands allocate nothing
     * per call. It carries no meaning from one call to the next.
     */
    private val scratch = PointF()

    init {
        MethodCollector.o(15524)
    }

    private fun Double.toRadians() = this / 180 * Math.PI

    // Approximates an elliptical arc with cubic Bezier segments, each spanning at most a quarter turn.
    private fun arcToBezier(
            p: Path,
            cx: Double,
            cy: Double,
            a: Double,
            b: Double,
            e1x0: Double,
            e1y0: Double,
            rotation: Double,
            start: Double,
            sweep: Double
    ): Unit {
        // One segment per started π/4 of sweep, in either direction: a sweep of π gives 4 segments
        // and a sweep of 1.0 gives 2. A sweep of 0 gives no segments, so the loop adds nothing.
        val numSegments = Math.ceil(Math.abs(sweep * 4 / Math.PI)).toInt ()
        var eta1 = start
        val cosr = Math.cos (rotation)
        val sinr = Math.sin (rotation)
        val cosEta1 = Math.cos (eta1)
        val sinEta1 = Math.sin (eta1)
        // Derivative of the rotated ellipse at the start angle. Each segment's first control point
        // lies along the tangent at that segment's start.
        var tnx: Double = -a * cosr * sinEta1 - b * sinr * cosEta1
        var tny: Double = -a * sinr * sinEta1 + b * cosr * cosEta1
        // The first segment starts at the caller's point instead of one recomputed from start, so
        // the curve meets the pen exactly despite rounding. Later segments start where the
        // previous one ended.
        var e1px: Double = e1x0
        var e1py: Double = e1y0
        val anglePerSegment = sweep / numSegments
        for (i in 0 until numSegments) {
            val eta2 = eta1 + anglePerSegment
            val sa = Math.sin (eta2)
            val ar = Math.cos (eta2)
            val dx = cx + a * cosr * ar - b * sinr * sa
            val dy = cy + a * sinr * ar + b * cosr * sa
            val xe1px = -a * cosr * sa - b * sinr * ar
            val ye1py = -a * sinr * sa + b * cosr * ar
            val delta = eta2 - eta1
            val tanHalf = Math.tan (delta / 2)
            // Control-arm length as a multiple of the tangent. For a segment of π/4 on a unit
            // circle, tan(π/8) ≈ 0.4142, so t = 0.7071 × (√4.5147 − 1) / 3 ≈ 0.265. Each control
            // point therefore sits about 0.265 from its end point.
            val t = Math.sin (delta) * (Math.sqrt (4 + 3.0 * tanHalf * tanHalf) - 1) / 3
            // The control points are start + t·startTangent and end − t·endTangent. The double
            // values are narrowed to Float only here, for the Path.
            p.cubicTo ((e1px + tnx * t).toFloat (), (e1py + tny * t).toFloat (), (dx - t * xe1px).toFloat (), (dy - t * ye1py).toFloat (), dx.toFloat (), dy.toFloat ())
            // Carrying the end point and end tangent forward makes adjacent segments share a point
            // and a tangent direction, so the joined curve has no corners.
            eta1 = eta2
            e1px = dx
            e1py = dy
            tnx = xe1px
            tny = ye1py
        }
    }

    // Converts an SVG endpoint arc into center form; radii that are too small get scaled up.
    private fun arcToCenter(
            p: Path,
            current_x: Double,
            current_y: Double,
            new_x: Double,
            new_y: Double,
            r_x: Double,
            r_y: Double,
            rotation: Double,
            fa: Boolean,
            fs: Boolean
    ): Unit {
        // Rotating both endpoints by −rotation and dividing by the radii turns the ellipse into a
        // unit circle, where the center follows from the chord alone. Example: with rotation 0 and
        // rx = ry = 2, the endpoints (0,0) and (4,0) become (0,0) and (2,0).
        val radians = rotation.toRadians ()
        val psi = Math.cos (radians)
        val phi = Math.sin (radians)
        val x1 = (current_x * psi + current_y * phi) / r_x
        val y1 = ((-current_x * phi) + current_y * psi) / r_y
        val x2 = (new_x * psi + new_y * phi) / r_x
        val y2 = ((-new_x * phi) + new_y * psi) / r_y
        val dx = x1 - x2
        val dy = y1 - y2
        val xm = (x1 + x2) / 2.0
        val ym = (y1 + y2) / 2.0
        // Squared chord length in unit-circle space. When both endpoints coincide it is 0, and the
        // method returns without adding anything.
        val dsq = dx * dx + dy * dy
        if (dsq == 0.0) {
            return
        }
        // disc is s², where s is the distance from the chord midpoint to the center divided by the
        // chord length. For a unit circle that distance is √(1 − dsq/4), so s² = 1/dsq − 1/4. In
        // the example above, dsq = 4 gives disc = 0, so the center is the midpoint and the arc is
        // a half circle.
        var disc = 1.0 / dsq - 0.25
        // disc is negative when the chord is longer than the diameter 2. The radii are then scaled
        // by √dsq / 1.99999, rounded to Float, so the rescaled dsq is just under 4 and the single
        // recursive call sees disc slightly above 0. Example: rx = ry = 1 with endpoints 4 apart
        // gives dsq = 16, a factor of about 2.00001, and a near half-circle of radius about
        // 2.00001.
        if (disc < 0.0) {
            val tmp_f = ((Math.sqrt (dsq) / 1.99999).toFloat ()).toDouble ()
            arcToCenter (p, current_x, current_y, new_x, new_y, r_x * tmp_f, r_y * tmp_f, rotation, fa, fs)
            return
        }
        val s = Math.sqrt (disc)
        val sdx = s * dx
        val sdy = s * dy
        var cx: Double = 0.0
        var cy: Double = 0.0
        // The center is offset from the midpoint along the chord's perpendicular (−dy, dx), scaled
        // by s. Equal flags take one side and unequal flags the other; combined with the sweep
        // direction forced below, this choice decides whether the larger or the smaller arc is
        // drawn.
        if (fa == fs) {
            cx = xm - sdy
            cy = ym + sdx
        } else {
            cx = xm + sdy
            cy = ym - sdx
        }

        // These are the endpoints' angles around the unit-space center, which are the ellipse
        // parametric angles that arcToBezier takes.
        val eta0 = Math.atan2 ((y1 - cy), (x1 - cx))
        val eta1 = Math.atan2 ((y2 - cy), (x2 - cx))
        // atan2 gives a difference in (−2π, 2π). When its sign disagrees with the sweep flag, a
        // full turn is added or removed. Example: eta0 = 0 and eta1 = π/2 give π/2, which becomes
        // −3π/2 when fs is false. A difference of exactly 0 counts as positive.
        var sweep = eta1 - eta0
        if (fs != sweep >= 0) {
            if (sweep > 0)
                sweep -= 2 * Math.PI
            else
                sweep += 2 * Math.PI
        }
        // Multiplying by the radii and then rotating by +rotation undoes the transform at the top
        // and returns the center to user space.
        val cx_tag = cx * r_x
        val cy_tag = cy * r_y
        val xe = cx_tag * psi - cy_tag * phi
        val ye = cx_tag * phi + cy_tag * psi
        arcToBezier (p, xe, ye, r_x, r_y, current_x, current_y, radians, eta0, sweep)

    }

    /**
     * lastControl is also reset to the contour start, so a smooth curve right after close() gets
     * its first control point on the pen.
     */
    fun close(): PathBuilder {
        MethodCollector.i(15536)
        current.x = subpathStart.x
        current.y = subpathStart.y
        lastControl.x = subpathStart.x
        lastControl.y = subpathStart.y
        // The explicit moveTo places the Path's own last point at subpathStart too. Relative
        // commands, which the Path measures from its last point, then start at the same place as
        // arcs and smooth curves, which measure from current.
        path.close ()
        path.moveTo (current.x, current.y)
        MethodCollector.o(15536)
        return this
    }

    fun relativeHorizontalTo(dx: Float): PathBuilder {
        MethodCollector.i(15948)
        path.rLineTo (dx, 0F)
        current.x += dx
        MethodCollector.o(15948)
        return this
    }

    /**
     * The new contour starts at the pen plus (dx, dy). subpathStart is copied after current has
     * moved, so close() returns to the new point: a pen at (10, 10) with (2, −3) gives (12, 7).
     */
    fun relativeMoveTo(dx: Float, dy: Float): PathBuilder {
        MethodCollector.i(15590)
        current.x += dx
        current.y += dy
        path.rMoveTo (dx, dy)
        subpathStart.x = current.x
        subpathStart.y = current.y
        MethodCollector.o(15590)
        return this
    }

    /**
     * All offsets are taken from the pen before the call. lastControl must be computed before
     * current moves; in the other order it would be measured from the end point. Example: pen (10,
     * 10), dx2/dy2 (2, 3) and dx3/dy3 (5, 5) give lastControl (12, 13) and a pen at (15, 15).
     */
    fun relativeCubicTo(
            dx1: Float,
            dy1: Float,
            dx2: Float,
            dy2: Float,
            dx3: Float,
            dy3: Float
    ): PathBuilder {
        MethodCollector.i(16155)
        path.rCubicTo (dx1, dy1, dx2, dy2, dx3, dy3)
        lastControl.x = current.x + dx2
        lastControl.y = current.y + dy2
        current.x += dx3
        current.y += dy3
        MethodCollector.o(16155)
        return this
    }

    /**
     * The first control point mirrors lastControl about the pen, written as the offset current −
     * lastControl. When previousIsCurve is false the offset is zero, so that control sits on the
     * pen. dx1/dy1 is the second control point and dx3/dy3 the end, both measured from the pen
     * before the call. Example: pen (15, 15) and lastControl (12, 13) give offset (3, 2).
     */
    fun relativeSmoothCubicTo(
            dx1: Float,
            dy1: Float,
            dx3: Float,
            dy3: Float,
            previousIsCurve: Boolean
    ): PathBuilder {
        MethodCollector.i(16262)
        if (previousIsCurve) {
            scratch.x = current.x - lastControl.x
            scratch.y = current.y - lastControl.y
        } else {
            scratch.x = 0F
            scratch.y = 0F
        }
        path.rCubicTo (scratch.x, scratch.y, dx1, dy1, dx3, dy3)
        lastControl.x = current.x + dx1
        lastControl.y = current.y + dy1
        current.x += dx3
        current.y += dy3
        MethodCollector.o(16262)
        return this
    }

    /**
     * Adds a separate closed contour but leaves current, lastControl and subpathStart as they
     * were. Arcs, horizontalTo, verticalTo and smooth curves therefore keep measuring from the pen
     * set by earlier commands; addRoundRect behaves the same way.
     */
    fun addCircle(cx: Float, cy: Float, radius: Float, dir: Path.Direction): PathBuilder {
        MethodCollector.i(16541)
        path.addCircle (cx, cy, radius, dir)
        MethodCollector.o(16541)
        return this
    }

    fun relativeArcTo(
            rx: Float,
            ry: Float,
            theta: Float,
            largeArc: Boolean,
            sweep: Boolean,
            dx: Float,
            dy: Float
    ): PathBuilder {
        MethodCollector.i(16325)
        // The offsets are shadowed by the absolute end point, because arcToCenter works in
        // absolute coordinates. Example: a pen at (10, 10) with (−2, 0.1) ends at (8, 10.1).
        val dx = dx + current.x
        val dy = dy + current.y
        arcToCenter (
                path,
                current.x.toDouble (),
                current.y.toDouble (),
                dx.toDouble (),
                dy.toDouble (),
                rx.toDouble (),
                ry.toDouble (),
                theta.toDouble (),
                largeArc,
                sweep
        )
        // The pen is set to the requested end point rather than to where the last Bezier segment
        // ended. lastControl collapses onto it, so a following smooth curve starts its first
        // control point on the pen; arcTo does the same.
        current.x = dx
        current.y = dy
        lastControl.x = current.x
        lastControl.y = current.y
        MethodCollector.o(16325)
        return this
    }

    /**
     * The fill type belongs to the whole Path, so it also affects contours added before this call.
     */
    fun setFillType(ft: Path.FillType): PathBuilder {
        MethodCollector.i(16482)
        path.fillType = ft
        MethodCollector.o(16482)
        return this
    }

    fun addRoundRect(rRect: RectF, rx: Float, ry: Float, dir: Path.Direction): PathBuilder {
        MethodCollector.i(16556)
        path.addRoundRect (rRect, rx, ry, dir)
        MethodCollector.o(16556)
        return this
    }

    /**
     * Draws to the tracked y, so the result is only right if every earlier command updated
     * current. verticalTo likewise uses the tracked x.
     */
    fun horizontalTo(x: Float): PathBuilder {
        MethodCollector.i(16016)
        path.lineTo (x, current.y)
        current.x = x
        MethodCollector.o(16016)
        return this
    }

    fun moveTo(x: Float, y: Float): PathBuilder {
        MethodCollector.i(15711)
        current.x = x
        current.y = y
        path.moveTo (x, y)
        subpathStart.x = current.x
        subpathStart.y = current.y
        MethodCollector.o(15711)
        return this
    }

    fun cubicTo(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
            y3: Float
    ): PathBuilder {
        MethodCollector.i(16217)
        path.cubicTo (x1, y1, x2, y2, x3, y3);
        lastControl.x = x2
        lastControl.y = y2
        current.x = x3
        current.y = y3
        MethodCollector.o(16217)
        return this
    }

    /**
     * When previousIsCurve is true, the first control point is the reflection 2·current −
     * lastControl: a pen at (15, 15) with lastControl (12, 13) gives (18, 17). Otherwise it is the
     * pen itself. (x1, y1) is the second control point and (x2, y2) the end.
     */
    fun smoothCubicTo(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            previousIsCurve: Boolean
    ): PathBuilder {
        MethodCollector.i(16324)
        if (previousIsCurve) {
            scratch.x = 2 * current.x - lastControl.x
            scratch.y = 2 * current.y - lastControl.y
        } else {
            scratch.x = current.x
            scratch.y = current.y
        }

        path.cubicTo (scratch.x, scratch.y, x1, y1, x2, y2);
        lastControl.x = x1
        lastControl.y = y1
        current.x = x2
        current.y = y2
        MethodCollector.o(16324)
        return this
    }

    /**
     * theta is the ellipse rotation in degrees. Radii too small for the chord are enlarged by
     * arcToCenter rather than rejected.
     */
    fun arcTo(
            rx: Float,
            ry: Float,
            theta: Float,
            largeArc: Boolean,
            sweep: Boolean,
            x: Float,
            y: Float
    ): PathBuilder {
        MethodCollector.i(16401)
        arcToCenter (
                path,
                current.x.toDouble (),
                current.y.toDouble (),
                x.toDouble (),
                y.toDouble (),
                rx.toDouble (),
                ry.toDouble (),
                theta.toDouble (),
                largeArc,
                sweep
        )
        current.x = x
        current.y = y
        lastControl.x = current.x
        lastControl.y = current.y
        MethodCollector.o(16401)
        return this
    }

    fun relativeVerticalTo(dy: Float): PathBuilder {
        MethodCollector.i(16035)
        path.rLineTo (0F, dy)
        current.y += dy
        MethodCollector.o(16035)
        return this
    }

    /**
     * Line commands never touch lastControl. A smooth curve after a line reads the stale value
     * only if it is passed previousIsCurve true.
     */
    fun relativeLineTo(dx: Float, dy: Float): PathBuilder {
        MethodCollector.i(15798)
        path.rLineTo (dx, dy)
        current.x += dx
        current.y += dy
        MethodCollector.o(15798)
        return this
    }

    fun verticalTo(y: Float): PathBuilder {
        MethodCollector.i(16093)
        path.lineTo (current.x, y)
        current.y = y
        MethodCollector.o(16093)
        return this
    }

    fun lineTo(x: Float, y: Float): PathBuilder {
        MethodCollector.i(15882)
        path.lineTo (x, y)
        current.x = x
        current.y = y
        MethodCollector.o(15882)
        return this
    }

    /**
     * Counts the corners piece() has drawn on this builder. Neither moveTo nor close() resets it,
     * so which corners a call reaches depends on how many pieces came before.
     */
    private var piecesDrawn = 0

    /**
     * Stands for a path piece whose art is missing: lines from the pen to the next two corners of a
     * plain square (8 to 40 in the 48-unit design space that the icons draw in). The contour stays
     * joined, the commands after it go on from inside the icon, and one piece fills a triangle of the
     * square, two in a row the whole square.
     */
    fun piece(): PathBuilder {
        repeat (2) {
            // The corner index cycles 0 → (8, 8), 1 → (40, 8), 2 → (40, 40), 3 → (8, 40). The
            // first call reaches (8, 8) and (40, 8), the second (40, 40) and (8, 40), and the
            // third starts over. Going through lineTo keeps current up to date.
            val corner = piecesDrawn++ % 4
            lineTo (if (corner == 1 || corner == 2) 40F else 8F, if (corner >= 2) 40F else 8F)
        }
        return this
    }

    /**
     * The single control point of the quadratic becomes lastControl, so a smooth cubic that
     * follows with previousIsCurve true reflects it.
     */
    fun relativeQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, previousIsCurve: Boolean) = apply {
        path.rQuadTo (dx1, dy1, dx2, dy2)
        lastControl.x = current.x + dx1
        lastControl.y = current.y + dy1
        current.x += dx2
        current.y += dy2
    }

    // The same builder as the icons also call it: the built path, its fill type, and the commands
    // above under the other names and argument names they are called with (a trailing Unit
    // parameter only keeps two overloads apart).
    @JvmName("builtPath") fun getPath() = path
    fun toPath() = path
    fun build() = path
    fun buildPath() = path

    var fillType: Path.FillType
        get() = path.fillType
        /**
         * The setter is renamed on the JVM because a property setter named
         * setFillType(Path.FillType) would clash with the setFillType method above.
         */
        @JvmName("assignFillType") set(value) { setFillType (value) }

    var pathFillType: Path.FillType
        get() = path.fillType
        set(value) { setFillType (value) }

    /**
     * absoluteArcTo is arcTo, while addArc and addCubic are the relative arc and the relative
     * cubic: their last offsets are measured from the pen.
     */
    fun absoluteArcTo(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean, x: Float, y: Float): PathBuilder = arcTo(rx, ry, theta, largeArc, sweep, x, y)
    fun addArc(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean, dx: Float, dy: Float): PathBuilder = relativeArcTo(rx, ry, theta, largeArc, sweep, dx, dy)
    fun addCubic(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = relativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    /**
     * Seven positional arguments, as in this body, resolve to the primary arcTo, because Kotlin
     * prefers the candidate that fills no parameter from a default. These overloads therefore
     * forward instead of calling themselves; adding another seven-parameter arcTo would make their
     * bodies ambiguous.
     */
    fun arcTo(radiusX: Float, radiusY: Float, rotateDegrees: Float, largeArc: Boolean, clockwise: Boolean, x: Float, y: Float, u0: Unit = Unit): PathBuilder = arcTo(radiusX, radiusY, rotateDegrees, largeArc, clockwise, x, y)
    fun arcTo(horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, endX: Float, endY: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = arcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, endX, endY)
    /**
     * x1 and y1 here are the absolute end point.
     */
    fun arcTo(horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, x1: Float, y1: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit): PathBuilder = arcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, x1, y1)
    fun arcTo(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit): PathBuilder = arcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, x, y)
    fun arcTo(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweepClockwise: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit): PathBuilder = arcTo(rx, ry, theta, largeArc, sweepClockwise, x, y)
    fun arcTo(rx: Float, ry: Float, theta: Float, arcLarge: Boolean, arcPositive: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit): PathBuilder = arcTo(rx, ry, theta, arcLarge, arcPositive, x, y)
    fun arcTo(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, arcDirectionCW: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit): PathBuilder = arcTo(rx, ry, theta, isMoreThanHalf, arcDirectionCW, x, y)
    fun arcTo(rx: Float, ry: Float, theta: Float, great: Boolean, sweep: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit, u7: Unit = Unit): PathBuilder = arcTo(rx, ry, theta, great, sweep, x, y)
    fun arcToRelative(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean, dx: Float, dy: Float): PathBuilder = relativeArcTo(rx, ry, theta, largeArc, sweep, dx, dy)
    fun arcToRelative(rx: Float, ry: Float, theta: Float, arcLarge: Boolean, arcPositive: Boolean, dx: Float, dy: Float, u0: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, arcLarge, arcPositive, dx, dy)
    fun arcToRelative(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, dx, dy)
    fun cubicTo(controlX1: Float, controlY1: Float, controlX2: Float, controlY2: Float, endX: Float, endY: Float, u0: Unit = Unit): PathBuilder = cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY)
    fun cubicToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = relativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder = cubicTo(x1, y1, x2, y2, x3, y3)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = relativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    fun horizontalLineTo(x: Float): PathBuilder = horizontalTo(x)
    fun horizontalLineToRelative(dx: Float): PathBuilder = relativeHorizontalTo(dx)
    fun horizontalToRelative(dx: Float): PathBuilder = relativeHorizontalTo(dx)
    fun lineToRelative(dx: Float, dy: Float): PathBuilder = relativeLineTo(dx, dy)
    fun moveToExtended(x: Float, y: Float): PathBuilder = moveTo(x, y)
    fun moveToRelative(dx: Float, dy: Float): PathBuilder = relativeMoveTo(dx, dy)
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float, previousIsCurve: Boolean): PathBuilder = smoothCubicTo(x1, y1, x2, y2, previousIsCurve)
    fun relativeArcTo(horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float, u0: Unit = Unit): PathBuilder = relativeArcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, dx, dy)
    /**
     * x and y here are offsets from the pen, since they are passed on as relativeArcTo's dx and
     * dy. clockwise is the sweep flag, where true selects an angle increasing from +x toward +y.
     */
    fun relativeArcTo(radiusX: Float, radiusY: Float, rotateDegrees: Float, largeArc: Boolean, clockwise: Boolean, x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeArcTo(radiusX, radiusY, rotateDegrees, largeArc, clockwise, x, y)
    fun relativeArcTo(horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, endX: Float, endY: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit): PathBuilder = relativeArcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, endX, endY)
    fun relativeArcTo(rx: Float, ry: Float, xAxisRotation: Float, largeArc: Boolean, sweep: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, xAxisRotation, largeArc, sweep, dx, dy)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx1: Float, dy1: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, dx1, dy1)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, relativeX: Float, relativeY: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, relativeX, relativeY)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweepClockwise: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, largeArc, sweepClockwise, dx, dy)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, isMoreThan180: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit, u7: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThan180, isPositiveArc, dx, dy)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, arcDirectionCW: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit, u7: Unit = Unit, u8: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThanHalf, arcDirectionCW, dx, dy)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, isLargeArc: Boolean, isSweep: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit, u7: Unit = Unit, u8: Unit = Unit, u9: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isLargeArc, isSweep, dx, dy)
    fun relativeArcTo(rx: Float, ry: Float, theta: Float, great: Boolean, sweep: Boolean, dx: Float, dy: Float, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit, u6: Unit = Unit, u7: Unit = Unit, u8: Unit = Unit, u9: Unit = Unit, u10: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, great, sweep, dx, dy)
    /**
     * Both names draw one relative arc; the offsets are applied once.
     */
    fun relativeArcToAlt(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean, dx: Float, dy: Float): PathBuilder = relativeArcTo(rx, ry, theta, largeArc, sweep, dx, dy)
    fun relativeArcToRelative(rx: Float, ry: Float, theta: Float, largeArc: Boolean, sweep: Boolean, dx: Float, dy: Float): PathBuilder = relativeArcTo(rx, ry, theta, largeArc, sweep, dx, dy)
    fun relativeArcToRelative(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx1: Float, dy1: Float, u0: Unit = Unit): PathBuilder = relativeArcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, dx1, dy1)
    fun relativeCubicTo(deltaX1: Float, deltaY1: Float, deltaX2: Float, deltaY2: Float, deltaX3: Float, deltaY3: Float, u0: Unit = Unit): PathBuilder = relativeCubicTo(deltaX1, deltaY1, deltaX2, deltaY2, deltaX3, deltaY3)
    /**
     * x1 through y3 here are offsets, the same as dx1 through dy3.
     */
    fun relativeCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeCubicTo(x1, y1, x2, y2, x3, y3)
    fun relativeCubicToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = relativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    fun relativeCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = relativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    fun relativeHorizontalLineTo(dx: Float): PathBuilder = relativeHorizontalTo(dx)
    fun relativeHorizontalLineToRelative(dx: Float): PathBuilder = relativeHorizontalTo(dx)
    fun relativeHorizontalTo(dXh: Float, u0: Unit = Unit): PathBuilder = relativeHorizontalTo(dXh)
    fun relativeHorizontalTo(dx1: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeHorizontalTo(dx1)
    fun relativeLineTo(x2: Float, y2: Float, u0: Unit = Unit): PathBuilder = relativeLineTo(x2, y2)
    fun relativeLineTo(x: Float, y: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeLineTo(x, y)
    fun relativeMoveTo(x: Float, y: Float, u0: Unit = Unit): PathBuilder = relativeMoveTo(x, y)
    fun relativeMoveTo(dX: Float, dY: Float, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeMoveTo(dX, dY)
    fun relativeMoveToDispensable(dx: Float, dy: Float): PathBuilder = relativeMoveTo(dx, dy)
    fun relativeMoveToExtended(dx: Float, dy: Float): PathBuilder = relativeMoveTo(dx, dy)
    fun relativeReflectiveCurveTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, previousIsCurve: Boolean): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, previousIsCurve)
    /**
     * Whatever the Boolean is called in these overloads, it arrives as previousIsCurve. It only
     * decides whether lastControl is reflected, and the command stays relative.
     */
    fun relativeSmoothCubicTo(dx2: Float, dy2: Float, dx3: Float, dy3: Float, isMoreThanCurve: Boolean, u0: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx2, dy2, dx3, dy3, isMoreThanCurve)
    fun relativeSmoothCubicTo(x2: Float, y2: Float, x3: Float, y3: Float, isRelative: Boolean, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = relativeSmoothCubicTo(x2, y2, x3, y3, isRelative)
    fun relativeSmoothCubicTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, isSmooth: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, isSmooth)
    fun relativeSmoothCubicTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, isCubic: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, isCubic)
    fun relativeSmoothCubicTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, great: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, great)
    fun relativeSmoothCubicTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, isMoreThanCubic: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit, u4: Unit = Unit, u5: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, isMoreThanCubic)
    fun relativeSmoothCubicToRelative(dx1: Float, dy1: Float, dx3: Float, dy3: Float, previousIsCurve: Boolean): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, previousIsCurve)
    fun relativeSmoothCubicToRelative(dx1: Float, dy1: Float, dx3: Float, dy3: Float, smoothRelative: Boolean, u0: Unit = Unit): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, smoothRelative)
    fun relativeSmoothCurveTo(dx1: Float, dy1: Float, dx3: Float, dy3: Float, previousIsCurve: Boolean): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, previousIsCurve)
    fun relativeVerticalLineToRelative(dy: Float): PathBuilder = relativeVerticalTo(dy)
    fun relativeVerticalTo(dY: Float, u0: Unit = Unit): PathBuilder = relativeVerticalTo(dY)
    /**
     * The same holds for the absolute smooth cubic: isRelative and the other flags here only
     * choose whether lastControl is reflected, and never make the coordinates relative.
     */
    fun smoothCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, isReflectContinuity: Boolean, u0: Unit = Unit): PathBuilder = smoothCubicTo(x1, y1, x2, y2, isReflectContinuity)
    fun smoothCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, great: Boolean, u0: Unit = Unit, u1: Unit = Unit): PathBuilder = smoothCubicTo(x1, y1, x2, y2, great)
    fun smoothCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, isMoreThanCubic: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit): PathBuilder = smoothCubicTo(x1, y1, x2, y2, isMoreThanCubic)
    fun smoothCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, isRelative: Boolean, u0: Unit = Unit, u1: Unit = Unit, u2: Unit = Unit, u3: Unit = Unit): PathBuilder = smoothCubicTo(x1, y1, x2, y2, isRelative)
    fun smoothCurveTo(x1: Float, y1: Float, x2: Float, y2: Float, previousIsCurve: Boolean): PathBuilder = smoothCubicTo(x1, y1, x2, y2, previousIsCurve)
    fun smoothCurveToRelative(dx1: Float, dy1: Float, dx3: Float, dy3: Float, previousIsCurve: Boolean): PathBuilder = relativeSmoothCubicTo(dx1, dy1, dx3, dy3, previousIsCurve)
    /**
     * verticalLineTo is absolute; the Relative-suffixed vertical names all move by dy.
     */
    fun verticalLineTo(y: Float): PathBuilder = verticalTo(y)
    fun verticalLineToRelative(dy: Float): PathBuilder = relativeVerticalTo(dy)
    fun verticalToRelative(dy: Float): PathBuilder = relativeVerticalTo(dy)
}
