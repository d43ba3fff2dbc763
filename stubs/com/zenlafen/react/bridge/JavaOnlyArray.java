// Stand-in for the Lynx engine's (renamed com.zenlafen) JavaOnlyArray: a list of JS values kept on the Java side.
package com.zenlafen.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaOnlyArray extends ArrayList<Object> {
  public JavaOnlyArray() {}

  /** Copies the list; nested maps and lists become JavaOnlyMap and JavaOnlyArray. */
  public static JavaOnlyArray from(List<?> list) {
    JavaOnlyArray result = new JavaOnlyArray();
    if (list != null) {
      for (Object value : list) {
        result.add(JavaOnlyMap.wrap(value));
      }
    }
    return result;
  }

  public static JavaOnlyArray a(List<?> list) {
    return from(list);
  }

  public int size() {
    return super.size();
  }

  public String getString(int index) {
    Object value = get(index);
    return value == null ? null : value.toString();
  }

  public int getInt(int index) {
    return ((Number) get(index)).intValue();
  }

  public ReadableMap getMap(int index) {
    return (ReadableMap) get(index);
  }

  public void pushString(String value) {
    add(value);
  }

  public void pushInt(int value) {
    add(value);
  }

  public void pushMap(Object value) {
    add(value);
  }

  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : this) {
      if (value instanceof JavaOnlyMap) {
        value = ((JavaOnlyMap) value).toHashMap();
      } else if (value instanceof JavaOnlyArray) {
        value = ((JavaOnlyArray) value).toArrayList();
      }
      result.add(value);
    }
    return result;
  }
}
