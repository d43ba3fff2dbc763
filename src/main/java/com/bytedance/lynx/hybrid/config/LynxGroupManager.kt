/*
 * Hands out Lynx groups. When grouping is on, one group is cached per name and a count of
 * acquisitions is kept for each name, so releaseGroup can drop the cached group when its count
 * falls to zero. When grouping is off, acquireGroup makes a new group and counts nothing. Both
 * acquire and release are synchronized on the object.
 */
package com.bytedance.lynx.hybrid.config

import com.zenlafen.tasm.LynxGroup

import java.util.concurrent.ConcurrentHashMap

/**
 * Shares Lynx groups by name and counts how often each name is in use.
 */
object LynxGroupManager {
  private val groupCache = ConcurrentHashMap<String, LynxGroup>(3)
  /**
   * A plain map, so it is read and written only inside the synchronized acquire and release
   * methods.
   */
  private val refCounts = mutableMapOf<String, Int>()


  private fun incrementRefCount(vGroupName: String) {
    refCounts[vGroupName] = (refCounts[vGroupName] ?: 0) + 1
  }

  /**
   * A null optimization flag picks the Create overload without that argument. A value, true or
   * false, is passed through.
   */
  fun createGroup(
    groupName: String,
    providers: Array<String>?,
    enableCanvas: Boolean,
    enableDynamicV8: Boolean,
    enableCanvasOptimization: Boolean?
  ): LynxGroup {
    return when (enableCanvasOptimization) {
      null -> {
        LynxGroup.Create(
          groupName, providers, false, enableCanvas, enableDynamicV8

        )
      }
      else -> {
        LynxGroup.Create(
          groupName, providers, false, enableCanvas, enableDynamicV8,
          enableCanvasOptimization
        )
      }
    }
  }

  @Synchronized
  fun acquireGroup(
    enableLynxGroup: Boolean,
    groupName: String,
    providers: Array<String>?,
    enableCanvas: Boolean,
    enableDynamicV8: Boolean,
    enableCanvasOptimization: Boolean?
  ): LynxGroup {
    if (!enableLynxGroup) {
      return createGroup(
        groupName, providers, enableCanvas,
        enableDynamicV8,
        enableCanvasOptimization
      )
    }

    val existing = groupCache[groupName]
    // The count for the name rises whether the cached group is reused or a non-cached one is
    // returned.
    incrementRefCount(groupName)

    // A cached group with another canvas setting is not reused; the new one is not cached
    return existing?.let {
      if (it.g() != enableCanvas) {
        createGroup(
          groupName, providers, enableCanvas,
          enableDynamicV8,
          enableCanvasOptimization
        )
      } else {
        it
      }
    } ?: createGroup(
      groupName, providers, enableCanvas,
      enableDynamicV8,
      enableCanvasOptimization
    ).also {
      groupCache[groupName] = it
    }
  }

  @Synchronized
  fun releaseGroup(vGroupName: String?) {
    if (vGroupName.isNullOrEmpty() || refCounts[vGroupName] == null) return
    refCounts[vGroupName]?.let { count ->
      val newCount = count - 1
      // For example, two acquires give a count of 2. The first release leaves 1. The second
      // removes both the cached group and the count.
      if (newCount <= 0) {
        groupCache.remove(vGroupName)
        refCounts.remove(vGroupName)
      } else {
        refCounts[vGroupName] = newCount
      }
    }
  }
}
