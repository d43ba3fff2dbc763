// Stand-in for the Lynx engine's (renamed com.zenlafen) TemplateData: the data a page renders with, a map
// that updates merge into.
package com.zenlafen.tasm;

import com.zenlafen.react.bridge.JavaOnlyMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateData {
  private final JavaOnlyMap values = new JavaOnlyMap();
  private String processorName;
  private boolean readOnly;

  public static TemplateData empty() {
    return new TemplateData();
  }

  public static TemplateData a() {
    return empty();
  }

  public static TemplateData fromMap(Map<String, Object> map) {
    TemplateData data = new TemplateData();
    if (map != null) {
      data.values.putAll(JavaOnlyMap.from(map));
    }
    return data;
  }

  /** The data of a JSON object text; null for text that is not one. */
  public static TemplateData a(String json) {
    if (json == null) {
      return null;
    }
    try {
      return fromMap(toMap(new JSONObject(json)));
    } catch (JSONException e) {
      return null;
    }
  }

  private static Map<String, Object> toMap(JSONObject object) throws JSONException {
    Map<String, Object> map = new java.util.HashMap<>();
    java.util.Iterator<String> keys = object.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = object.get(key);
      if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      } else if (value instanceof org.json.JSONArray) {
        org.json.JSONArray array = (org.json.JSONArray) value;
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          Object item = array.get(i);
          list.add(item instanceof JSONObject ? toMap((JSONObject) item) : item == JSONObject.NULL ? null : item);
        }
        value = list;
      } else if (value == JSONObject.NULL) {
        value = null;
      }
      map.put(key, value);
    }
    return map;
  }

  /** Merges the other data's values into this one; a later value wins. */
  public void a(TemplateData other) {
    if (other != null) {
      values.putAll(other.values);
    }
  }

  public void put(String key, Object value) {
    values.put(key, value);
  }

  public void updateWithMap(Map<String, Object> map) {
    if (map != null) {
      values.putAll(JavaOnlyMap.from(map));
    }
  }

  public void markState(String name) {
    this.processorName = name;
  }

  public String getProcessorName() {
    return processorName;
  }

  /** Whether the data holds no values. */
  public boolean m() {
    return values.isEmpty();
  }

  /** The name of the processor the data is for. */
  public String i() {
    return processorName;
  }

  /** Marks the data read-only. */
  public void k() {
    markReadOnly();
  }

  public boolean l() {
    return readOnly;
  }

  /** Lets go of the data's values. */
  public void g() {
    values.clear();
  }

  public void b(Map<String, Object> map) {
    updateWithMap(map);
  }

  public void markReadOnly() {
    this.readOnly = true;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public JavaOnlyMap getValue() {
    return values;
  }

  public Map<String, Object> toMap() {
    return values.toHashMap();
  }
}
