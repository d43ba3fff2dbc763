/*
 * Clears the cached publish content of PublishCaptionInputAssem when a cache-clear event matches
 * it. Work, record and image ids are collected from the cache, then compared with the event in a
 * fixed order.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent

object SyncEventFilter {
    // Drops the cached publish content when the event refers to any of its entries.
    fun handleSyncEvent(event: PublishCacheClearEvent) {
        val workIds = ArrayList<Long>()
        val recordIds = ArrayList<Long>()
        val imageIds = ArrayList<Long>()
        PublishCaptionInputAssem.getCache()?.publishContent
            ?.let { list ->
                list.forEach { info ->
                    info.mobInfo?.workId?.let { workId -> workIds.add(workId) }
                    info.mobInfo?.recordId?.let { recordId -> recordIds.add(recordId) }
                    info.image?.imgId?.let { imgId -> imageIds.add(imgId) }
                }
            }
        when {
            event.recordId in recordIds -> {
                // 同步记录id
            }
            event.imageIds?.any(imageIds::contains) == true -> {
                // 图片id
            }
            // Work ids count only when the event has neither image ids nor a record id. For
            // example, workId 7 with an uncached recordId 3 keeps the cache.
            event.imageIds == null && event.recordId == null && event.workId in workIds -> {
                // 投稿id
            }
            else -> return
        }
        PublishCaptionInputAssem.setCache(null)
    }
}
