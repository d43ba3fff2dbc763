// Stand-in for the Lynx engine's (renamed com.zenlafen) ResourceRequest: a resource asked for by url.
package com.zenlafen.tasm.provider;

public class ResourceRequest {
  private final String url;
  private final Object params;

  public ResourceRequest(String url, Object params) {
    this.url = url;
    this.params = params;
  }

  public String getUrl() {
    return url;
  }

  public Object getParams() {
    return params;
  }
}
