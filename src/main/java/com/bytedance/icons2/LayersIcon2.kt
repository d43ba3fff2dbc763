/*
 * Draws three separately filled paths in order: the inherited pathBuilder with the inherited
 * paint, then outlinePath and accentPath with their own paints. Later paths paint over earlier
 * ones where they overlap. All three are built once in the constructor. Each extra Paint is added
 * to the inherited paints collection, so whatever the base class does with that collection covers
 * it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * LayersIcon 2
 */
class LayersIcon2 : PathDrawable() {
    /**
     * Each paint and path pair is assigned only in init, as Kotlin requires for these vals that
     * have no initializer.
     */
    private val outlinePaint: Paint
    private val outlinePath: PathBuilder

    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        // There is no explicit moveTo: the start point comes from drawStartAt9x12, and the helpers
        // after it extend from there.
        PathSegments.drawStartAt9x12(pathBuilder)
        PathSegments.drawChevron2(pathBuilder)
        PathSegments.drawCornerSquare2(pathBuilder)
        PathSegments.drawBoxCorner2(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        // The outline's geometry comes only from drawIconPath624, which GridIcon6 also calls, so a
        // change there affects both.
        PathSegments.drawIconPath624(outlinePath)
        outlinePath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(outlinePaint)

        accentPaint = Paint()
        accentPath = PathBuilder()
        accentPath.moveTo(9f, 28.5f)
        PathSegments.drawChevron2(accentPath)
        PathSegments.drawGlyph555(accentPath)
        PathSegments.drawSideBrace(accentPath)
        PathSegments.drawIconPartAlj(accentPath)

        // An absolute move starts a second accent subpath that does not depend on where
        // drawIconPartAlj ended.
        accentPath.moveTo(28.5f, 9f)
        PathSegments.drawZigZag(accentPath)
        PathSegments.drawGlyph36(accentPath)
        PathSegments.drawPathPart02(accentPath)
        PathSegments.drawLineNeg75(accentPath)
        accentPath.setFillType(Path.FillType.WINDING)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
