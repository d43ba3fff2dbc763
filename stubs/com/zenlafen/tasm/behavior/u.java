// Stand-in for a Lynx engine (renamed com.zenlafen) UI hook (behavior.u): b() runs once the element's
// UI is attached to its parent.
package com.zenlafen.tasm.behavior;

public interface u {
  void b();
}
