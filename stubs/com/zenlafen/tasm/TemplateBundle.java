// Stand-in for the Lynx engine's (renamed com.zenlafen) TemplateBundle: a page's template, decoded once
// and kept for later renders. The native decoder is not here, so it keeps the template's bytes.
package com.zenlafen.tasm;

public class TemplateBundle {
  private final byte[] template;
  private String codeCacheKey;
  private boolean codeCacheEnabled;

  private TemplateBundle(byte[] template) {
    this.template = template;
  }

  /** The bundle of a template's bytes; a null template gives none. */
  public static TemplateBundle a(byte[] template) {
    return template == null ? null : new TemplateBundle(template);
  }

  /** Whether the bundle holds a template. */
  public boolean hasTemplate() {
    return template.length > 0;
  }

  /** The extra info that the template carries; the native decoder is not here, so none is read. */
  public java.util.Map<String, Object> a() {
    return null;
  }

  /** Asks for the template's code cache under the key. */
  public void a(String key, boolean enabled) {
    this.codeCacheKey = key;
    this.codeCacheEnabled = enabled;
  }

  public byte[] getTemplate() {
    return template;
  }

  public String getCodeCacheKey() {
    return codeCacheKey;
  }

  public boolean isCodeCacheEnabled() {
    return codeCacheEnabled;
  }
}
