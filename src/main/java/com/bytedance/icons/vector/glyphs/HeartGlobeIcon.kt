/*
 * Builds one filled outline once, in init, as a series of closed subpaths on the inherited
 * pathBuilder, and draws it on every drawContent call with the single inherited paint after
 * handing the canvas and 48f to scale. The coordinates written here stay between 0 and 48. Most
 * commands are relative offsets from wherever the previous command, or a helper given pathBuilder,
 * left the current point. Reordering, adding or dropping any call therefore shifts every relative
 * segment after it.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartGlobeIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        // Tracing this subpath from (11.06, 10.59): the arc ends at (7.78, 14.06), the cubic at
        // (6.91, 16.83) and the 6.66 run at (13.57, 16.83). The later steps come back exactly to
        // (11.06, 10.59), so close adds no gap.
        pathBuilder.moveTo(11.060000000000002f,10.59f)
        pathBuilder.relativeArcTo(6.800000000000001f,6.800000000000001f,0.0f,false,false,-3.280000000000001f,3.4699999999999998f)
        pathBuilder.relativeCubicTo(-0.36f,0.78f,-0.67f,1.7200000000000002f,-0.87f,2.7699999999999996f)
        pathBuilder.relativeHorizontalTo(6.66f)
        pathBuilder.relativeCubicTo(0.07f,-0.43000000000000005f,0.15f,-0.86f,0.26f,-1.27f)
        pathBuilder.relativeCubicTo(0.61f,-2.3499999999999996f,1.9000000000000001f,-4.38f,4.08f,-5.38f)
        pathBuilder.relativeLineTo(0.08f,-0.04f)
        pathBuilder.relativeArcTo(6.28f,6.28f,0.0f,false,false,-2.1f,-0.42f)
        pathBuilder.relativeCubicTo(-1.87f,0.0f,-3.49f,0.23f,-4.83f,0.87f)
        pathBuilder.close()
        // Since the previous subpath ended on its own start, this offset is measured from (11.06,
        // 10.59) and lands at (25.41, 13.30). The commands after the two helpers depend on the
        // point those helpers leave.
        pathBuilder.relativeMoveTo(14.349999999999998f,2.71f)
        drawGlyph26(pathBuilder)
        drawIconShape58(pathBuilder)
        pathBuilder.relativeLineTo(-0.12f,-0.6f)
        pathBuilder.relativeCubicTo(-0.44f,-1.84f,-1.28f,-3.03f,-2.42f,-3.58f)
        pathBuilder.relativeCubicTo(-0.56f,-0.27f,-1.53f,-0.18f,-2.64f,0.2f)
        pathBuilder.relativeCubicTo(-0.43f,0.14f,-0.8100000000000001f,0.3f,-1.12f,0.45f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(9.0f,3.53f)
        pathBuilder.relativeHorizontalTo(6.76f)
        pathBuilder.relativeArcTo(10.340000000000002f,10.340000000000002f,0.0f,false,false,-0.8f,-2.77f)
        pathBuilder.relativeArcTo(6.770000000000001f,6.770000000000001f,0.0f,false,false,-3.3100000000000005f,-3.4699999999999998f)
        pathBuilder.relativeCubicTo(-1.37f,-0.64f,-3.0f,-0.87f,-4.869999999999999f,-0.87f)
        pathBuilder.relativeCubicTo(-0.66f,0.0f,-1.35f,0.15f,-2.04f,0.4f)
        pathBuilder.relativeLineTo(0.16f,0.07f)
        pathBuilder.relativeCubicTo(2.11f,1.02f,3.3000000000000003f,3.07f,3.8600000000000003f,5.4f)
        pathBuilder.relativeCubicTo(0.1f,0.4f,0.18f,0.8200000000000001f,0.24f,1.2400000000000002f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.48f,2.72f)
        pathBuilder.relativeHorizontalTo(-6.52f)
        pathBuilder.relativeVerticalTo(6.03f)
        drawEdgeSegment(pathBuilder)
        pathBuilder.relativeCubicTo(0.23f,-0.85f,0.4f,-1.7100000000000002f,0.55f,-2.5700000000000003f)
        pathBuilder.relativeCubicTo(0.2f,-1.2f,0.3f,-2.37f,0.3f,-3.46f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(1.9000000000000001f,6.03f)
        drawCrossBar4(pathBuilder)
        // This arc rises 6.03 and the arc after horizontalTo(34.6) falls the same 6.03, so the
        // subpath returns to the height it had before the arcs when close runs.
        pathBuilder.relativeArcTo(18.12f,18.12f,0.0f,false,false,1.15f,-6.03f)
        pathBuilder.horizontalTo(34.6f)
        pathBuilder.relativeArcTo(25.4f,25.4f,0.0f,false,true,-0.77f,6.03f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-3.5999999999999996f,2.73f)
        pathBuilder.relativeHorizontalTo(-4.82f)
        drawIconShape112(pathBuilder)
        pathBuilder.relativeCubicTo(1.99f,-2.0700000000000003f,3.67f,-5.04f,4.83f,-8.22f)
        pathBuilder.close()
        // The vertical edge climbs exactly the 8.24 the move dropped, and the closing cubic falls
        // 8.24 again, so both ends of this subpath sit at the same height.
        pathBuilder.relativeMoveTo(-7.48f,8.24f)
        pathBuilder.relativeVerticalTo(-8.24f)
        drawBar177(pathBuilder)
        pathBuilder.relativeCubicTo(1.2000000000000002f,3.1999999999999997f,2.95f,6.18f,5.0600000000000005f,8.24f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-5.92f,-10.97f)
        pathBuilder.relativeHorizontalTo(5.92f)
        drawGlyph642(pathBuilder)
        pathBuilder.relativeHorizontalTo(-6.74f)
        pathBuilder.relativeCubicTo(0.0f,1.1f,0.09f,2.27f,0.28f,3.48f)
        pathBuilder.relativeCubicTo(0.14f,0.8500000000000001f,0.32f,1.7f,0.54f,2.55f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-3.48f,-6.03f)
        pathBuilder.relativeHorizontalTo(-6.7f)
        pathBuilder.relativeCubicTo(0.0f,1.91f,0.34f,4.02f,1.21f,6.15f)
        drawTinyDip(pathBuilder)
        drawRoundBar2(pathBuilder)
        pathBuilder.relativeArcTo(24.32f,24.32f,0.0f,false,true,-0.74f,-6.03f)
        pathBuilder.close()
        // An absolute move, so this subpath does not depend on where earlier commands ended. The
        // two arcs go to (19.6, 37.08) and back up to (14.87, 28.31), the starting height.
        pathBuilder.moveTo(9.2f,28.31f)
        pathBuilder.relativeArcTo(24.17f,24.17f,0.0f,false,false,10.4f,8.77f)
        pathBuilder.relativeArcTo(27.68f,27.68f,0.0f,false,true,-4.73f,-8.77f)
        drawIconShape24(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(19.53f,8.46f)
        pathBuilder.relativeArcTo(26.66f,26.66f,0.0f,false,false,8.01f,-5.66f)
        pathBuilder.relativeCubicTo(0.84f,-0.87f,1.55f,-1.81f,2.14f,-2.8f)
        pathBuilder.relativeHorizontalTo(-5.83f)
        pathBuilder.relativeArcTo(29.150000000000002f,29.150000000000002f,0.0f,false,true,-4.32f,8.459999999999999f)
        pathBuilder.close()
        pathBuilder.moveTo(16.27f,16.83f)
        drawGlyph516(pathBuilder)
        pathBuilder.verticalTo(13.3f)
        pathBuilder.relativeCubicTo(-0.30000000000000004f,-0.14f,-0.66f,-0.3f,-1.0700000000000003f,-0.44f)
        pathBuilder.relativeCubicTo(-1.07f,-0.37f,-2.05f,-0.48f,-2.69f,-0.19f)
        pathBuilder.relativeCubicTo(-1.23f,0.5699999999999999f,-2.11f,1.7599999999999998f,-2.6f,3.6f)
        pathBuilder.relativeLineTo(-0.12f,0.5700000000000001f)
        pathBuilder.close()
        // Measured from the previous subpath's start (16.27, 16.83), the move lands at (24.07,
        // 10.67). The closing cubics return to that same point: from (15.88, 7.0), adding (6.28,
        // 2.27) and then (1.91, 1.4) gives (24.07, 10.67).
        pathBuilder.relativeMoveTo(7.800000000000001f,-6.16f)
        pathBuilder.relativeCubicTo(0.48f,-0.4f,1.1199999999999999f,-0.9f,1.88f,-1.4f)
        pathBuilder.cubicTo(27.55f,8.21f,29.85f,7.0f,32.19f,7.0f)
        pathBuilder.relativeArcTo(14.0f,14.0f,0.0f,false,true,5.98f,1.12f)
        pathBuilder.relativeCubicTo(1.9000000000000001f,0.89f,3.5f,2.4f,4.6000000000000005f,4.760000000000001f)
        pathBuilder.relativeCubicTo(1.12f,2.4f,1.54f,5.89f,0.9900000000000001f,9.5f)
        pathBuilder.relativeArcTo(19.55f,19.55f,0.0f,false,true,-5.13f,10.65f)
        pathBuilder.relativeArcTo(29.32f,29.32f,0.0f,false,true,-12.33f,7.550000000000001f)
        pathBuilder.relativeArcTo(9.200000000000001f,9.200000000000001f,0.0f,false,true,-2.22f,0.42f)
        pathBuilder.relativeCubicTo(-1.58f,0.0f,-8.28f,-1.11f,-14.64f,-8.0f)
        pathBuilder.relativeCubicTo(-6.51f,-7.0300000000000005f,-6.220000000000001f,-15.49f,-4.050000000000001f,-20.119999999999997f)
        pathBuilder.relativeArcTo(9.470000000000002f,9.470000000000002f,0.0f,false,true,4.55f,-4.76f)
        pathBuilder.cubicTo(11.8f,7.24f,13.84f,7.0f,15.88f,7.0f)
        pathBuilder.relativeCubicTo(2.3499999999999996f,0.0f,4.67f,1.2f,6.279999999999999f,2.27f)
        pathBuilder.relativeCubicTo(0.77f,0.5f,1.43f,1.0f,1.91f,1.4f)
        pathBuilder.close()
        // Under WINDING a point is filled unless the subpaths around it cancel out. So whether an
        // inner subpath shows as a hole depends on the direction it is traced, and reversing its
        // point order can change what is painted.
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
