// Stand-in for the Lynx engine's (renamed com.zenlafen) UISimpleView: a view element over a view group.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import com.zenlafen.tasm.behavior.ui.UIGroup;

public abstract class UISimpleView<T extends ViewGroup> extends UIGroup<T> {
  public UISimpleView(Context context) {
    super(context);
  }
}
