package com.bytedance.ies.xelement.picker.listener;

import java.util.Calendar;

/** Told of the date (or time of day) a date or time picker settles on. */
public interface DateChangeListener {
  void onChange(Calendar selected);
}
