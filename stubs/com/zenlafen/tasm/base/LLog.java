// Stand-in for the Lynx engine's (renamed com.zenlafen) LLog: the engine's log, written through the host's
// delegates (b_2) that take the line, else to android.util.Log.
package com.zenlafen.tasm.base;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LLog {
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;

  private static final List<b_2> DELEGATES = new CopyOnWriteArrayList<>();

  public static void a(b_2 delegate) {
    DELEGATES.add(delegate);
  }

  public static void b(b_2 delegate) {
    DELEGATES.remove(delegate);
  }

  /** Verbose. */
  public static void c(String tag, String msg) {
    log(VERBOSE, tag, msg);
  }

  /** Debug. */
  public static void d(String tag, String msg) {
    log(DEBUG, tag, msg);
  }

  /** Info. */
  public static void e(String tag, String msg) {
    log(INFO, tag, msg);
  }

  /** Warning. */
  public static void f(String tag, String msg) {
    log(WARN, tag, msg);
  }

  /** Error. */
  public static void g(String tag, String msg) {
    log(ERROR, tag, msg);
  }

  public static void log(int level, String tag, String msg) {
    boolean taken = false;
    for (b_2 delegate : DELEGATES) {
      if (!delegate.a(LogSource.JAVA, level)) {
        continue;
      }
      taken = true;
      switch (level) {
        case VERBOSE: delegate.a(tag, msg); break;
        case DEBUG: delegate.b(tag, msg); break;
        case INFO: delegate.c(tag, msg); break;
        case WARN: delegate.d(tag, msg); break;
        default: delegate.e(tag, msg); break;
      }
    }
    if (!taken) {
      Log.println(level, tag, String.valueOf(msg));
    }
  }
}
