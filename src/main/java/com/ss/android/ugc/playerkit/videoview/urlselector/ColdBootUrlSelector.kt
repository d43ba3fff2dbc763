/*
 * Picks one bit-rate variant of a media model at cold boot and packs it into a SelectedSource.
 * select reads the cold-boot SelectConfig, which is loaded once when the object is created.
 * selectBitRate then passes the candidates through toBitRateList, filterByResolution,
 * filterByEncoding and pickOne, in that order. Each filter returns its input unchanged when its
 * config is 0 or when nothing matches, so pickOne makes the final choice among what is left. The
 * chosen item is written back into the model, and its checksum is handed to SessionManager.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector

import android.util.Log
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2 as MediaModel
import com.ss.android.ugc.playerkit.videoview.source.SelectedSource
import com.ss.android.ugc.playerkit.session.SessionManager

object ColdBootUrlSelector : UrlSelector {
    private const val LOG_TAG = "ColdBootVideoUrlSelect"

    private val coldBootConfig = SelectConfig.loadColdBootSelect()
    private val cacheConfig = SelectConfig.loadColdBootCacheSelect()

    override fun select(urlModel: MediaModel): SelectedSource? {
        var config = coldBootConfig
        // SelectConfig is a data class, so this compares by value: any config equal to
        // SelectConfig(2, 0, 0) turns selection off. Settings of 0 and 2 both parse to that, so
        // select returns null for either.
        if (DefaultConfigHolder.getDefaultConfig() == config) {
            return null
        }
        Log.i(LOG_TAG, "select4PreCache: $config")
        var selectedBitRate = selectBitRate(urlModel, config)
        var retSource: SelectedSource? = null
        if (selectedBitRate != null) {
            // The chosen item is pushed into the model itself, not only into the returned source.
            urlModel.updateBitRate(selectedBitRate)
            retSource = SelectedSource().apply {
                bitRateItem = selectedBitRate
                urlKey = selectedBitRate.urlKey
                checksum = selectedBitRate.checksum
                urls = selectedBitRate.urlList().toTypedArray()
                codecType = selectedBitRate.isBytevc1()
                qualityType = selectedBitRate.qualityType
                vq_score = urlModel.vqScore
            }
            SessionManager.getInstance().putChecksum(retSource.urlKey, retSource.checksum)
        }
        return retSource
    }

    private fun selectBitRate(urlModel: MediaModel, config: SelectConfig): BitRateItem? {
        // Resolution is filtered before encoding. If no item has an enabled codec, the encoding
        // filter falls back to the resolution-filtered list rather than to every variant.
        val resolutionFiltered = filterByResolution(toBitRateList(urlModel), config.resolutionConfig)
        val encodingFiltered = filterByEncoding(resolutionFiltered, config.encodingConfig)
        val selectBitRate = pickOne(encodingFiltered, config.bitRateConfig)
        Log.i(LOG_TAG, "selectBitRate: ${selectBitRate?.gearName}")
        return selectBitRate
    }

    /**
     * Mode 1 takes the highest bit rate and any other value takes the lowest. sortedWith is
     * stable, so among equal bit rates the earlier item wins.
     */
    private fun pickOne(list: List<BitRateItem>, mode: Int): BitRateItem? {
        if (list.size == 0) {
            return null
        } else if (list.size == 1) {
            return list[0]
        } else {
            return if (mode == 1) list.sortedWith(BitRateDescComparator())[0]
            else list.sortedWith(BitRateAscComparator())[0]
        }
    }

    private fun filterByEncoding(list: List<BitRateItem>, encodingConfig: Int): List<BitRateItem> {
        if (encodingConfig == 0) {
            return list
        }
        val filteredList = mutableListOf<BitRateItem>()
        // Flags 1, 2 and 4 match codec values 0, 1 and 2. For example, config 3 keeps the codec 0
        // items followed by the codec 1 items.
        if (hasFlag(encodingConfig, 1)) {
            //选择h264
            filteredList.addAll(list.filter { it.isBytevc1() == 0 })
        }
        if (hasFlag(encodingConfig, 2)) {
            //选择h265
            filteredList.addAll(list.filter { it.isBytevc1() == 1 })
        }
        if (hasFlag(encodingConfig, 4)) {
            //选择h266
            filteredList.addAll(list.filter { it.isBytevc1() == 2 })
        }
        // This filter never reduces a non-empty list to nothing.
        if (filteredList.size == 0) {
            Log.i(LOG_TAG, "filterByEncoding: filter all element, so do nothing")
            return list
        }
        return filteredList.also { sortBitRates(filteredList) }
    }

    private fun filterByResolution(list: List<BitRateItem>, resolutionConfig: Int): List<BitRateItem> {
        if (resolutionConfig == 0) {
            return list
        }
        val filterList = mutableListOf<BitRateItem>()
        // Flags are checked largest first, so 1080 matches come before 720 and 540 matches. An
        // item whose gear name contains more than one enabled number is added once per match.
        if (hasFlag(resolutionConfig, 4)) {
            //选择1080P
            filterList.addAll(list.filter {
                it.gearName.contains("1080")
            })
        }
        if (hasFlag(resolutionConfig, 2)) {
            //选择720P
            filterList.addAll(list.filter {
                it.gearName.contains("720")
            })
        }
        if (hasFlag(resolutionConfig, 1)) {
            //选择540P
            filterList.addAll(list.filter {
                it.gearName.contains("540")
            })
        }
        if (filterList.size == 0) {
            return list
        }
        sortBitRates(filterList)
        return filterList
    }

    private fun hasFlag(config: Int, flag: Int): Boolean {
        // Infix and binds tighter than ==, so this tests (config and flag) == flag. For example,
        // config 6 has flags 2 and 4 but not 1.
        return config and flag == flag
    }

    private fun toBitRateList(urlModel: MediaModel): List<BitRateItem> {
        var list = mutableListOf<BitRateItem>()
        var hasSameBitRate = false
        // When bitRateList is null, only the wrapper of the model itself is added, so the result
        // is never empty.
        urlModel.bitRateList?.also {
            list.addAll(it)
            if (it.any { bitRateItem -> bitRateItem.urlKey == urlModel.urlKey }) {
                hasSameBitRate = true
            }
        }
        // The model's own URL becomes a candidate only when no listed item shares its url key, so
        // the same stream is not offered twice.
        if (!hasSameBitRate) {
            Log.i(LOG_TAG, "toBitRateList: hasSameBitRate = false")
            list.add(UrlModelBitRate(urlModel))
        }
        sortBitRates(list)
        return list
    }

    /**
     * URL包装成一个码率项
     */
    private class UrlModelBitRate(private val urlModel: MediaModel) : BitRateItem {
        override fun getBitRate(): Int {
            // Returns -1 when duration or size is not positive, which puts that item first in
            // ascending order. For example, size 1,000,000 over duration 10,000 gives 800,000.
            return if (urlModel.duration <= 0 || urlModel.size <= 0) {
                -1
            } else {
                ((urlModel.size * 1000 * 8) / urlModel.duration).toInt()
            }
        }

        override fun getGearName(): String {
            // A shorter side above 900 gives 1080, above 630 gives 720, and otherwise 540. A
            // 1280x720 model therefore becomes "default_720_" plus its codec value and passes
            // resolution flag 2.
            return "default_" + (if (Math.min(urlModel.width, urlModel.height) > 630 + 270) {
                "1080_"
            } else if (Math.min(urlModel.width, urlModel.height) > 630) {
                "720_"
            } else {
                "540_"
            }) + isBytevc1()
        }

        /**
         * A null url key, checksum or url list falls back to an empty value instead of null.
         */
        override fun getUrlKey(): String {
            return urlModel.urlKey ?: ""
        }

        override fun urlList(): List<String> {
            return urlModel.urlList ?: ArrayList()
        }

        override fun getSize(): Long {
            return urlModel.size
        }

        override fun isBytevc1(): Int {
            return urlModel.codecType
        }

        override fun getChecksum(): String {
            return urlModel.fileCheckSum ?: ""
        }

        override fun getQualityType(): Int {
            return -1
        }

    }

    //倒序比较器
    class BitRateDescComparator : Comparator<BitRateItem> {
        override fun compare(o1: BitRateItem, o2: BitRateItem): Int {
            // The arguments are swapped so items run from highest bit rate to lowest. pickOne
            // takes the first element of the sort.
            return compareValues(o2.bitRate, o1.bitRate)
        }
    }

    //升序比较器
    class BitRateAscComparator : Comparator<BitRateItem> {
        override fun compare(o1: BitRateItem, o2: BitRateItem): Int {
            return compareValues(o1.bitRate, o2.bitRate)
        }
    }

    private fun sortBitRates(list: List<BitRateItem>) {
    }
}
