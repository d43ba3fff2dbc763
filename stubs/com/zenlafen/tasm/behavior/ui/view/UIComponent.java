// Stand-in for the Lynx engine's (renamed com.zenlafen) UIComponent: the root view of a Lynx component.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;

public class UIComponent extends UIView {
  public UIComponent(Context context) {
    super(context);
  }
}
