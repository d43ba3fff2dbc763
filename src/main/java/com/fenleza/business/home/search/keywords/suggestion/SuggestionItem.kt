/*
 * Wraps one suggested search word with its styled display text and request id as a list cell; both
 * diff checks return false, so no cell ever matches another.
 */
package com.fenleza.business.home.search.keywords.suggestion

import android.text.SpannableStringBuilder
import butterfly.api.community.search.kotlin.SuggestWord
import com.bytedance.ies.powerlist.model.CellModel

/**
 * 功能：代表一个搜素建议单元
 */
data class SuggestionItem(val word: SuggestWord, val span: SpannableStringBuilder, val reqId: String): CellModel {
    override fun areItemTheSame(other: CellModel): Boolean {
        return false
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        return false
    }
}
