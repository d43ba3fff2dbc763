// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxViewClient: what a LynxView tells its host
// about a page's load.
package com.zenlafen.tasm;

public class LynxViewClient {
  public void onPageStart(String url) {}

  public void onLoadSuccess() {}

  public void onFirstScreen() {}

  public void onPageUpdate() {}

  public void onDataUpdated() {}

  public void onReceivedError(LynxError error) {}

  public void onDestroy() {}
}
