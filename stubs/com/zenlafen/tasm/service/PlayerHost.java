// Stand-in for the Lynx engine's (renamed com.zenlafen) resource-service callback (service.PlayerHost).
package com.zenlafen.tasm.service;

public interface PlayerHost {
  void onResponse(PlayerSurfaceHolder response);
}
