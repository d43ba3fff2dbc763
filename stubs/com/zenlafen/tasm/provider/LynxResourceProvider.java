// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxResourceProvider: gives the engine a resource
// of one kind (i18n text, external JS) by request.
package com.zenlafen.tasm.provider;

public abstract class LynxResourceProvider {
  public abstract void request(ResourceRequest request, ResourceCallback callback);
}
