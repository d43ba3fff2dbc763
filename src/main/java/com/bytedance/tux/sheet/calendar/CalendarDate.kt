/*
 * Holds one calendar day as year, month and day-of-month with value equality, so two instances
 * with the same three fields compare equal and hash alike.
 */
package com.bytedance.tux.sheet.calendar

import java.util.Calendar

/**
 * Date includes year/month/day.
 */
class CalendarDate(val year: Int, val month: Int, val day: Int) {
  companion object {
    /**
     * Overwrites the given calendar's time; month comes from Calendar.MONTH, so it is zero-based.
     */
    fun fromTimeMillis(calendar: Calendar, timeMillis: Long): CalendarDate {
      calendar.timeInMillis = timeMillis
      return CalendarDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CalendarDate) return false
    if (year != other.year) return false
    if (month != other.month) return false
    if (day != other.day) return false
    return true
  }

  override fun hashCode(): Int {
    var result = year
    result = 31 * result + month
    result = 31 * result + day
    return result
  }

  override fun toString(): String {
    return "TuxDate(year=$year, month=$month, day=$day)"
  }
}
