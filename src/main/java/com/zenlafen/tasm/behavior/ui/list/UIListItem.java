/*
 * A list item component that inherits all UIComponent behavior and adds only a constructor taking
 * the context.
 */
package com.zenlafen.tasm.behavior.ui.list;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.view.UIComponent;

public class UIListItem extends UIComponent {
  public UIListItem(LynxContext context) {
    super(context);
  }
}
