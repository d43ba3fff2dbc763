// Stand-in for the Lynx engine's (renamed com.zenlafen) Behavior under its obfuscated name (behavior.a_2):
// one custom element tag, with the factories of its layout node and its UI.
package com.zenlafen.tasm.behavior;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.ui.LynxUI;

public class a_2 {
  private final String name;
  private final boolean flatten;
  private final boolean createAsync;

  public a_2(String name) {
    this(name, false, false);
  }

  public a_2(String name, boolean flatten, boolean createAsync) {
    this.name = name;
    this.flatten = flatten;
    this.createAsync = createAsync;
  }

  public String getName() {
    return name;
  }

  public boolean supportUIFlatten() {
    return flatten;
  }

  public boolean supportCreateAsync() {
    return createAsync;
  }

  /** The layout node of the tag; a tag that lays out as a plain box has none. */
  public ShadowNode a() {
    return createShadowNode();
  }

  public ShadowNode createShadowNode() {
    return null;
  }

  /** The UI of the tag for the page's context; a tag with only a layout node has none. */
  public LynxUI a(l context) {
    return a((LynxContext) context);
  }

  public LynxUI a(LynxContext context) {
    return createUI(context);
  }

  public LynxUI createUI(LynxContext context) {
    return null;
  }
}
