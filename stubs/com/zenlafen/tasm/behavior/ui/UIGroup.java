// Stand-in for the Lynx engine's (renamed com.zenlafen) UIGroup: an element whose view holds its children's views.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class UIGroup<T extends ViewGroup> extends LynxUI<T> {
  public UIGroup(Context context) {
    super(context);
  }

  public void insertChild(LynxBaseUI child, int index) {
    child.mParent = this;
    mChildren.add(index, child);
    if (mView != null && child instanceof LynxUI && ((LynxUI<?>) child).getView() != null) {
      mView.addView(((LynxUI<?>) child).getView(), index);
    }
  }

  public void removeChild(LynxBaseUI child) {
    if (mChildren.remove(child)) {
      child.mParent = null;
      if (mView != null && child instanceof LynxUI) {
        View view = ((LynxUI<?>) child).getView();
        if (view != null) {
          mView.removeView(view);
        }
      }
    }
  }

  public int getChildCount() {
    return mChildren.size();
  }

  public LynxBaseUI getChildAt(int index) {
    return mChildren.get(index);
  }
}
