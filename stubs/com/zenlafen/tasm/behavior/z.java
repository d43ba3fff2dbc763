// Stand-in for the Lynx engine's (renamed com.zenlafen) StylesDiffMap (behavior.z): the props that changed on an element.
package com.zenlafen.tasm.behavior;

import com.zenlafen.react.bridge.JavaOnlyMap;
import com.zenlafen.react.bridge.ReadableMap;
import java.util.Map;

public class z {
  public final ReadableMap a;

  public z(ReadableMap props) {
    this.a = props;
  }

  public z(Map<String, Object> props) {
    this((ReadableMap) JavaOnlyMap.from(props));
  }

  public boolean a(String name) {
    return a.hasKey(name);
  }

  public boolean a(String name, boolean fallback) {
    Object value = b(name);
    if (value instanceof Boolean) return (Boolean) value;
    if (value instanceof String) return Boolean.parseBoolean((String) value);
    return value instanceof Number ? ((Number) value).intValue() != 0 : fallback;
  }

  public int a(String name, int fallback) {
    Object value = b(name);
    return value instanceof Number ? ((Number) value).intValue() : fallback;
  }

  public Object b(String name) {
    return a.getDynamic(name);
  }

  public String c(String name) {
    return a.getString(name);
  }

  public ReadableMap a() {
    return a;
  }
}
