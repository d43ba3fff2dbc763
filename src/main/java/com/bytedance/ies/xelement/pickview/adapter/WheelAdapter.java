package com.bytedance.ies.xelement.pickview.adapter;

/**
 * The items of one pick-view wheel: how many there are and the one at each index.
 */
public interface WheelAdapter {
  int getItemCount();

  Object getItem(int index);
}
