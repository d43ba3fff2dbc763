// Stand-in for the Lynx engine's (renamed com.zenlafen) ResourceResponse: a loaded resource (bytes or
// a stream) or its error.
package com.zenlafen.tasm.provider;

import java.io.InputStream;

public class ResourceResponse {
  private final Object data;
  private final int statusCode;
  private final String errorMessage;

  public ResourceResponse(Object data, int statusCode, String errorMessage) {
    this.data = data;
    this.statusCode = statusCode;
    this.errorMessage = errorMessage;
  }

  public static ResourceResponse success(Object data) {
    return new ResourceResponse(data, 200, null);
  }

  public static ResourceResponse failed(int statusCode, String errorMessage) {
    return new ResourceResponse(null, statusCode, errorMessage);
  }

  public Object getData() {
    return data;
  }

  public InputStream getInputStream() {
    return data instanceof InputStream ? (InputStream) data : null;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public boolean isSuccess() {
    return errorMessage == null && data != null;
  }
}
