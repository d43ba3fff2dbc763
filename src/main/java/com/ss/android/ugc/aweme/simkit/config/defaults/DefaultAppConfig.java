/*
 * Base IAppConfig with empty values: app id 0, null channel and session id, empty CDN host, region
 * and user agent, and no custom headers. getHeaders builds a new empty list per call, so no list
 * is shared between callers.
 */
package com.ss.android.ugc.aweme.simkit.config.defaults;

import android.content.Context;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

import java.util.ArrayList;
import java.util.List;

public class DefaultAppConfig implements IAppConfig {
  
  @Override
  public int getAppId() {
    return 0;
  }
  
  @Override
  public String getChannel(Context context) {
    return null;
  }
  
  @Override
  public String getSessionId() {
    return null;
  }
  
  @Override
  public String getCdnHost() {
    return "";
  }
  
  @Override
  public String getRegion() {
    return "";
  }
  
  @Override
  public boolean isUseCustomHeaders() {
    return false;
  }

  @Override
  public List<String> getHeaders() {
    return new ArrayList<>();
  }

  @Override
  public String getUserAgent() {
    return "";
  }
}
