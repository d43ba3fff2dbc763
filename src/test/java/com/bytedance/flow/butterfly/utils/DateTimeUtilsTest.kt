package com.bytedance.flow.butterfly.utils

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A message's time as the lists show it: in words while recent, then as a date. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DateTimeUtilsTest {

    private fun ago(minutes: Long) = System.currentTimeMillis() - minutes * 60_000

    @Test
    fun recentTimesAreInWordsOlderOnesAreDates() {
        Locale.setDefault(Locale.US)
        assertEquals("now", DateTimeUtils.formatRelativeTime(ago(2)))
        assertEquals("30 minutes ago", DateTimeUtils.formatRelativeTime(ago(30)))
        assertEquals("3 hours ago", DateTimeUtils.formatRelativeTime(ago(3 * 60 + 10)))
        assertEquals("yesterday", DateTimeUtils.formatRelativeTime(ago(30 * 60)))
        // Two days or more: the date, with its year only when it is not this year's.
        val old = java.util.Calendar.getInstance().apply { set(2020, 2, 5) }.timeInMillis
        assertEquals("March 5, 2020", DateTimeUtils.formatRelativeTime(old))
    }

    @Test
    fun theSameDayOfAnEarlierYearIsNotToday() {
        // Four years back the date falls on the same day of the year.
        val fourYearsAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -4) }.timeInMillis
        assertEquals(true, DateTimeUtils.isToday(System.currentTimeMillis()))
        assertEquals(false, DateTimeUtils.isToday(fourYearsAgo))
    }
}
