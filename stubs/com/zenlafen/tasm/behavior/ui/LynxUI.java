// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxUI: an element shown by an Android view.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

public abstract class LynxUI<T extends View> extends LynxBaseUI {
  protected T mView;

  public LynxUI(Context context) {
    super(context);
    initialize();
  }

  @SuppressWarnings("unchecked")
  protected void initialize() {
    mView = (T) createView(mContext);
  }

  /** The element's view; a(Context) builds it unless a subclass builds it here. */
  protected View createView(Context context) {
    return a(context);
  }

  protected T a(Context context) {
    return null;
  }

  public T getView() {
    return mView;
  }

  @Override
  public void onLayoutUpdated() {
    if (mView != null) {
      mView.layout(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
    }
  }
}
