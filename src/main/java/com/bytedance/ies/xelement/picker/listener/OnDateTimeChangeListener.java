package com.bytedance.ies.xelement.picker.listener;

/** Told after the time wheels have settled on a new time. */
public interface OnDateTimeChangeListener {
  void onTimeChanged();
}
