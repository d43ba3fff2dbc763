/*
 * Keeps an ordered log of PlaybackStateInfo entries for each source id, filled by record or
 * recordWithExtra, and getInfo reads the log back as one string. Both paths do nothing, or return
 * an empty string, while PlayerSettingCenter.enablePreRenderInfoMoc is off or the id is null.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import android.util.LruCache
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import java.util.concurrent.CopyOnWriteArrayList

object PreRenderInfoRecorder {
    /**
     * Holds at most 100 source ids; adding a 101st evicts the least recently used one, and both
     * get and put count as use.
     */
    private val infoCache = LruCache<String, CopyOnWriteArrayList<PlaybackStateInfo>>(100)

    fun getInfo(sourceId: String?): String {
        if (!PlayerSettingCenter.enablePreRenderInfoMoc) {
            return ""
        }
        if (sourceId == null) {
            return ""
        }
        val infoList: CopyOnWriteArrayList<PlaybackStateInfo>? = infoCache.get(sourceId)
        // Entries are joined by their toString with no separator; an unknown id leaves the result
        // empty.
        val infoStr = StringBuilder()
        infoList?.let {
            it.forEach {
                info ->
                run { infoStr.append(info) }
            }
        }
        return infoStr.toString()
    }

    fun record(sourceId: String?, preRender: Boolean, reason: Int) {
        recordWithExtra(sourceId, preRender, reason, "")
    }

    fun recordWithExtra(sourceId: String?, preRender: Boolean, reason: Int, extraInfo: String) {
        if (!PlayerSettingCenter.enablePreRenderInfoMoc) {
            return
        }
        if (sourceId == null) {
            return
        }

        var infoList: CopyOnWriteArrayList<PlaybackStateInfo>? = infoCache.get(sourceId)
        if (infoList == null) {
            infoList = CopyOnWriteArrayList()
            infoCache.put(sourceId, infoList)
        }
        infoList.add(PlaybackStateInfo(preRender, reason, extraInfo))
    }
}
