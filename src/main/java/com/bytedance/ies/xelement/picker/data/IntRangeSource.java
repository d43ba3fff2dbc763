/*
 * Supplies the consecutive integers from start to end inclusive as wheel items; start 1 and end 12
 * give 12 items valued 1 to 12.
 */
package com.bytedance.ies.xelement.picker.data;

/**
 * 范围整数数据源
 */
public class IntRangeSource implements WheelDataSource {
  private int start;
  private int end;

  public IntRangeSource(int start, int end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public int getCount() {
    return end - start + 1;
  }


  public Integer getValue(int index) {
    // Out-of-range indexes yield 0. If end is below start the count is zero or negative and every
    // index yields 0.
    if (index >= 0 && index < getCount()) {
      return start + index;
    }
    return 0;
  }

  @Override
  public Object getItem(int index) {
    return getValue(index);
  }
}
