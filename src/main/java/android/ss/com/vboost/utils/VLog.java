/*
 * Wraps Android logging with a "vboost:" tag prefix and a minimum level that starts at ERROR,
 * below which debug, info and warn messages are dropped. Errors also go to ButterflyLogger with a
 * "->hook" suffix on the tag.
 */
package android.ss.com.vboost.utils;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class VLog {

	private static volatile int level;

	static {
		level = android.util.Log.ERROR;
	}

	public static void debug(String tag, String message) {
		if (isLoggable(Log.DEBUG)) {
			android.util.Log.d("vboost:"+tag, format(message));
		}
	}

	private static boolean isLoggable(int level) {
		// With the default threshold ERROR (6), a DEBUG call (3) fails because 3 < 6, so only
		// error calls pass.
		return level >= VLog.level;
	}

	public static void info(String tag, String message) {
		if (isLoggable(Log.INFO)) {
			android.util.Log.i("vboost:"+tag, format(message));
		}
	}

	public static void warn(String tag, String message) {
		if (isLoggable(Log.WARN)) {
			android.util.Log.w("vboost:"+tag, format(message));
		}
	}

	public static void error(String tag, String message) {
		if (isLoggable(Log.ERROR)) {
			reportError("vboost:"+tag, format(message));
		}
	}

	private static String format(String message) {
		return message;
	}

	/**
	 * Calling this directly skips both the level check and the "vboost:" prefix.
	 */
	public static int reportError(String tag, String msg) {
		ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
		return android.util.Log.e(tag, msg);
	}

}
