/*
 * Gathers app-level settings for its parent SimKitConfigBuilder through chainable setters; build
 * hands this builder back to the parent and returns the parent so the chain can continue. The
 * fields are package-private because the parent's config view reads them at call time.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

public class AppConfigBuilder {
  /**
   * Reported as the app id by the parent's app config.
   */
  int priority = 0;
  String sessionId = "";
  String cdnHost = "";
  String region = "";
  boolean debugEnabled = false;
  private SimKitConfigBuilder parent;
  
  AppConfigBuilder(SimKitConfigBuilder parent) {
    this.parent = parent;
  }
  
  public AppConfigBuilder setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public AppConfigBuilder setSessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  public AppConfigBuilder setDebugEnabled(boolean debugEnabled) {
    this.debugEnabled = debugEnabled;
    return this;
  }

  public SimKitConfigBuilder build() {
    parent.setAppConfigBuilder(this);
    return parent;
  }

  public AppConfigBuilder setCdnHost(String cdnHost) {
    this.cdnHost = cdnHost;
    return this;
  }

  public AppConfigBuilder setRegion(String region) {
    this.region = region;
    return this;
  }
}
