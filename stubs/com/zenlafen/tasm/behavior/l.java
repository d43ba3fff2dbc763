// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxContext under its obfuscated name (behavior.l).
package com.zenlafen.tasm.behavior;

import android.content.Context;

public class l extends LynxContext {
  public l(Context base) {
    super(base);
  }
}
