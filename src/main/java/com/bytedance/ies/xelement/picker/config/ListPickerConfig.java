package com.bytedance.ies.xelement.picker.config;

import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.listener.ListChangeListener;
import com.bytedance.ies.xelement.picker.listener.ScrollListener;

import java.util.List;

/**
 * A list picker's config: one wheel for each list of options, each starting at its default index.
 */
public class ListPickerConfig extends PickerConfig {
  public LocalizeAdapter localizeAdapter;
  public ListChangeListener changeListener;
  public ScrollListener scrollListener;
  public List<List<String>> options;
  public List<Integer> defaultIndexes;
}
