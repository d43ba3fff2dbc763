package com.bytedance.mota.queue

/**
 * The queue a mutation runs in: mutations with the same key run one at a time in order. A
 * category that merges runs only the latest of the mutations waiting; one that needs the queue
 * holds each result until the mutations behind it are done.
 */
abstract class QueueCategory {
    open fun key(): String = javaClass.name

    open fun canMerge(): Boolean = false

    open fun needsQueue(): Boolean = false

    /** No queue: the mutation runs at once. */
    class None : QueueCategory() {
        override fun key(): String = "none"

        override fun equals(other: Any?): Boolean = other is None

        override fun hashCode(): Int = None::class.hashCode()
    }

    companion object {
        @JvmStatic
        fun getDefault(): QueueCategory = None()
    }
}
