// Stand-in for the Lynx engine's (renamed com.zenlafen) resource-service response (service.PlayerSurfaceHolder):
// a fetched resource as a file path or bytes, or its error.
package com.zenlafen.tasm.service;

public class PlayerSurfaceHolder {
  private final String filePath;
  private final byte[] bytes;
  private final String errorMessage;

  public PlayerSurfaceHolder(String filePath, byte[] bytes, String errorMessage) {
    this.filePath = filePath;
    this.bytes = bytes;
    this.errorMessage = errorMessage;
  }

  public boolean isSuccess() {
    return errorMessage == null;
  }

  public String getFilePath() {
    return filePath;
  }

  public byte[] provideBytes() {
    return bytes;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
