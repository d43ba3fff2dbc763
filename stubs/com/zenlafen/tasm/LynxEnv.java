// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxEnv: the engine's process-wide settings.
// The native engine is not here; its version is that of this stand-in.
package com.zenlafen.tasm;

public class LynxEnv {
  private static final LynxEnv INSTANCE = new LynxEnv();
  public static final String VERSION = "0.0.0-stand-in";

  private boolean devtoolEnabled;

  public static LynxEnv inst() {
    return INSTANCE;
  }

  /** The engine's version. */
  public String B() {
    return VERSION;
  }

  public String getLynxVersion() {
    return B();
  }

  public boolean isDevtoolEnabled() {
    return devtoolEnabled;
  }

  public void setDevtoolEnabled(boolean enabled) {
    this.devtoolEnabled = enabled;
  }
}
