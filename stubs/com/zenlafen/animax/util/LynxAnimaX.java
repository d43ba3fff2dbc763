// Stand-in for the AnimaX player's (renamed com.zenlafen) entry: its init and the UI of the animax-view tag.
// The native animation player is not rebuilt: the tag shows an empty view.
package com.zenlafen.animax.util;

import android.content.Context;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.zenlafen.tasm.behavior.ui.view.UIView;

public class LynxAnimaX {
  private static final LynxAnimaX INSTANCE = new LynxAnimaX();
  private Context appContext;

  public static LynxAnimaX inst() {
    return INSTANCE;
  }

  public void init() {}

  public void init(Context context) {
    this.appContext = context.getApplicationContext();
  }

  public Context getAppContext() {
    return appContext;
  }

  public LynxUI<?> createUI(LynxContext context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
    return new UIView(context);
  }
}
