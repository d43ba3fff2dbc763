// Stand-in for the Lynx engine's (renamed com.zenlafen) JavaOnlyMap: a map of JS values kept on the Java side.
package com.zenlafen.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JavaOnlyMap extends HashMap<String, Object> implements ReadableMap {
  public JavaOnlyMap() {}

  /** Copies the map; nested maps and lists become JavaOnlyMap and JavaOnlyArray. */
  @SuppressWarnings("unchecked")
  public static JavaOnlyMap from(Map<?, ?> map) {
    JavaOnlyMap result = new JavaOnlyMap();
    if (map == null) {
      return result;
    }
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      result.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
    }
    return result;
  }

  public static JavaOnlyMap a(Map<?, ?> map) {
    return from(map);
  }

  static Object wrap(Object value) {
    if (value instanceof Map && !(value instanceof JavaOnlyMap)) {
      return from((Map<?, ?>) value);
    }
    if (value instanceof List && !(value instanceof JavaOnlyArray)) {
      return JavaOnlyArray.from((List<?>) value);
    }
    return value;
  }

  @Override
  public boolean hasKey(String name) {
    return containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    return get(name) == null;
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) get(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) get(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) get(name)).intValue();
  }

  @Override
  public long getLong(String name) {
    return ((Number) get(name)).longValue();
  }

  @Override
  public String getString(String name) {
    Object value = get(name);
    return value == null ? null : value.toString();
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) get(name);
  }

  public JavaOnlyArray getArray(String name) {
    return (JavaOnlyArray) get(name);
  }

  @Override
  public Object getDynamic(String name) {
    return get(name);
  }

  @Override
  public Iterator<String> keyIterator() {
    return keySet().iterator();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : entrySet()) {
      Object value = entry.getValue();
      if (value instanceof JavaOnlyMap) {
        value = ((JavaOnlyMap) value).toHashMap();
      } else if (value instanceof JavaOnlyArray) {
        value = ((JavaOnlyArray) value).toArrayList();
      }
      result.put(entry.getKey(), value);
    }
    return result;
  }

  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInt(String key, int value) {
    put(key, value);
  }

  public void putDouble(String key, double value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public void putMap(String key, Object value) {
    put(key, value);
  }

  public void putArray(String key, Object value) {
    put(key, value);
  }
}
