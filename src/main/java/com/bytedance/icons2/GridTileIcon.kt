/*
 * Builds one filled path in the constructor from many short dashes with 2.5-radius ends spread
 * around (24, 24), plus a final shape built from radius-2 arcs and a 30-degree edge. The
 * hand-written dashes each start with moveTo. Helper calls continue from the pen left by the
 * previous command. drawContent calls drawScaled with 48 and fills the path with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GridTileIcon : PathDrawable() {
    init {
        MethodCollector.i(2584)
        // Dash start points come in pairs that are roughly point-symmetric about (24, 24).
        // Examples are (0.82, 17.78) with (47.17, 30.2), and (17.78, 0.82) with (30.2, 47.17).
        // Reshaping one dash breaks that symmetry unless its partner gets the same change.
        pathBuilder.moveTo(30.2f, 0.82f)
        PathSegments.drawArcStub(pathBuilder)
        pathBuilder.relativeLineTo(-1.03f, 3.86f)
        // The -4.83/-1.3 chord is sqrt(23.33 + 1.69) ≈ 5.0, the full 2.5-radius diameter, so this
        // end of the dash is a half circle.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -4.83f, -1.3f)
        pathBuilder.relativeLineTo(1.03f, -3.86f)
        // This absolute arcTo ends exactly on the moveTo point (30.2, 0.82), so close joins a
        // zero-length gap.
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 30.2f, 0.82f)
        pathBuilder.close()
        pathBuilder.moveTo(17.78f, 0.82f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 3.07f, 1.76f)
        PathSegments.drawCornerPiece(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -4.83f, 1.3f)
        PathSegments.drawHookDown(pathBuilder)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 17.78f, 0.82f)
        pathBuilder.close()
        pathBuilder.moveTo(10.56f, 7.03f)
        // The -3.53/3.53 chord is ≈ 4.99, close to the 5-unit diameter, so this end is nearly a
        // half circle along the diagonal.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, -3.53f, 3.53f)
        PathSegments.drawGlyphSmallY(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 3.53f, -3.54f)
        PathSegments.drawPart16Ypsilon(pathBuilder)
        pathBuilder.moveTo(0.82f, 17.78f)
        PathSegments.drawCornerArc4(pathBuilder)
        PathSegments.drawDiagonalSwoosh(pathBuilder)
        PathSegments.drawShortBulge(pathBuilder)
        pathBuilder.lineTo(2.6f, 20.84f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.77f, -3.06f)
        pathBuilder.close()
        pathBuilder.moveTo(2.59f, 27.14f)
        PathSegments.drawSlantedArc(pathBuilder)
        PathSegments.drawShallowArc(pathBuilder)
        pathBuilder.lineTo(2.6f, 27.14f)
        pathBuilder.close()
        pathBuilder.moveTo(7.03f, 40.96f)
        PathSegments.drawHalfCircleTop(pathBuilder)
        PathSegments.drawDiagonalLine4(pathBuilder)
        PathSegments.drawBottomHook(pathBuilder)
        PathSegments.drawCornerReturn(pathBuilder)
        pathBuilder.moveTo(16.02f, 44.1f)
        // This subpath is drawn by hand: a half circle to (20.85, 45.4), a 1.03/-3.87 side about
        // 4.0 long, drawGapBridge, and the same side back.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, 4.83f, 1.3f)
        pathBuilder.relativeLineTo(1.03f, -3.87f)
        PathSegments.drawGapBridge(pathBuilder)
        pathBuilder.relativeLineTo(-1.03f, 3.87f)
        pathBuilder.close()
        pathBuilder.moveTo(30.2f, 47.17f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -3.06f, -1.77f)
        PathSegments.drawHookDown(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, true, 4.83f, -1.3f)
        PathSegments.drawCornerPiece(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.77f, 3.07f)
        pathBuilder.close()
        pathBuilder.moveTo(37.42f, 40.96f)
        PathSegments.drawLowerTab(pathBuilder)
        PathSegments.drawTriangleBase(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, false, -3.53f, 3.54f)
        PathSegments.drawTiltedBar(pathBuilder)
        pathBuilder.close()
        // This dash starts on the right edge at x = 47.17, which mirrors the left-edge start at x
        // = 0.82.
        pathBuilder.moveTo(47.17f, 30.2f)
        PathSegments.drawGlyphPart57(pathBuilder)
        PathSegments.drawIconShape702(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, true, 1.3f, -4.83f)
        PathSegments.drawDoubleCurve3(pathBuilder)
        PathSegments.drawArcStub(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(45.4f, 20.84f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, -1.3f, -4.83f)
        PathSegments.drawIconPath316(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 1.3f, 4.83f)
        PathSegments.drawIconPath275(pathBuilder)
        pathBuilder.moveTo(40.96f, 7.03f)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, true, 0f, 3.53f)
        PathSegments.drawQuarterTurn(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, true, true, -3.53f, -3.54f)
        PathSegments.drawDiagonalReturn(pathBuilder)
        PathSegments.drawTriangleSide(pathBuilder)
        // Radius-2 arcs with a (-3, 1.73) chord of about 3.46 sit on either side of drawPathLong.
        // The later (3, 1.73) arc is the mirror of this one.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3f, 1.73f)
        PathSegments.drawPathLong(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 3f, 1.73f)
        // Worked slope: 6.93 / 12 ≈ 0.577 = tan 30°, so this edge runs at 30 degrees and is about
        // 13.86 units long.
        pathBuilder.relativeLineTo(12f, -6.93f)
        pathBuilder.close()
        // With non-zero winding, the dashes and the final shape fill as separate regions where
        // they do not overlap.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2584)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2641)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2641)
    }
}
