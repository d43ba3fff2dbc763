/*
 * Pairs a bid with a regex, compares rules by both fields, and orders longer patterns first; for
 * example, patterns of length 4 and 1 compare as 1 - 4 = -3, so the length-4 rule sorts first.
 */
package com.bytedance.android.monitorV2.hybridSetting.entity

class BidRegexRule(
    val bid: String,
    val regex: Regex
): Comparable<BidRegexRule> {

    override fun toString(): String = "$bid: [$regex]"

    /**
     * 正则表达式越长，排序越靠前。
     */
    override fun compareTo(other: BidRegexRule): Int = other.regex.pattern.length - regex.pattern.length

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BidRegexRule) return false

        if (bid != other.bid) return false
        if (regex != other.regex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bid.hashCode()
        result = 31 * result + regex.hashCode()
        return result
    }
}
