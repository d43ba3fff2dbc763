/*
 * Formats timestamps for display with BDDateFormat patterns and checks calendar days in the
 * device's default calendar. The relative format buckets the elapsed time into minutes, hours, a
 * day and older dates. formatDate picks a pattern by calendar day and year. spaceDateUnits pads
 * the CJK date units with spaces.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.bddatefmt.BDDateUnit
import java.util.Calendar
import kotlin.math.abs

object DateTimeUtils {

    fun formatRelativeTime(time: Long): String {
        // Whole minutes via integer division; a future time gives a negative value and so takes
        // the first branch.
        val diffMinutes = (System.currentTimeMillis() - time) / (1000 * 60)
        val hour = diffMinutes / 60
        return when {
            diffMinutes < 5 -> BDDateFormat("jn").format(time)
            // The amount is negated so the relative text points to the past, e.g. 42 minutes ago
            // passes -42.
            diffMinutes < 60 -> BDDateFormat.formatRelative(-diffMinutes.toInt(), BDDateUnit.MINUTE)
            diffMinutes < 24 * 60 -> BDDateFormat.formatRelative(-hour.toInt(), BDDateUnit.HOUR)
            // Counts elapsed hours, not calendar days: a time 30 hours ago gives 1800 minutes and
            // lands here.
            diffMinutes < 2 * 24 * 60 -> BDDateFormat("ytd").format(time)
            else -> {
                val curr = Calendar.getInstance().get(Calendar.YEAR)
                val year = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
                // Only times at least two days old reach here; only a same-year date is passed
                // through LL-Y, and both patterns are spaced.
                spaceDateUnits(if (year == curr) BDDateFormat("LL-Y").format(time) else BDDateFormat("LL").format(time))
            }
        }
    }

    fun formatDate(time: Long, withYear: Boolean = false): String {
        val current = Calendar.getInstance()
        val target = Calendar.getInstance().apply { timeInMillis = time }
        // Absolute difference; within two days only today's and yesterday's calendar dates read
        // as words, an older date (two calendar days back) takes the date branches.
        val diffDay = (abs(System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24))
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        // DAY_OF_YEAR is compared without the year, so the diffDay limit keeps a matching day from
        // another year out.
        return if (diffDay < 2 && target.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
            BDDateFormat("tdy").format(time)
        } else if (diffDay < 2 && target.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            BDDateFormat("ytd").format(time)
        } else if (target.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            if (withYear) {
                spaceDateUnits(BDDateFormat("LL-Y").format(time))
            } else {
                BDDateFormat("LL-Y").format(time)
            }
        } else {
            if (withYear) {
                spaceDateUnits(BDDateFormat("LL-D").format(time))
            } else {
                BDDateFormat("LL-D").format(time)
            }
        }
    }

    /**
     * Puts one space on each side of 年, 月 and 日 unless one is already there, e.g. "3月5日" becomes
     * "3 月 5 日". The end checks add no space before the first or after the last character.
     */
    fun spaceDateUnits(input: String): String {
        return buildString {
            val units = setOf('年', '月', '日')
            input.forEachIndexed { i, c ->
                if (units.contains(c)) {
                    if (i > 0 && input[i - 1] != ' ') {
                        append(' ')
                    }
                    append(c)
                    if (i < input.length - 1 && input[i + 1] != ' ') {
                        append(' ')
                    }
                } else {
                    append(c)
                }
            }
        }.trim()
    }

    /**
     * Both the year and the day of year must match, so the same date in another year is not today.
     */
    fun isToday(time: Long): Boolean {
        val target = Calendar.getInstance().apply { timeInMillis = time }
        val current = Calendar.getInstance()
        return target.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
            target.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)
    }
}
