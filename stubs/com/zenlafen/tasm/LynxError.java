// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxError: an error of a page, by code (c()).
package com.zenlafen.tasm;

public class LynxError {
  private final int code;
  private final String message;

  public LynxError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int c() {
    return code;
  }

  public String getMsg() {
    return message;
  }

  @Override
  public String toString() {
    return "{\"code\":" + code + ",\"msg\":\"" + message + "\"}";
  }
}
