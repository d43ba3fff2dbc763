/*
 * Mirrors a native festival enumeration: each constant carries the integer used on the native
 * side, and swigToEnum maps an integer back to a constant. All fifteen constants use the
 * no-argument constructor, so their values run 0 to 14 in declaration order.
 */
package com.bytedance.ilasdk.jni;

public enum SearchFestivalType {
  SearchFestivalTypeDefault,
  SearchFestivalTypeTheSpring,
  SearchFestivalTypeTheLantern,
  SearchFestivalTypeTheValentines,
  SearchFestivalTypeTheWoman,
  SearchFestivalTypeTheTombSweeping,
  SearchFestivalTypeTheLabour,
  SearchFestivalTypeTheChildren,
  SearchFestivalTypeTheDragonBoat,
  SearchFestivalTypeTheQiXi,
  SearchFestivalTypeTheMidAutumn,
  SearchFestivalTypeTheNewYear,
  SearchFestivalTypeTheTeacher,
  SearchFestivalTypeTheNational,
  SearchFestivalTypeTheHalloween;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot at the value first and falls back to a scan; for example 14 hits slot 14,
   * SearchFestivalTypeTheHalloween, while 15 fails both and throws.
   */
  public static SearchFestivalType swigToEnum(int swigValue) {
    SearchFestivalType[] swigValues = SearchFestivalType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SearchFestivalType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SearchFestivalType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SearchFestivalType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SearchFestivalType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SearchFestivalType(SearchFestivalType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
