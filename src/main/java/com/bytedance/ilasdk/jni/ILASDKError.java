/*
 * Maps the native SDK's integer status codes to enum constants: 0 for success, negative codes for
 * most failures and a few positive codes. swigValue gives the code, and swigToEnum turns a code
 * returned from native code back into a constant.
 */
package com.bytedance.ilasdk.jni;

public enum ILASDKError {
  kILASucc(0),
  kILAScanStateError(-1000),
  kILAScanDecodeError(-1001),
  kILAScanCVError(-1002),
  kILAScanExtraError(-1003),
  kILAAssetIdsEmpty(-1004),
  kILAModelDownloading(-1005),
  kILAModelDownloadSuccess(-1006),
  kILAModelDownloadFailure(-1007),
  kILAModelInvalidate(-1008),
  kILADBOpInvalidate(-1009),
  kILAAssetTypeUnsupport(-1010),
  kILAModelTypeInvalidate(-1011),
  kILATaskDelegateInvalidate(-1012),
  kILAInputAssetEmpty(-1013),
  kILAScanInitContextError(-1014),
  kILAScanCVDataError(-1015),
  kILAAggregateKeyAlreadyExist(-1016),
  kILADBDeleteFail(-1100),
  kILADBQueryCVResultEmpty(-1101),
  kILACBScanStop(-1200),
  kILANetworkFailed(-1400),
  kILAScanTaskCancel(-1500),
  kILAAddrDisable(-1600),
  kILAAddrMgrNull(-1601),
  kILAAPIDeprecated(-1700),
  kILAAndroidLoadSoFailed(20001),
  kILAAndroidScanNullPtr(20002),
  kILAAndroidSearchNullPtr(20003);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index fast path works only where a code equals its ordinal, here just kILASucc at 0. For
   * -1007 the range check fails and the scan finds kILAModelDownloadFailure. For 5, index 5 holds
   * -1004, so the scan runs, finds nothing and throws.
   */
  public static ILASDKError swigToEnum(int swigValue) {
    ILASDKError[] swigValues = ILASDKError.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ILASDKError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ILASDKError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ILASDKError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ILASDKError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ILASDKError(ILASDKError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors cannot read the enum's own static
   * fields. The int constructor sets it to value+1, but no constant here uses the no-argument
   * constructor that reads it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
