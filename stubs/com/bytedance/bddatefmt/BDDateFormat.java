// Stand-in for the localized date formatting library (com.bytedance.bddatefmt.BDDateFormat; served by
// no registry): formats a time in the default locale or a given one. "LL" is the long date; a "-D" suffix drops the
// day (month and year), a "-Y" suffix the year (month and day); "jn", "tdy" and "ytd" are the words for
// now, today and yesterday; any other pattern is a SimpleDateFormat pattern. `a` is format's obfuscated
// name. formatDuration writes an amount of a unit in words (ICU's MeasureFormat, wide); formatRelative
// an amount of a unit before (negative) or after now (ICU's RelativeDateTimeFormatter).
package com.bytedance.bddatefmt;

import android.icu.text.MeasureFormat;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.Measure;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDDateFormat {
    private final String pattern;

    public BDDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(long timeMillis) {
        return format(timeMillis, Locale.getDefault());
    }

    /** The time in the given locale. */
    public String format(long timeMillis, Locale locale) {
        RelativeDateTimeFormatter words = RelativeDateTimeFormatter.getInstance(locale);
        if ("jn".equals(pattern)) {
            return words.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.NOW);
        } else if ("tdy".equals(pattern)) {
            return words.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY);
        } else if ("ytd".equals(pattern)) {
            return words.format(RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY);
        }
        DateFormat format;
        if ("LL".equals(pattern)) {
            format = DateFormat.getDateInstance(DateFormat.LONG, locale);
        } else if (pattern != null && pattern.endsWith("-D")) {
            format = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMM"), locale);
        } else if (pattern != null && pattern.endsWith("-Y")) {
            format = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMMd"), locale);
        } else {
            format = new SimpleDateFormat(pattern, locale);
        }
        return format.format(new Date(timeMillis));
    }

    public String a(long timeMillis) {
        return format(timeMillis);
    }

    public static String formatDuration(int amount, BDDateUnit unit) {
        return formatDuration(amount, unit, Locale.getDefault());
    }

    public static String formatRelative(int amount, BDDateUnit unit) {
        RelativeDateTimeFormatter.Direction direction = amount < 0
                ? RelativeDateTimeFormatter.Direction.LAST : RelativeDateTimeFormatter.Direction.NEXT;
        return RelativeDateTimeFormatter.getInstance(Locale.getDefault()).format(Math.abs(amount), direction, unit.relative);
    }

    public static String formatDuration(int amount, BDDateUnit unit, Locale locale) {
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).format(new Measure(amount, unit.unit));
    }
}
