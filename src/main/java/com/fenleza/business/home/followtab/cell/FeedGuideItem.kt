/*
 * List cell model for the follow feed guide row. It holds a guide type and optional custom text,
 * and falls back to a string resource chosen by type.
 */
package com.fenleza.business.home.followtab.cell

import android.content.Context
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.ies.powerlist.model.CellModel

/**
 * @param  type 导流文案类型
 * @param  text 指定文案
 */
data class FeedGuideItem(
    val type: FeedGuideType,
    private val text: String? = null
) : CellModel {
    /**
     * Contents match when the custom texts match. Any other model type compares against null.
     */
    override fun areContentsTheSame(other: CellModel): Boolean {
        return text == (other as? FeedGuideItem)?.text
    }

    /**
     * Identity depends only on the type, so at most one guide row per type is treated as the same
     * item.
     */
    override fun areItemTheSame(other: CellModel): Boolean {
        return type == (other as? FeedGuideItem)?.type
    }

    override fun getChangePayload(o: CellModel): Any? {
        return super.getChangePayload(o)
    }

    /**
     * When emptyToNull turns the custom text into null, the default string for the type is shown
     * instead.
     */
    fun getDisplayText(context: Context) = text.emptyToNull() ?: getDefaultText(context)

    private fun getDefaultText(context: Context) = when (type) {
        FeedGuideType.NO_UPDATE -> context()
            .getString(HomeResources.StringIds.noNewGoExplore)
        FeedGuideType.NO_MORE_CONTENT -> context()
            .getString(HomeResources.StringIds.noMoreGoExplore)
    }
}
