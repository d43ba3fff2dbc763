package com.bytedance.ies.xelement.picker.listener;

import java.util.List;

/** Told of a list picker's selected index in each column once a wheel settles. */
public interface ListChangeListener {
  void onChange(List<Integer> indexes);
}
