package com.bytedance.ies.xelement.picker.listener;

/** Told of the index a wheel settles on after a drag. */
public interface OnWheelItemSelectedListener {
  void onItemSelected(int index);
}
