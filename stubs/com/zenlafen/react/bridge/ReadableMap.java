// Stand-in for the Lynx engine's (renamed com.zenlafen) read-only map handed between Java and JS.
package com.zenlafen.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  boolean isNull(String name);

  boolean getBoolean(String name);

  double getDouble(String name);

  int getInt(String name);

  long getLong(String name);

  String getString(String name);

  ReadableMap getMap(String name);

  Object getDynamic(String name);

  java.util.Iterator<String> keyIterator();

  HashMap<String, Object> toHashMap();
}
