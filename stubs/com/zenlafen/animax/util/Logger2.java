// Stand-in for the AnimaX player's (renamed com.zenlafen) logger: lines go to the Lynx engine's log.
package com.zenlafen.animax.util;

import com.zenlafen.tasm.base.LLog;

public class Logger2 {
  public static void debug(String tag, String msg) {
    LLog.d(tag, msg);
  }

  public static void info(String tag, String msg) {
    LLog.e(tag, msg);
  }

  public static void error(String tag, String msg) {
    LLog.g(tag, msg);
  }
}
