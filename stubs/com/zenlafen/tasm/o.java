// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxViewBuilder under its obfuscated name (tasm.o):
// the settings a LynxView is built with. The renderer is not rebuilt, so the settings are kept for the view.
package com.zenlafen.tasm;

import com.zenlafen.tasm.behavior.a_2;
import com.zenlafen.tasm.component.DynamicComponentFetcher;
import com.zenlafen.tasm.provider.LynxResourceProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class o {
  /** A JS module the page may call: its class and the parameter it is built with. */
  public static final class ModuleEntry {
    public final Class<?> moduleClass;
    public final Object param;

    ModuleEntry(Class<?> moduleClass, Object param) {
      this.moduleClass = moduleClass;
      this.param = param;
    }
  }

  LynxGroup group;
  int widthMeasureSpec;
  int heightMeasureSpec;
  int screenWidth;
  int screenHeight;
  float fontScale = 1f;
  boolean asyncRender;
  ThreadStrategyForRendering threadStrategy = ThreadStrategyForRendering.ALL_ON_UI;
  final Map<String, ModuleEntry> modules = new LinkedHashMap<>();
  final List<a_2> behaviors = new ArrayList<>();
  final Map<String, LynxResourceProvider> resourceProviders = new HashMap<>();
  DynamicComponentFetcher componentFetcher;
  int uiRunningMode;
  boolean layoutSafepoint;
  boolean autoExpose = true;
  boolean pendingJsTask;
  boolean codeCache;
  String codeCacheUrl;
  boolean jsRuntime = true;

  public o a(LynxGroup group) {
    this.group = group;
    return this;
  }

  public o a(int widthMeasureSpec, int heightMeasureSpec) {
    this.widthMeasureSpec = widthMeasureSpec;
    this.heightMeasureSpec = heightMeasureSpec;
    return this;
  }

  /** The screen size the page lays out for. */
  public o b(int width, int height) {
    this.screenWidth = width;
    this.screenHeight = height;
    return this;
  }

  public o a(String name, Class<?> moduleClass, Object param) {
    if (moduleClass != null) {
      modules.put(name, new ModuleEntry(moduleClass, param));
    }
    return this;
  }

  public o a(List<? extends a_2> behaviors) {
    this.behaviors.addAll(behaviors);
    return this;
  }

  public o a(float fontScale) {
    this.fontScale = fontScale;
    return this;
  }

  public o a(DynamicComponentFetcher fetcher) {
    this.componentFetcher = fetcher;
    return this;
  }

  public o a(String kind, LynxResourceProvider provider) {
    resourceProviders.put(kind, provider);
    return this;
  }

  public o c(int uiRunningMode) {
    this.uiRunningMode = uiRunningMode;
    return this;
  }

  public o b(boolean asyncRender) {
    this.asyncRender = asyncRender;
    return this;
  }

  public o a(ThreadStrategyForRendering strategy) {
    this.threadStrategy = strategy;
    return this;
  }

  public o d(boolean enable) {
    this.layoutSafepoint = enable;
    return this;
  }

  public o e(boolean enable) {
    this.autoExpose = enable;
    return this;
  }

  public o f(boolean enable) {
    this.pendingJsTask = enable;
    return this;
  }

  public o a(boolean enableCodeCache) {
    this.codeCache = enableCodeCache;
    return this;
  }

  public o a(String codeCacheUrl) {
    this.codeCacheUrl = codeCacheUrl;
    return this;
  }

  public o g(boolean enable) {
    this.jsRuntime = enable;
    return this;
  }

  public Map<String, ModuleEntry> getModules() {
    return modules;
  }

  public List<a_2> getBehaviors() {
    return behaviors;
  }

  public LynxGroup getGroup() {
    return group;
  }

  public ThreadStrategyForRendering getThreadStrategy() {
    return threadStrategy;
  }

  public LynxView a(android.content.Context context) {
    return new LynxView(context, this);
  }
}
