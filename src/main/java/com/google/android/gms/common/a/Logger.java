/*
 * Tag-scoped logging helper that prefixes each message and filters debug output by a level fixed
 * when the Logger is built. The constructor builds the prefix b, stores the tag a, and computes d
 * once, so later changes to the tag's log properties are not seen. d checks isLoggable, then goes
 * through format to Log.d; e skips the level check and always logs through b.
 */
package com.google.android.gms.common.a;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.h;

import java.util.Locale;

public class Logger {
    /**
     * Prefix put before each formatted message: parts ("A","B") give "[A,B] ", and no parts give
     * the empty string.
     */
    private final String b;
    private final String a;
    private final h c;
    private final int d;

    public Logger(String tag, String... prefixParts) {
        String emptyPrefix = "";
        int length = prefixParts.length;
        String prefix;
        if (length == 0) {
            prefix = emptyPrefix;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('[');
            int i = 0;
            while (i < length) {
                String part = prefixParts[i];
                // A length above 1 means something follows '[', so commas go only between parts.
                // An empty first part leaves length 1: ("", "x") gives "[x] ".
                if (stringBuilder.length() > 1) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(part);
                i++;
            }
            stringBuilder.append("] ");
            prefix = stringBuilder.toString();
        }
        MethodCollector.i(21570);
        this.b = prefix;
        this.a = tag;
        this.c = new h(tag);
        // Lowest level from VERBOSE up to ASSERT at which the tag is loggable
        int level = 2;
        // If no level from 2 to 7 is loggable, d ends at 8. Then isLoggable(level) is false for every
        // standard level.
        while (level <= 7 && !Log.isLoggable(this.a, level)) {
            level++;
        }
        this.d = level;
        MethodCollector.o(21570);
    }

    static int access$5200(String tag, String message) {
        MethodCollector.i(21790);
        int e = Log.e(tag, message);
        MethodCollector.o(21790);
        return e;
    }

    /**
     * Sends the message to a second logger under tag + "->hook", then to Log.e, and returns
     * Log.e's result.
     */
    public static int b(String tag, String message) {
        MethodCollector.i(21818);
        ButterflyLogger.INSTANCE.error(tag + "->hook", message);
        int result = access$5200(tag, message);
        MethodCollector.o(21818);
        return result;
    }

    protected String format(String messageFormat, Object... args) {
        MethodCollector.i(21509);
        String msg;
        // With no args the text is used as is, so a literal '%' in it is not read as a format
        // specifier.
        if (args == null || args.length <= 0) {
            msg = messageFormat;
        } else {
            // Locale.US keeps number formatting the same whatever the device locale is.
            msg = String.format(Locale.US, messageFormat, args);
        }
        msg = this.b.concat(msg);
        MethodCollector.o(21509);
        return msg;
    }


    public boolean isLoggable(int level) {
        // True when level is at or above d. For example, d = 4 makes level 3 false and level 6
        // true.
        return this.d <= level;
    }


    public void d(String messageFormat, Object... args) {
        MethodCollector.i(21648);
        if (isLoggable(3)) {
            Log.d(a, format(messageFormat, args));
            MethodCollector.o(21648);
            return;
        }
        MethodCollector.o(21648);
    }

    public void e(String messageFormat, Object... args) {
        MethodCollector.i(21717);
        b(a, format(messageFormat, args));
        MethodCollector.o(21717);
    }
}
