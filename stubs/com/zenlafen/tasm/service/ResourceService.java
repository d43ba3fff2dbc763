// Stand-in for the Lynx engine's (renamed com.zenlafen) ResourceService: the host's resource loader that
// the engine finds through ServiceLocator.
package com.zenlafen.tasm.service;

public interface ResourceService {
  boolean isReady();

  void loadResource(String url, LynxResourceServiceRequestParams params, PlayerHost callback);
}
