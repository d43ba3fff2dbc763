/*
 * Makes the same projection as PropValueMapper for the plain single-property subscription;
 * ValueSubscriber unpacks the Tuple1 again.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.Tuple1
import com.bytedance.assem.arch.viewModel.State
import kotlin.reflect.KProperty1

internal class PropValueWrapper<S : State, R>(
    private val prop: KProperty1<S, R>
) : (S) -> Tuple1<R> {
    override fun invoke(it: S) = Tuple1(prop.get(it))
}
