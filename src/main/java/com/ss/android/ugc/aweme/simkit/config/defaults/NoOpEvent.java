/*
 * Accepts events and discards them; the parent config returns a new one while no logger is set.
 */
package com.ss.android.ugc.aweme.simkit.config.defaults;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import org.json.JSONObject;

public class NoOpEvent implements IEvent {
  
  @Override
  public void onEvent(String eventName, JSONObject params) {
  
  }
}
