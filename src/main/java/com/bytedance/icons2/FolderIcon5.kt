/*
 * Draws three paths in layers, each built once in the constructor, mostly from shared
 * PathFragments pieces. The inherited path is drawn with the inherited paint, then firstPath with
 * firstPaint, then secondPath with secondPaint. Later layers cover earlier ones where they
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class FolderIcon5 : PathDrawable() {
    /**
     * Each extra path has its own Paint, created with default settings; drawContent pairs them up.
     */
    private val firstPath = PathBuilder()
    private val firstPaint = Paint()
    private val secondPath = PathBuilder()
    private val secondPaint = Paint()

    init {
        pathBuilder.moveTo(21f, 28.5f)
        PathFragments.leftDotOutline(pathBuilder)
        pathBuilder.moveTo(29.5f, 31f)
        PathFragments.rightDotOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        firstPath.moveTo(29.5f, 8.5f)
        firstPath.arcToRelative(5.5f, 5.5f, 0f, false, true, -3.5f, 5.13f)
        PathFragments.stemDownSegment(firstPath)
        PathFragments.stemLeftSegment(firstPath)
        // branchCurveSegment and branchTurnSegment are appended again in the lower subpath, so
        // edits to them change both places.
        PathFragments.branchCurveSegment(firstPath)
        PathFragments.branchUpperSegment(firstPath)
        PathFragments.branchTurnSegment(firstPath)
        PathFragments.branchEndSegment(firstPath)
        PathFragments.stemReturnSegment(firstPath)
        firstPath.arcToRelative(5.5f, 5.5f, 0f, true, true, 7.5f, -5.13f)
        firstPath.close()
        PathFragments.topRingSegment(firstPath)
        PathFragments.topRingCloseSegment(firstPath)
        firstPath.moveTo(14f, 20f)
        PathFragments.lowerNodeSegment(firstPath)
        PathFragments.branchCurveSegment(firstPath)
        PathFragments.lowerBranchSegment(firstPath)
        PathFragments.branchTurnSegment(firstPath)
        PathFragments.lowerNodeCloseSegment(firstPath)
        // EVEN_ODD leaves any region covered by an even number of these subpaths unfilled,
        // whatever their winding direction, unlike the WINDING paths in this class.
        firstPath.fillType = Path.FillType.EVEN_ODD

        // firstPaint joins the inherited paints collection; drawContent still passes it
        // explicitly.
        paints.add(firstPaint)

        secondPath.moveTo(43f, 25f)
        PathFragments.sideDotArc(secondPath)
        PathFragments.rightSideDotClose(secondPath)
        // sideDotArc is appended from both (43, 25) and (3, 25); only the closing fragment differs
        // between the two subpaths.
        secondPath.moveTo(3f, 25f)
        PathFragments.sideDotArc(secondPath)
        PathFragments.leftSideDotClose(secondPath)
        secondPath.close()
        secondPath.fillType = Path.FillType.WINDING

        paints.add(secondPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
    }
}
