package com.bytedance.ies.xelement.picker.config;

import android.content.Context;

import com.bytedance.ies.xelement.picker.listener.SelectionListener;

/**
 * What a picker builder collects for the view it builds.
 */
public class PickerConfig {
  public Context context;
  public int defaultIndex;
  public SelectionListener selectionListener;
  public String title;
  public int maxVisible;
  /** Rows each wheel shows; 0 keeps the wheel's own count. */
  public int visibleCount;
  public int padding;
}
