/*
 * Builds one filled outline once, in the constructor, by chaining moves, lines and arcs on the
 * inherited pathBuilder with shared PathSegments helpers. Each helper continues from wherever the
 * last command left the pen. Helpers and inline relative steps share that one pen position, so the
 * call order is fixed: moving or removing one call shifts every relative step after it. The
 * finished path uses non-zero winding fill. drawContent calls drawScaled with 48 and then fills
 * the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcShapeIcon2 : PathDrawable() {
    init {
        // MethodCollector.i here and MethodCollector.o at the end take the same id and bracket the
        // whole build, so any new return added in between would skip the closing call.
        MethodCollector.i(2637)
        // The top contour is roughly mirror-symmetric about x = 24. It starts at (15.16, 3.4), and
        // the 4.09/-4.6 step later lands at (32.83, 3.4). Likewise (18.15, 0.75) pairs with
        // (29.84, 0.74), so an edit on one side needs the matching edit on the other.
        pathBuilder.moveTo(15.16f, 3.4f)
        pathBuilder.lineTo(19.25f, 8f)
        PathSegments.drawSpiral(pathBuilder)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, false, -3.94f, 3.34f)
        PathSegments.drawIconPath427(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.99f, 1.16f)
        PathSegments.drawIconPath623(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.98f, -0.83f)
        pathBuilder.relativeLineTo(0.4f, -2.42f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.5f, -0.42f)
        PathSegments.drawFlagIcon(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.5f, 0.42f)
        pathBuilder.relativeLineTo(0.4f, 2.42f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.98f, 0.83f)
        PathSegments.drawIconPath623(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.99f, -1.16f)
        PathSegments.drawPlusTab(pathBuilder)
        // This absolute arc end at (40.81, 8) re-anchors the pen after the helper calls.
        // horizontalTo then runs back 12.07 units along y = 8 to 28.74.
        pathBuilder.arcTo(4f, 4f, 0f, false, false, 40.81f, 8f)
        pathBuilder.horizontalTo(28.74f)
        pathBuilder.relativeLineTo(4.09f, -4.6f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.09f, -1.4f)
        pathBuilder.lineTo(31.24f, 0.65f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.4f, 0.09f)
        // From (29.84, 0.74), this step lands at (23.99, 7.31), the lowest point of the notch next
        // to the centre line x = 24. lineTo then climbs back to (18.15, 0.75).
        pathBuilder.relativeLineTo(-5.85f, 6.57f)
        pathBuilder.lineTo(18.15f, 0.75f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.4f, -0.09f)
        pathBuilder.lineTo(15.24f, 2f)
        PathSegments.drawSlantNub(pathBuilder)
        pathBuilder.close()
        // This subpath and the one at (2, 19.7) start at the same height and both open with
        // drawHookedStub, so that helper has to work from either start point.
        pathBuilder.moveTo(38.9f, 19.7f)
        PathSegments.drawHookedStub(pathBuilder)
        PathSegments.drawGlyph354(pathBuilder)
        PathSegments.drawIcon79(pathBuilder)
        PathSegments.drawGlyph37(pathBuilder)
        PathSegments.drawDoubleRing4(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(2f, 19.7f)
        PathSegments.drawHookedStub(pathBuilder)
        PathSegments.drawPathPart38(pathBuilder)
        PathSegments.drawIconPath642(pathBuilder)
        pathBuilder.horizontalTo(5.04f)
        PathSegments.drawTinyBulge(pathBuilder)
        PathSegments.drawDiagonalShort(pathBuilder)
        PathSegments.drawGlyph2Close(pathBuilder)
        pathBuilder.moveTo(13.13f, 34.7f)
        PathSegments.drawCornerStep(pathBuilder)
        PathSegments.drawSideCurve(pathBuilder)
        PathSegments.drawCurvedTurn(pathBuilder)
        // The 14-unit vertical step is relative, so where it ends depends on the pen left by
        // drawCurvedTurn and the helpers before it.
        pathBuilder.relativeVerticalTo(-14f)
        PathSegments.drawDiagonalShort(pathBuilder)
        PathSegments.drawIconShape452(pathBuilder)
        PathSegments.drawIconPath612(pathBuilder)
        // The pen goes (27.97, 31.72) → (27.48, 31.72) → (24.2, 20.42), and the arc then takes it
        // to (23.24, 19.7). That is the same y = 19.7 at which the two earlier subpaths start.
        pathBuilder.moveTo(27.97f, 31.72f)
        pathBuilder.relativeHorizontalTo(-0.49f)
        pathBuilder.relativeLineTo(-3.28f, -11.3f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.96f, -0.72f)
        PathSegments.drawIconShape442(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.96f, 1.28f)
        // The 4.07/14 step down, the 4.96 run across and the 4.06/-14 step up form a V with a base
        // about 4.96 wide.
        pathBuilder.relativeLineTo(4.07f, 14f)
        PathSegments.drawDiagonalArc4(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.96f)
        PathSegments.drawIconPath214(pathBuilder)
        pathBuilder.relativeLineTo(4.06f, -14f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.96f, -1.28f)
        PathSegments.drawIconShape452(pathBuilder)
        PathSegments.drawGlyph04(pathBuilder)
        pathBuilder.relativeLineTo(-3.29f, 11.3f)
        pathBuilder.close()
        // This bottom run repeats the top notch's steps with the y deltas negated and the second
        // arc flag inverted. For example, the top's 0.4/-2.42 becomes 0.4/2.41 here and 0.5/-0.42
        // becomes 0.5/0.42. Changes to either notch must be mirrored in the other.
        pathBuilder.moveTo(44.75f, 43.83f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, -3.94f, 3.34f)
        PathSegments.drawSpiral(pathBuilder)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, -3.94f, -3.34f)
        PathSegments.drawPlusTab(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.99f, -1.16f)
        PathSegments.drawIconPath623(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.98f, 0.84f)
        pathBuilder.relativeLineTo(0.4f, 2.41f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, 0.42f)
        PathSegments.drawFlagIcon(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, -0.42f)
        pathBuilder.relativeLineTo(0.4f, -2.41f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.99f, -0.84f)
        PathSegments.drawMirroredCurve(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.99f, 1.16f)
        PathSegments.drawIconPath427(pathBuilder)
        pathBuilder.close()
        // With non-zero winding, overlapping subpaths fill as one region. An inner contour leaves
        // a hole only if it winds opposite to the contour around it.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2637)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2706)
        // drawScaled runs before drawPath so that whatever it does to the canvas applies to the
        // path. The 48 matches the 0–48 range the coordinates above use.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2706)
    }
}
