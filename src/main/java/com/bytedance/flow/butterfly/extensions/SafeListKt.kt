/*
 * List extensions that turn bad indexes and null input into empty lists or false results instead
 * of errors. Each wraps its list call in try/catch. The exception is rethrown only when the
 * AppInfoService found through ServiceLocator has isLocal set to true; otherwise the method
 * returns its fallback value.
 */
package com.bytedance.flow.butterfly.extensions

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.ext.ServiceLocator

fun <T> List<T>.subListSafe(fromIndex: Int, toIndex: Int): List<T> {
    // An empty or reversed range returns an empty list. For example, (3, 3) yields no element.
    if (fromIndex >= toIndex) {
        return emptyList()
    }

    // Both bounds are clamped, and the end is never below the start: size 5 with (-2, 9) gives (0,
    // 5), and size 3 with (4, 9) gives (3, 3), which is empty.
    val fromBound = fromIndex.coerceIn(0, size)
    val toBound = toIndex.coerceIn(fromBound, size)

    return try {
        subList(fromBound, toBound)
    } catch (error: Exception) {
        // 仅在本地包中抛出异常，线上包静默降级
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            // The fallback is the whole receiver list, not an empty slice.
            this
        }
    }
}


fun <T> MutableList<T>.insertSafe(index: Int, element: T?): Boolean {
    if (element == null) {
        return false
    }

    // An index equal to size is allowed and appends at the end.
    if (index < 0 || index > size) {
        return false
    }

    return try {
        add(index, element)
        return true
    } catch (error: Exception) {
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            false
        }
    }
}

fun <T> MutableList<T>.insertAllSafe(index: Int, elements: List<T>?): Boolean {
    if (elements == null) {
        return false
    }

    if (index < 0 || index > size) {
        return false
    }

    return try {
        addAll(index, elements)
        // Returns true even for an empty list, since the result of addAll is ignored.
        true
    } catch (error: Exception) {
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            false
        }
    }
}


fun <T> MutableList<T>.addSafe(element: T?): Boolean {
    if (element == null) {
        return false
    }
    return try {
        add(element)
        true
    } catch (error: Exception) {
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            false
        }
    }
}

fun <T> MutableList<T>.addAllSafe(elements: List<T>?): Boolean {
    if (elements == null) {
        return false
    }
    return try {
        addAll(elements)
        true
    } catch (error: Exception) {
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            false
        }
    }
}


/**
 * Always returns a new list. Only the first element equal to element is removed, and a null
 * element gives an unchanged copy.
 */
fun <T> List<T>.copyRemoving(element: T?): List<T> {
    if (element == null) {
        return this.toMutableList()
    }
    return try {
        this.toMutableList().apply { remove(element) }
    } catch (error: Exception) {
        val testing = ServiceLocator.get(AppInfoService::class)?.isLocal == true
        if (testing) {
            throw error
        } else {
            this.toMutableList()
        }
    }
}
