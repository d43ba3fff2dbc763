/*
 * Discards metrics and errors: both reportMetric overloads and both reportError overloads do
 * nothing. The parent config hands out a new instance on each getMonitor call while no logger is
 * set.
 */
package com.ss.android.ugc.aweme.simkit.config.defaults;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

import org.json.JSONObject;

public class NoOpMonitor implements IMonitor {
  
  @Override
  public void reportMetric(String serviceName, JSONObject metric) {
  
  }
  
  @Override
  public void reportMetric(String serviceName, JSONObject metric, JSONObject instance, JSONObject log) {
  
  }
  
  @Override
  public void reportError(Throwable throwable) {
  
  }
  
  @Override
  public void reportError(Throwable throwable, String message) {
  
  }
}
