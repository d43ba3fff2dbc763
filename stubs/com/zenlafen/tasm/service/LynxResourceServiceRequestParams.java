// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxResourceServiceRequestParams: how a resource is asked for.
package com.zenlafen.tasm.service;

public class LynxResourceServiceRequestParams {
  private String requestTag;

  public String getRequestTag() {
    return requestTag;
  }

  public void setRequestTag(String requestTag) {
    this.requestTag = requestTag;
  }
}
