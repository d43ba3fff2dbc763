package com.bytedance.ies.xelement.picker.data;

/**
 * The values of one picker wheel: how many there are and the one at each index.
 */
public interface WheelDataSource {
  int getCount();

  Object getItem(int index);
}
