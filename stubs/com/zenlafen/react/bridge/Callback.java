// Stand-in for the Lynx engine's (renamed com.zenlafen) JS callback: the answer to a UI method or a bridge call.
package com.zenlafen.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
