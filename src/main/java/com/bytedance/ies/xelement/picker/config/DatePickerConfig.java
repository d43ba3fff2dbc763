package com.bytedance.ies.xelement.picker.config;

import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.listener.DateChangeListener;

import java.util.Calendar;

/**
 * A date or time picker's config: which wheels show (year, month, day in [fields]; hour, minute,
 * second in [timeFields]), the range and the date first selected.
 */
public class DatePickerConfig extends PickerConfig {
  public LocalizeAdapter localizeAdapter;
  public DateChangeListener changeListener;
  public boolean[] fields;
  public boolean[] timeFields;
  public String separator;
  public Calendar startDate;
  public Calendar endDate;
  public Calendar defaultDate;
}
