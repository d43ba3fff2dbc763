/*
 * Keeps a thread-synchronized list of listeners; callers add listeners, remove one, or remove all
 * that match a condition.
 */
package com.bytedance.flow.butterfly.util2

import java.util.LinkedList

/**
 * 对listener处理
 */
class ListenerManager<T> {

    private val listeners = LinkedList<T>()

    @Synchronized
    fun addListener(listener: T) {
        // Newest listeners go to the front, and the same listener can be added more than once.
        listeners.addFirst(listener)
    }

    /**
     * @param action 是否移除该listener的条件
     */
    @Synchronized
    fun removeListenersIf(action: T.() -> Boolean) {
        // 对listeners进行浅拷贝，避免remove过程中对listeners进行修改，导致异常
        val tempList = listeners.clone() as LinkedList<T>
        tempList.forEach {
            if (action(it)) {
                // removeListener takes the same lock again, which is allowed because the lock is
                // reentrant. It removes only the first matching entry, which is why each copy is
                // visited.
                removeListener(it)
            }
        }
    }

    @Synchronized
    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

}
