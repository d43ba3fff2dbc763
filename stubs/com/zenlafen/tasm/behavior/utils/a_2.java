// Stand-in for the Lynx engine's (renamed com.zenlafen) MethodInvoker under its obfuscated name (utils.a_2):
// runs a UI method that JS calls by name.
package com.zenlafen.tasm.behavior.utils;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public interface a_2<T> {
  void invoke(T target, String method, ReadableMap params, Callback callback);
}
