/*
 * Orders album items by the timestamp of the recent dress-up image each one matches.
 */
package com.fenleza.business.creation.dressup

import com.fenleza.business.creation.dressup.main.viewmodel.RecentDressUpLocalImage
import com.bytedance.flow.butterfly.media.model.MediaModel

// Orders items by the timestamp of their matching recent image, newest first.
class RecentImageTimeComparator(private val recentImages: List<RecentDressUpLocalImage>) : Comparator<Any?> {

    /**
     * The lookups are swapped, so times 5 and 9 put 9 first. Unmatched or non-MediaModel items
     * score 0 and sink to the end.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val image1 = recentImages.find { it.localUri == (o2 as? MediaModel)?.uri?.toString() }?.timestamp ?: 0L
        val image2 = recentImages.find { it.localUri == (o1 as? MediaModel)?.uri?.toString() }?.timestamp ?: 0L
        return compareValues(image1, image2)
    }
}
