// Stand-in for the Lynx engine's (renamed com.zenlafen) ThreadStrategyForRendering: which threads a page renders on.
package com.zenlafen.tasm;

public enum ThreadStrategyForRendering {
  ALL_ON_UI(0),
  MOST_ON_TASM(1),
  PART_ON_LAYOUT(2),
  MULTI_THREADS(3);

  private final int id;

  ThreadStrategyForRendering(int id) {
    this.id = id;
  }

  public int id() {
    return id;
  }
}
