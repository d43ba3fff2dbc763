// Stand-in for the Lynx engine's (renamed com.zenlafen) NavigationModule: the JS module of page navigation.
package com.zenlafen.tasm.navigator;

import android.content.Context;
import com.zenlafen.jsbridge.LynxModule;

public class NavigationModule extends LynxModule {
  public static final String NAME = "NavigationModule";

  public NavigationModule(Context context) {
    super(context);
  }
}
