// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxGroup: pages that share one JS context.
package com.zenlafen.tasm;

public class LynxGroup {
  private final String name;
  private final String[] preloadScripts;
  private final boolean useProviderJsEnv;
  private final boolean enableCanvas;
  private final boolean enableDynamicV8;
  private final boolean enableCanvasOptimization;

  private LynxGroup(String name, String[] preloadScripts, boolean useProviderJsEnv, boolean enableCanvas,
      boolean enableDynamicV8, boolean enableCanvasOptimization) {
    this.name = name;
    this.preloadScripts = preloadScripts;
    this.useProviderJsEnv = useProviderJsEnv;
    this.enableCanvas = enableCanvas;
    this.enableDynamicV8 = enableDynamicV8;
    this.enableCanvasOptimization = enableCanvasOptimization;
  }

  public static LynxGroup Create(String name, String[] preloadScripts, boolean useProviderJsEnv,
      boolean enableCanvas, boolean enableDynamicV8) {
    return Create(name, preloadScripts, useProviderJsEnv, enableCanvas, enableDynamicV8, false);
  }

  public static LynxGroup Create(String name, String[] preloadScripts, boolean useProviderJsEnv,
      boolean enableCanvas, boolean enableDynamicV8, boolean enableCanvasOptimization) {
    return new LynxGroup(name, preloadScripts, useProviderJsEnv, enableCanvas, enableDynamicV8,
        enableCanvasOptimization);
  }

  public String getID() {
    return name;
  }

  public String[] getPreloadJSPaths() {
    return preloadScripts;
  }

  public boolean useProviderJsEnv() {
    return useProviderJsEnv;
  }

  /** Whether the group's pages have canvas. */
  public boolean g() {
    return enableCanvas;
  }

  public boolean enableCanvas() {
    return enableCanvas;
  }

  public boolean enableDynamicV8() {
    return enableDynamicV8;
  }

  public boolean enableCanvasOptimization() {
    return enableCanvasOptimization;
  }
}
