// Stand-in for the Lynx engine's (renamed com.zenlafen) UIView: the <view> element, shown by a_2.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;

public class UIView extends UISimpleView<a_2> {
  public UIView(Context context) {
    super(context);
  }

  @Override
  protected a_2 a(Context context) {
    return new a_2(context);
  }
}
