// Stand-in for the Lynx engine's (renamed com.zenlafen) log delegate (base.b_2): the host's writer of the
// engine's log lines, by level (a verbose, b debug, c info, d warn, e error); b is the least level taken.
package com.zenlafen.tasm.base;

public abstract class b_2 {
  protected int b = LLog.INFO;

  /** The delegate's kind. */
  public abstract int a();

  public boolean a(LogSource source, int level) {
    return level >= b;
  }

  public void a(int minLevel) {
    this.b = minLevel;
  }

  public abstract void a(String tag, String msg);

  public abstract void b(String tag, String msg);

  public abstract void c(String tag, String msg);

  public abstract void d(String tag, String msg);

  public abstract void e(String tag, String msg);
}
