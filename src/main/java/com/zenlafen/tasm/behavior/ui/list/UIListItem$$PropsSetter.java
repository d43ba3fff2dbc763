/*
 * Adds no properties of its own, so every property name set on a list item is handled by the
 * component setter it extends.
 */
package com.zenlafen.tasm.behavior.ui.list;

import com.zenlafen.tasm.behavior.PropsMap;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;
import com.zenlafen.tasm.behavior.ui.view.UIComponent$$PropsSetter;

import java.lang.reflect.InvocationTargetException;

public class UIListItem$$PropsSetter extends UIComponent$$PropsSetter {
  @Override
  public void setProps(
      LynxBaseUI ui, String name, PropsMap props)
      throws IllegalAccessException, InvocationTargetException  {
    super.setProps(ui, name, props);
  }
}
