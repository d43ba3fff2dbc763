/*
 * Exposes a list of strings as wheel items, keeping the given list itself, so later changes to
 * that list change the count and the items.
 */
package com.bytedance.ies.xelement.picker.data;

import java.util.List;

/**
 * 字符串列表数据源
 */
public class ListDataSource implements WheelDataSource {
  private List<String> items;

  public ListDataSource(List<String> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }


  public String getString(int index) {
    // Out-of-range indexes yield an empty string rather than throwing.
    if (index >= 0 && index < items.size()) {
      return items.get(index);
    }
    return "";
  }

  @Override
  public Object getItem(int index) {
    return getString(index);
  }
}
