// Stand-in for the Lynx engine's (renamed com.zenlafen) AbsTemplateProvider (provider.b_2): loads a page's
// template by url for the engine.
package com.zenlafen.tasm.provider;

public abstract class b_2 {
  /** The answer of a template load. */
  public interface a_2 {
    void a(byte[] template);

    void a(String error);
  }

  public abstract void a(String url, a_2 callback);
}
