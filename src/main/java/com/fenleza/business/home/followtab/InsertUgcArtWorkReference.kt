/*
 * Wraps FollowTabFragment.insertUGCArtWorkAtTop as a four-argument function object bound to one
 * fragment. It can then be passed wherever an (Artwork, Long, (PointF) -> Unit, () -> Unit)
 * callback is expected.
 */
package com.fenleza.business.home.followtab

import android.graphics.PointF
import butterfly.api.common.artwork.kotlin.Artwork
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InsertUgcArtWorkReference(receiver: FollowTabFragment) :
    Function4<Artwork, Long, (PointF) -> Unit, () -> Unit, Any?>,
    FunctionReferenceImpl(
        4,
        receiver,
        FollowTabFragment::class.java,
        "insertUGCArtWorkAtTop",
        "insertUGCArtWorkAtTop(Lbutterfly/api/common/artwork/kotlin/Artwork;JLkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function0;)V",
        0
    ) {
    override fun invoke(
        p1: Artwork,
        p2: Long,
        p3: (PointF) -> Unit,
        p4: () -> Unit
    ) {
        // Forwards all four arguments unchanged, with the bound fragment as the receiver. The cast
        // throws if the stored receiver is not a FollowTabFragment.
        FollowTabFragment.insertUGCArtWorkAtTop(
            receiver as FollowTabFragment,
            p1,
            p2,
            p3,
            p4
        )
    }
}
