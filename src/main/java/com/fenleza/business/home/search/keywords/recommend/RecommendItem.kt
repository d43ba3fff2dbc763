package com.fenleza.business.home.search.keywords.recommend

import com.bytedance.ies.powerlist.b.a

data class RecommendItem(
    val suggestion: String
) : a {
    /**
     * Both checks return false, so no item ever counts as unchanged.
     */
    override fun areItemTheSame(other: a): Boolean {
        return false
    }

    override fun areContentsTheSame(other: a): Boolean {
        return false
    }
}
