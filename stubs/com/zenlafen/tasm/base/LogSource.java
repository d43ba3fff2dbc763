// Stand-in for the Lynx engine's (renamed com.zenlafen) LogSource: where a log line comes from.
package com.zenlafen.tasm.base;

public enum LogSource {
  JAVA,
  Native
}
