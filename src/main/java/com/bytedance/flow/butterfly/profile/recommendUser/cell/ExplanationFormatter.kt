/*
 * Fills a recommendation's explanation template with the screen names of its mutual users, then
 * shortens those names until the text fits a width. Text is measured with the given view's paint,
 * so the result depends on that view's font. Any exception while formatting or measuring is logged
 * and reported, and an empty string is returned.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import android.widget.TextView
import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import com.ss.android.agilelogger.ALog

object ExplanationFormatter {

    /**
     * Fills the explanation text with the mutual users' names, shortening names from the last one
     * (down to four characters plus "...") until the text fits in [textViewContainerWidth].
     */
    @JvmStatic
    fun formatExplanation(resultView: TextView?, textViewContainerWidth:Int, info: RelationRecommendInfo?): String {
        if(resultView == null) {
            return ""
        }

        val explanation = info?.relationExplanation ?: return ""
        return try {
            // Mutual users without a screen name are dropped, so the list can hold fewer names
            // than the template has placeholders.
            val midUserNameList: MutableList<String> = explanation.sdRelationInfo.midUserList.mapNotNull { it.screenName }.toMutableList()
            var afterFormat = String.format(explanation.desc, *midUserNameList.toTypedArray())
            // Walks names from last to first; earlier names stay whole once the text fits.
            for (i in midUserNameList.size - 1 downTo 0) {
                if (resultView.paint.measureText(afterFormat) <= textViewContainerWidth) {
                    break
                }
                val name = midUserNameList[i]
                var subSize = name.length
                // A 7-character name becomes 6, then 5, then 4 characters plus "...", and stops
                // there; names of 4 characters or fewer are never cut.
                while (subSize > 4 && resultView.paint.measureText(afterFormat) > textViewContainerWidth) {
                    subSize--
                    midUserNameList[i] = name.take(subSize) + "..."
                    afterFormat = String.format(explanation.desc, *midUserNameList.toTypedArray())
                }
            }
            afterFormat
        } catch (ex: Exception) {
            ALog.e("RelationExplanation", "Parse relationExplanation error: ${explanation.desc}")
            com.bytedance.services.apm.api.a_2.a("Parse relationExplanation error")
            ""
        }
    }
}
