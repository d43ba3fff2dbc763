// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxDetailEvent (event.c_2): a custom event of an
// element, by the element's sign, with its detail values.
package com.zenlafen.tasm.event;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
  private final int sign;
  private final String name;
  private final Map<String, Object> detail = new HashMap<>();

  public c_2(int sign, String name) {
    this.sign = sign;
    this.name = name;
  }

  public void a(String key, Object value) {
    detail.put(key, value);
  }

  public int getSign() {
    return sign;
  }

  public String getName() {
    return name;
  }

  public Map<String, Object> getDetail() {
    return detail;
  }
}
