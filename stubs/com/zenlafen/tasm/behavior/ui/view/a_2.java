// Stand-in for the Lynx engine's (renamed com.zenlafen) AndroidView under its obfuscated name (ui.view.a_2):
// the plain view group that a view element shows.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
  public a_2(Context context) {
    super(context);
  }
}
