// Stand-in for the Lynx engine's (renamed com.zenlafen) DynamicComponentFetcher: loads a page's dynamic
// component by url for the engine.
package com.zenlafen.tasm.component;

public interface DynamicComponentFetcher {
  /** The answer of a component load: its template bytes, or an error text. */
  interface LoadedHandler {
    void onComponentLoaded(byte[] template, Throwable error);
  }

  void loadDynamicComponent(String url, LoadedHandler handler);
}
