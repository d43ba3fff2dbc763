// Stand-in for the Lynx engine's (renamed com.zenlafen) Behavior: a custom element tag (see a_2).
package com.zenlafen.tasm.behavior;

public class Behavior extends a_2 {
  public Behavior(String name) {
    super(name);
  }

  public Behavior(String name, boolean flatten, boolean createAsync) {
    super(name, flatten, createAsync);
  }
}
