/*
 * Supplies wheel values that count upward from start and wrap modulo period, so a range can cross
 * the wrap point. A zero period is refused because the modulo would divide by zero.
 */
package com.bytedance.ies.xelement.picker.data;

/**
 * 范围整数可以循环数据源
 */
public class CircularRangeSource implements WheelDataSource {
  private int period;
  private int start;
  private int end;

  public CircularRangeSource(int start, int end, int period) {
    if (period == 0) {
      throw new IllegalArgumentException("period can not be zero");
    }
    this.period = period;
    this.start = start;
    // An end at or before start is moved one period ahead: start 22, end 2, period 24 gives end
    // 26, five items, and values 22, 23, 0, 1, 2.
    if (end <= start) {
      end += period;
    }
    this.end = end;
  }

  @Override
  public int getCount() {
    return end - start + 1;
  }

  public Integer getValue(int index) {
    // Indexes outside 0 to getCount minus one yield 0.
    if (index >= 0 && index < getCount()) {
      return (start + index) % period;
    }
    return 0;
  }

  @Override
  public Object getItem(int index) {
    return getValue(index);
  }
}
