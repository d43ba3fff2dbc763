/*
 * Date helpers built on the default-time-zone Calendar. Day boundaries come from zeroing a
 * Calendar's time fields, and day counts and today checks compare against today's midnight.
 * getDateFormat hands out per-thread cached SimpleDateFormat instances, so no formatter is shared
 * between threads.
 */
package com.bytedance.flow.butterfly.util2;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DateUtils {

  private static long getTodayStartMillis() {
    MethodCollector.i(161);
    Calendar calendar = Calendar.getInstance();
    // Fields 11, 13, 12 and 14 are Calendar.HOUR_OF_DAY, SECOND, MINUTE and MILLISECOND, so
    // zeroing them gives local midnight of the current date.
    calendar.set(11, 0);
    calendar.set(13, 0);
    calendar.set(12, 0);
    calendar.set(14, 0);
    long timeInMillis = calendar.getTimeInMillis();
    MethodCollector.o(161);
    return timeInMillis;
  }

  public static long daysSince(long millis) {
    MethodCollector.i(30);
    // Both ends are midnights, so the gap is whole days except across a daylight-saving change of
    // 23 or 25 hours, which rounding absorbs; abs counts past and future alike, e.g. midnight
    // three days away gives 259,200,000 / 86,400,000 = 3.
    long days = Math.round(Math.abs(getTodayStartMillis() - getStartOfDayMillis(millis)) / 86400000.0);
    MethodCollector.o(30);
    return days;
  }

  public static long parseTime(String src, DateFormat format) {
    MethodCollector.i(97);
    long time;
    try {
      Date date = format.parse(src);
      Objects.requireNonNull(date);
      time = date.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
      MethodCollector.o(97);
      return -1L;
    }

    MethodCollector.o(97);
    return time;
  }

  public static String formatTime(long millis, DateFormat format) {
    MethodCollector.i(85);
    String formatted = format.format(new Date(millis));
    MethodCollector.o(85);
    return formatted;
  }

  public static String formatDuration(Long duration) {
    long minutes;
    long remainder;
    MethodCollector.i(255);
    if (duration == null) {
      String result = "00:00";
      MethodCollector.o(255);
      return result;
    } else {
      // Example: 125,000 ms gives 2 minutes and a 5,000 ms remainder, hence 5 seconds and "02:05";
      // minutes are not wrapped into hours, so 3,600,000 ms yields "60:00".
      minutes = duration / (long) 60000;
      remainder = duration % (long) 60000;
      long seconds = remainder / (long) 1000;
      String result =
          String.format(
              "%02d:%02d",
              new Object[] {Long.valueOf(minutes), Long.valueOf(seconds)});
      MethodCollector.o(255);
      return result;
    }
  }

  private static long getStartOfDayMillis(long millis) {
    MethodCollector.i(214);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    calendar.set(11, 0);
    calendar.set(13, 0);
    calendar.set(12, 0);
    calendar.set(14, 0);
    long timeInMillis = calendar.getTimeInMillis();
    MethodCollector.o(214);
    return timeInMillis;
  }

  public static SimpleDateFormat getDateFormat(String format) {
    MethodCollector.i(31);
    Map<String, SimpleDateFormat> formats = formatCache.get();
    SimpleDateFormat formatter = formats.get(format);
    // The first request for a pattern on this thread builds and stores the formatter, and later
    // calls on the same thread return that same instance.
    if (formatter == null) {
      formatter = new SimpleDateFormat(format);
      formats.put(format, formatter);
    }

    MethodCollector.o(31);
    return formatter;
  }

  public static boolean isToday(long date) {
    MethodCollector.i(247);
    long todayStart = getTodayStartMillis();
    // Half-open range from today's midnight up to, but not including, 24 hours later.
    boolean isToday = date >= todayStart && date < todayStart + (long) 86400000;
    MethodCollector.o(247);
    return isToday;
  }

  // Per-thread cache of formatters keyed by pattern, since SimpleDateFormat is not thread-safe
  private static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache;

  static {
    MethodCollector.i(311);
    // initialValue gives each thread its own empty map on its first get().
    formatCache =
        new ThreadLocal() {

          protected Map<String, SimpleDateFormat> createFormatMap() {
            return new HashMap<>();
          }

          @Override
          protected Object initialValue() {
            return this.createFormatMap();
          }
        };

    MethodCollector.o(311);
  }
}
