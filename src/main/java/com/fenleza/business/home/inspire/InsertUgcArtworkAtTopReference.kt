/*
 * Function object that forwards its four arguments unchanged to the fragment's
 * insertUGCArtWorkAtTop, so that call can be passed where a function type is expected.
 */
package com.fenleza.business.home.inspire

import android.graphics.PointF
import butterfly.api.common.artwork.kotlin.Artwork

internal class InsertUgcArtworkAtTopReference(
    private val inspireTabFragment: InspireTabFragment
) : (Artwork, Long, (PointF) -> Unit, () -> Unit) -> Unit {

    override fun invoke(artwork: Artwork, j: Long, function1: (PointF) -> Unit, function0: () -> Unit) {
        inspireTabFragment.insertUGCArtWorkAtTop(artwork, j, function1, function0)
    }
}
