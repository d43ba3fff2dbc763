package com.bytedance.assem.arch.viewModel

import com.bytedance.assem.arch.reused.optimize.ReusedController

/**
 * How a subscription receives the values it selects from the state.
 *
 * @param comparator two values it finds equal are delivered once
 * @param skipInitial the first distinct value is not delivered
 * @param keepLast only the first value that passes is delivered
 * @param flush values are delivered as they come, not held until the owner is active again
 * @param isEnableAsync values are delivered on the IO executor instead of the main thread
 * @param subscriber delay in milliseconds before each value is delivered (0: none)
 */
class DeliveryPolicy<T>(
    val comparator: ValueComparator<T> = ValueComparator.equality(),
    val skipInitial: Boolean = false,
    val keepLast: Boolean = false,
    val flush: Boolean = false,
    val isEnableAsync: Boolean = false,
    val reusedController: ReusedController? = null,
    val subscriber: Long = 0L
) {
    fun interface ValueComparator<in T> {
        fun isEqual(a: T, b: T): Boolean

        companion object {
            fun <T> equality(): ValueComparator<T> = ValueComparator { a, b -> a == b }
        }
    }
}
