/*
 * Logs nothing and reports itself disabled through isEnabled, for use while no SimReporter is
 * configured.
 */
package com.ss.android.ugc.aweme.simkit.config.defaults;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;

public class NoOpLog implements IALog {
  @Override
  public void log(String content) {
  
  }
  
  @Override
  public void log(String tag, String msg) {
  
  }
  
  @Override
  public boolean isEnabled() {
    return false;
  }
}
