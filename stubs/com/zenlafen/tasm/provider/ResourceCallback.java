// Stand-in for the Lynx engine's (renamed com.zenlafen) ResourceCallback: the answer of a resource request.
package com.zenlafen.tasm.provider;

public abstract class ResourceCallback {
  public void onSuccess(ResourceResponse response) {}

  public void onFailure(ResourceResponse response) {}
}
