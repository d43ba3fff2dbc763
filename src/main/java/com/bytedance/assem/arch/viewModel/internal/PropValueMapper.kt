/*
 * Reads one property of a state into a Tuple1, the item type of the AsyncState subscription;
 * wrapping lets a null property value travel as a non-null item.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.Tuple1
import com.bytedance.assem.arch.viewModel.State
import kotlin.reflect.KProperty1

internal class PropValueMapper<S : State, R>(
    val prop: KProperty1<S, R>
) : (S) -> Tuple1<R> {
    override fun invoke(it: S): Tuple1<R> = Tuple1(prop.get(it))
}
