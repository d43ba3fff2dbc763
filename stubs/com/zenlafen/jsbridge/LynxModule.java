// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxModule: a Java module that a page's JS calls.
package com.zenlafen.jsbridge;

import android.content.Context;

public abstract class LynxModule {
  protected Context mContext;
  protected Object mParam;

  public LynxModule(Context context) {
    this.mContext = context;
  }

  public LynxModule(Context context, Object param) {
    this.mContext = context;
    this.mParam = param;
  }

  public void destroy() {}
}
