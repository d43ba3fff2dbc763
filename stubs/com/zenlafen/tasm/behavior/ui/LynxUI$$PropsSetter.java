// Stand-in for the Lynx engine's (renamed com.zenlafen) props setter of LynxUI: sets a prop through the
// element's setter that @p names, converting the value to the setter's type.
package com.zenlafen.tasm.behavior.ui;

import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.PropsMap;
import com.zenlafen.tasm.behavior.p;
import com.zenlafen.tasm.behavior.z;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LynxUI$$PropsSetter {
  public void a(LynxBaseUI ui, String name, z props) throws IllegalAccessException, InvocationTargetException {
    if (ui == null || name == null || props == null) {
      return;
    }
    if ("overflow".equals(name) && props.a(name)) {
      ui.setOverflow(((Number) props.b(name)).intValue());
      return;
    }
    for (Method method : ui.getClass().getMethods()) {
      p prop = method.getAnnotation(p.class);
      if (prop != null && name.equals(prop.a()) && method.getParameterTypes().length == 1) {
        method.invoke(ui, convert(props.b(name), method.getParameterTypes()[0]));
        return;
      }
    }
  }

  public void setProps(LynxBaseUI ui, String name, PropsMap props) throws IllegalAccessException, InvocationTargetException {
    a(ui, name, props);
  }

  private static Object convert(Object value, Class<?> type) {
    if (value instanceof Number) {
      Number number = (Number) value;
      if (type == int.class || type == Integer.class) return number.intValue();
      if (type == float.class || type == Float.class) return number.floatValue();
      if (type == double.class || type == Double.class) return number.doubleValue();
      if (type == long.class || type == Long.class) return number.longValue();
      if (type == boolean.class || type == Boolean.class) return number.intValue() != 0;
      if (type == String.class) return number.toString();
    }
    if (value == null) {
      if (type == boolean.class) return false;
      if (type == int.class) return 0;
      if (type == float.class) return 0f;
      if (type == double.class) return 0d;
      if (type == long.class) return 0L;
    }
    if (value instanceof String && (type == boolean.class || type == Boolean.class)) {
      return Boolean.parseBoolean((String) value);
    }
    if (type == ReadableMap.class || type.isInstance(value) || value == null) {
      return value;
    }
    return String.valueOf(value);
  }
}
