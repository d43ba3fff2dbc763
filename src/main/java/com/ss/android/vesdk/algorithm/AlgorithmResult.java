/*
 * Base record for algorithm outputs. It holds a numeric result type taken from the TYPE_
 * constants, a return code that stays 0 until set, and an optional reason string that stays null
 * until set.
 */
package com.ss.android.vesdk.algorithm;

public class AlgorithmResult {

  public static final int TYPE_QR_SCAN = 0;
  public static final int TYPE_OBJECT_SCAN = 1;
  public static final int TYPE_DETECT_SCAN = 2;
  public static final int TYPE_FACE_DETECT_SCAN = 3;
  private String reason;
  private int retCode = 0;
  /**
   * Protected so that subclasses can fix their type in a constructor, as ObjectScanResult does
   * with TYPE_OBJECT_SCAN.
   */
  protected int type;

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getReason() {
    return reason;
  }

  public int getRetCode() {
    return retCode;
  }
}
