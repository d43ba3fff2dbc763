/*
 * Projects a state onto its two given properties as one Pair2, so the stream compares and delivers
 * both values together; PairSubscriber unpacks them again.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.Pair2
import com.bytedance.assem.arch.viewModel.State
import kotlin.reflect.KProperty1

internal class PairPropMapper<S : State, A, B>(
    private val prop1: KProperty1<S, A>,
    private val prop2: KProperty1<S, B>
) : (S) -> Pair2<A, B> {
    override fun invoke(it: S) = Pair2(prop1.get(it), prop2.get(it))
}
