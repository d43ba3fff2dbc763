/*
 * Formats a double as a locale-specific string: percent and permille styles, scientific and
 * compact notations, or plain digits. The choice comes from a FormatRequest. Every path ends in
 * formatWithPattern. It rewrites the locale's pattern with ASCII separators and keeps only the
 * requested fraction digits. It drops grouping for short numbers, formats with an English
 * DecimalFormat, then maps the separators back to the locale's. Each method calls
 * MethodCollector.i on entry and MethodCollector.o with the same id on every return path.
 */
package com.bytedance.android.infra.bddigit.format;

import android.icu.text.PluralRules;
import android.os.Build;
import android.util.Log;

import com.bytedance.android.infra.bddigit.api.obj.BDNumberFormatOptions;
import com.bytedance.android.infra.bddigit.api.obj.CompactPattern;
import com.bytedance.android.infra.bddigit.api.obj.FormatRequest;
import com.bytedance.android.infra.bddigit.api.obj.LocaleNumberFormat;
import com.bytedance.android.infra.bddigit.c.NumberFormatFactory;
import com.bytedance.flow.butterfly.logging.LogHook;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BDNumberFormatter {
    /**
     * Writes the message to logcat at error level and passes on Log.e's return value.
     */
    static int printErrorLog(String logTag, String errorMsg) {
        MethodCollector.i(13725);
        int result = Log.e(logTag, errorMsg);
        MethodCollector.o(13725);
        return result;
    }

    /**
     * Sends the message to LogHook under the tag with "->hook" appended, then also writes it to
     * logcat.
     */
    public static int logError(String logTag, String errorMsg) {
        MethodCollector.i(13770);
        LogHook.INSTANCE.error(logTag + "->hook", errorMsg);
        int result = printErrorLog(logTag, errorMsg);
        MethodCollector.o(13770);
        return result;
    }

    /**
     * A null request becomes the factory default, and a missing or invalid locale is replaced by
     * LocaleNumberFormat.DEFAULT. The style is checked first, so percent and permille never reach
     * the notation switch.
     */
    public static String format2(Double num, FormatRequest options) {
        MethodCollector.i(13715);
        if(options ==null) {
            options = NumberFormatFactory.createFormatter();
        }
        // setLocale changes the caller's request object, so the caller sees DEFAULT afterwards.
        if (options.getLocale()==null || !options.getLocale().isValid()) {
            logError("bddigit", "Get BDLocale failure: locale is null or locale is not valid");
            options.setLocale(LocaleNumberFormat.DEFAULT);
        }

        String resultString ;
        switch (options.getOptions().getStyle()) {
            case PERCENT:
            case PERMILLE:
                resultString = formatPercent(num, options);
                break;
            default:
                resultString = formatByNotation( num ,options);
                break;
        }
        MethodCollector.o(13715);
        return resultString;
    }

    private static String formatByNotation(Double num, FormatRequest options) {
        MethodCollector.i(13828);
        String resultString;
        switch (options.getOptions().getNotation()) {
            case STANDARD:
            default:
                resultString = formatWithPattern(num, options.getLocale(), options.getIndex());
                break;
            case SCIENTIFIC:
                resultString = formatScientific(num, options.getLocale(), options.getIndex());
                break;
            case COMPACT:
                // Compact formatting uses android.icu PluralRules, which exists only from API 24,
                // so older devices fall back to plain formatting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resultString = formatCompact(num, options.getLocale(), options.getOptions().getCompactDisplay(), options.getIndex());
                } else {
                    resultString = formatWithPattern(num, options.getLocale(), options.getIndex());
                }
                break;
        }
        MethodCollector.o(13828);
        return resultString;
    }

    /**
     * The sign is taken off first and the absolute value is scaled, formatted and put into the
     * locale pattern at "{0}". The "-" is then prefixed outside the pattern. Here an index of -1
     * means no fraction digits. Example: -0.1234, PERCENT, index 1 gives 12.34, then "12.3", then
     * "-12.3%" if the pattern is "{0}%".
     */
    private static String formatPercent(Double num, FormatRequest options) {
        MethodCollector.i(14558);
        double newNum =  num;
        BDNumberFormatOptions.Style style = options.getOptions().getStyle();
        int minimumFractionDigits = options.getIndex() == -1 ? 0 : options.getIndex();
        String isNegative = newNum < 0 ? "-" : "";
        if (style == BDNumberFormatOptions.Style.PERCENT) {
            newNum = newNum * 100;
        } else if (style == BDNumberFormatOptions.Style.PERMILLE) {
            newNum = newNum * 1000;
        }
        String value = formatWithPattern(Math.abs(newNum), options.getLocale(),
                minimumFractionDigits);
        String result = "";
        if (style == BDNumberFormatOptions.Style.PERCENT) {
            String pattern = options.getLocale().percentPattern;
            result = pattern.replace("{0}", value);
        } else if (style == BDNumberFormatOptions.Style.PERMILLE) {
            String pattern = options.getLocale().perMillePattern;
            result = pattern.replace("{0}", value);
        }
        String formatted = isNegative + result;
        MethodCollector.o(14558);
        return formatted;
    }
    /**
     * A negative digit count is replaced by the number of fraction digits num actually has, so
     * nothing is cut. The fraction is built from '#', so the count is a maximum and trailing zeros
     * vanish. Example: pattern "#,##0.00", digits 3 and integerDigits 5 turn 1234.5 into
     * "###0.###" and then "1234.5".
     */
    private static String formatWithPattern(double num, LocaleNumberFormat format, int minimumFractionDigits) {
        MethodCollector.i(14159);
        String pattern = format.pattern;
        if (minimumFractionDigits < 0) {
            minimumFractionDigits = countFractionDigits(num);
        }
        pattern = normalizeSeparators(appendHashes(pattern, minimumFractionDigits, format.decimalSeparator), format);
        pattern = removeGrouping(num, pattern, format, minimumFractionDigits);
        // English symbols make '.' and ',' in the pattern mean decimal and grouping on any device
        // locale.
        String formatString = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(num);
        String result = localizeSeparators(formatString, format);
        MethodCollector.o(14159);
        return result;
    }

    /**
     * Rounds half up by printing with "%.nf" and parsing the text back, so 9.96 with 1 digit
     * becomes 10.0. If parsing fails, num comes back unchanged.
     */
    private static double roundDouble(double num, int minimumFractionDigits) {
        MethodCollector.i(14042);
        String pattern = "%." + minimumFractionDigits + "f";
        String formatted = String.format(Locale.ENGLISH, pattern, num);
        double rounded;
        try {
            rounded = Double.parseDouble(formatted);
        } catch (Exception exception) {
            MethodCollector.o(14042);
            return num;

        }
        MethodCollector.o(14042);
        return rounded;
    }

    /**
     * Cuts the pattern at the last locale decimal separator, dropping the locale's own fraction
     * part. For a positive count it appends the separator and that many '#', so "#,##0.00" with 2
     * gives "#,##0.##". With 0 it gives an integer-only pattern. A pattern without the separator
     * makes substring throw.
     */
    private static String appendHashes(String pattern, int minimumFractionDigits, Character decimalSeparator) {
        MethodCollector.i(14484);
        int lastZero = pattern.lastIndexOf((int) decimalSeparator);
        String s = pattern.substring(0, lastZero);
        if (minimumFractionDigits > 0) {
            s = s + decimalSeparator;
            StringBuilder sb = new StringBuilder(s);
            for (int i = 0; i < minimumFractionDigits; i++) {
                sb.append("#");
            }
            s = sb.toString();
        }
        MethodCollector.o(14484);
        return s;
    }

    /**
     * Maps the locale's decimal separator to '.' and its grouping separator to ','. Both tests
     * read the original character, so swapped locales such as "#.##0,##" turn cleanly into
     * "#,##0.##".
     */
    private static String normalizeSeparators(String pattern, LocaleNumberFormat format) {
        MethodCollector.i(14281);
        char[] chars = pattern.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            if (aChar == format.decimalSeparator) {
                chars[i] = '.';
            }
            if (aChar == format.groupingSeparator) {
                chars[i] = ',';
            }
        }
        String result = String.valueOf(chars);
        MethodCollector.o(14281);
        return result;
    }
    /**
     * Inverse of normalizeSeparators, applied to DecimalFormat's output rather than to a pattern.
     */
    private static String localizeSeparators(String pattern, LocaleNumberFormat format) {
        MethodCollector.i(14354);
        char[] chars = pattern.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            if (aChar == '.') {
                chars[i] = format.decimalSeparator;
            }
            if (aChar == ',') {
                chars[i] = format.groupingSeparator;
            }
        }
        String result = String.valueOf(chars);
        MethodCollector.o(14354);
        return result;
    }
    /**
     * Numbers whose rounded magnitude stays below 10^(integerDigits-1) lose the first ',' in the
     * pattern, so they print without grouping. Rounding comes first so that 9999.96 with 1 digit
     * counts as 10000.0. A ',' at index 0 is not removed.
     */
    private static String removeGrouping(double roundNum, String pattern, LocaleNumberFormat format, int fractionDigits) {
        MethodCollector.i(14213);
        double rounded = Math.abs(roundDouble(roundNum, fractionDigits));
        if (exceedsDigitLimit(rounded, format)) {
            MethodCollector.o(14213);
            return pattern;
        }
        int separatorIndex = pattern.indexOf(44);
        if (separatorIndex > 0) {
            StringBuilder sb = new StringBuilder(pattern);
            sb.deleteCharAt(separatorIndex);
            String result = sb.toString();
            MethodCollector.o(14213);
            return result;

        }
        MethodCollector.o(14213);
        return pattern;
    }

    /**
     * With integerDigits 5 the threshold is 10000, so this is true once num has at least five
     * integer digits.
     */
    private static boolean exceedsDigitLimit(double num, LocaleNumberFormat format) {
        MethodCollector.i(14670);
        boolean exceeds = num >= Math.pow(10, (format.integerDigits - 1));
        MethodCollector.o(14670);
        return exceeds;
    }

    /**
     * Relies on compactPatterns being ordered by ascending digits. The early check reads only the
     * first entry, and the loop takes the first match from the end. When no index is given, one
     * fraction digit is used.
     */
    private static String formatCompact( Double num, LocaleNumberFormat format,
                                         BDNumberFormatOptions.CompactDisplay compactDisplay, int minimumFractionDigits) {
        MethodCollector.i(13880);
        int fractionDigits = (minimumFractionDigits == -1) ? 1 : minimumFractionDigits;
        String integer = integerPart(num);
        int integerLength = integer.length();
        List<CompactPattern> patterns = format.compactPatterns;
        if (patterns == null || patterns.isEmpty() ||
                integerLength < patterns.get(0).digits) {
            String result = formatWithPattern(num, format, -1);
            MethodCollector.o(13880);
            return result;
        }
        try {
            CompactPattern matchedPattern = null;
            CompactPattern nextPattern = null;
            // Takes the largest pattern whose digit count fits and that offers the requested
            // display form.
            for (int i = patterns.size() - 1; i >= 0; i--) {
                CompactPattern p = patterns.get(i);
                if (integerLength >= p.digits && p.hasForm(compactDisplay)) {
                    matchedPattern = p;
                    nextPattern = i == patterns.size() - 1 ? null :
                            patterns.get(i + 1);
                    break;
                }
            }
            if (matchedPattern == null) {
                String result = formatWithPattern(num, format, -1);
                MethodCollector.o(13880);
                return result;
            }
            // With a pattern of digits 5 and string "00K", 12345 becomes 1.2345. Later the
            // two-zero run scales it to 12.345, which prints as "12.3K".
            double newNum = num / Math.pow(10, matchedPattern.digits - 1);
            // The rounded value only decides whether to move up to the next pattern
            double roundedNum = roundDouble(newNum, fractionDigits);
            integer = integerPart(roundedNum);
            integerLength = integer.length();
            // Moves up when rounding adds an integer digit. With patterns of digits 6 ("000K") and
            // 7 ("0M"), 999960 gives 9.9996, which rounds to 10.0 and has two digits, more than
            // 7-6. It becomes 1.0 under "0M" and prints "1M" instead of "1000K".
            if (nextPattern != null && integerLength > nextPattern.digits - matchedPattern.digits &&
                    nextPattern.hasForm(compactDisplay)) {
                newNum =
                        roundedNum / Math.pow(10, nextPattern.digits - matchedPattern.digits);
                matchedPattern = nextPattern;
            }
            JSONObject patternForm;
            // getJSONObject throws if the form is missing, and the catch below then falls back to
            // plain formatting.
            if (compactDisplay == BDNumberFormatOptions.CompactDisplay.LONG) {
                patternForm = matchedPattern.patterns.getJSONObject("long");
            } else {
                patternForm = matchedPattern.patterns.getJSONObject("short");
            }

            // The plural category is chosen from the value before zero scaling, and a category the
            // pattern lacks falls back to "other".
            PluralRules pluralRules = PluralRules.forLocale(Locale.forLanguageTag(format.name));
            String pluralForm = pluralRules.select(newNum);
            if (!patternForm.has(pluralForm)) pluralForm = "other";
            String compactString = patternForm.getString(pluralForm);

            int zeroCount = zeroRunLength(compactString);
            newNum = newNum * Math.pow(10, zeroCount - 1);
            String zerosString = zeroString(zeroCount);
            String result = compactString.replace(zerosString, formatWithPattern(newNum, format, fractionDigits));
            MethodCollector.o(13880);
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            String result = formatWithPattern(num, format, minimumFractionDigits);
            MethodCollector.o(13880);
            return result;
        }
    }

    private static String zeroString(int zeroCount) {
        MethodCollector.i(13982);
        char[] chars = new char[zeroCount];
        Arrays.fill(chars, '0');
        String result = new String(chars);
        MethodCollector.o(13982);
        return result;
    }

    /**
     * Counts from the first '0' to the last, including anything between them. A string with no '0'
     * gives -1+1-(-1), which is 1.
     */
    private static int zeroRunLength(String s) {
        MethodCollector.i(13928);
        int firstZero = s.indexOf(48);
        int lastZero = s.lastIndexOf(48);
        int length = (lastZero + 1 - firstZero);
        MethodCollector.o(13928);
        return length;
    }

    /**
     * Floor of the absolute value without grouping, so 0.5 gives "0", and the length counts
     * integer digits.
     */
    private static String integerPart(Double number) {
        MethodCollector.i(14620);
        double num = Math.abs(number);
        DecimalFormat decimalFormat = new DecimalFormat("####0");
        String result = decimalFormat.format(Math.floor(num));
        MethodCollector.o(14620);
        return result;
    }

    /**
     * The loop finds the power of ten below the value, so 12345 ends with exp 4 and mantissa
     * 1.2345. Values below 10, zero included, get exp 0 and are left as they are. The sign is
     * prefixed outside the pattern.
     */
    private static String formatScientific(double num, LocaleNumberFormat format, int minimumFractionDigits) {
        MethodCollector.i(14104);
        String absString = num < 0 ? "-" : "";
        double positiveNum = Math.abs(num);
        int exp = 1;
        while (positiveNum >= Math.pow(10, exp)) {
            exp++;
        }
        exp--;
        double newNum = positiveNum / Math.pow(10, exp);
        int fractionDigits = minimumFractionDigits < 0 ? 1 : minimumFractionDigits;
        String formatNum = formatWithPattern(newNum, format, fractionDigits);
        String pattern = format.scientificPattern.replaceFirst("#", formatNum);
        String last = "0";
        int lastZero = pattern.lastIndexOf(last);
        // The first '#' of scientificPattern takes the mantissa and the last '0' takes the
        // exponent, so "#E0" yields "1.2E4".
        String res = pattern.substring(0, lastZero) + exp + pattern.substring(lastZero + 1);
        String result = absString + res;
        MethodCollector.o(14104);
        return result;
    }

    /**
     * Reads the decimal text of the value: 3.25 gives 2, and 3.0 gives 0 because an all-zero
     * fraction counts as none.
     */
    private static int countFractionDigits(double input) {
        MethodCollector.i(14431);
        String numString = new BigDecimal(String.valueOf(Math.abs(input))).toString();
        int dotIndex = numString.indexOf('.');
        if (dotIndex == -1) {
            MethodCollector.o(14431);
            return 0;
        }
        String fractionPart = numString.substring(dotIndex + 1);
        if (isAllZeros(fractionPart)) {
            MethodCollector.o(14431);
            return 0;
        }
        int length = fractionPart.length();
        MethodCollector.o(14431);
        return length;
    }

    /**
     * An empty string counts as all zeros.
     */
    private static boolean isAllZeros(String s) {
        MethodCollector.i(14711);
        char[] chars = s.toCharArray();
        for (char c : chars) {
            if (c != '0') {
                MethodCollector.o(14711);
                return false;
            }
        }
        MethodCollector.o(14711);
        return true;
    }

}
