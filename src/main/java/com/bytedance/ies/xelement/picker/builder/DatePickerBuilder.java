/*
 * Collects date picker settings and turns them into a DatePickerView. Setters write listeners and
 * field flags straight into one DatePickerConfig, while the range and default dates are kept as
 * strings. build derives a SimpleDateFormat pattern from the field flags and separator, parses
 * those strings into Calendar values on the config, and hands the config to the view. Because
 * build reads the strings and separator only at that moment, every setter must run before it.
 */
package com.bytedance.ies.xelement.picker.builder;

import android.content.Context;

import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.config.DatePickerConfig;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.DateChangeListener;
import com.bytedance.ies.xelement.picker.view.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerBuilder extends PickerBuilder<DatePickerBuilder> {
  private DatePickerConfig config;
  private String startDate;
  private String endDate;
  private String defaultDate;
  private String separator = "-";

  public DatePickerBuilder(Context context) {
    config = new DatePickerConfig();
    config.context = context;
  }

  private String buildPattern() {
    // A missing or wrongly sized flag array means a full date; with separator "/" this gives
    // "yyyy/MM/dd".
    if (config.fields == null || config.fields.length != 3) {
      return "yyyy" + separator + "MM" + separator + "dd";
    }
    boolean drawYear = config.fields[0];
    boolean drawMonth = config.fields[1];
    boolean drawDay = config.fields[2];
    // A separator is added only between two shown parts, so flags {true, true, false} with "-"
    // give "yyyy-MM" and no trailing separator.
    StringBuilder patternBuilder = new StringBuilder();
    if (drawYear) {
      patternBuilder.append("yyyy");
      if (drawMonth || drawDay) {
        patternBuilder.append(separator);
      }
    }
    if (drawMonth) {
      patternBuilder.append("MM");
      if (drawDay) {
        patternBuilder.append(separator);
      }
    }
    if (drawDay) {
      patternBuilder.append("dd");
    }
    return patternBuilder.toString();
  }

  public DatePickerBuilder setLocalizeAdapter(LocalizeAdapter localizeAdapter) {
    config.localizeAdapter = localizeAdapter;
    return this;
  }

  public DatePickerBuilder setChangeListener(DateChangeListener changeListener) {
    config.changeListener = changeListener;
    return this;
  }

  public DatePickerBuilder setDateRange(String start, String end) {
    startDate = start;
    endDate = end;
    return this;
  }

  @Override
  PickerConfig getConfig() {
    return config;
  }

  public DatePickerBuilder setFields(String type) {
    if ("year".equals(type)) {
      config.fields = new boolean[3];
      config.fields[0] = true;
    } else if ("month".equals(type)) {
      config.fields = new boolean[3];
      config.fields[0] = true;
      config.fields[1] = true;
    } else if ("day".equals(type)) {
      config.fields = new boolean[3];
      config.fields[0] = true;
      config.fields[1] = true;
      config.fields[2] = true;
    } else {
      config.timeFields = new boolean[3];
      config.timeFields[0] = true;
      config.timeFields[1] = true;
      config.timeFields[2] = true;
    }
    return this;
  }

  public DatePickerView build() {
    config.separator = separator;
    String pattern = buildPattern();
    SimpleDateFormat dateFormat;
    try {
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    } catch (Exception exception) {
      if (startDate != null) {
        startDate = startDate.replace(separator, "-");
      }
      if (endDate != null) {
        endDate = endDate.replace(separator, "-");
      }
      if (defaultDate != null) {
        defaultDate = defaultDate.replace(separator, "-");
      }
      separator = "-";
      String newPattern = buildPattern();
      dateFormat = new SimpleDateFormat(newPattern, Locale.getDefault());
    }
    if (startDate != null) {
      try {
        // A string that does not match the pattern is ignored and config.startDate keeps its
        // earlier value. A pattern with only a year, or only a year and month, parses to the first
        // day of that period at midnight in the default zone.
        Date date = dateFormat.parse(startDate);
        config.startDate = Calendar.getInstance();
        config.startDate.setTime(date);
      } catch (ParseException e) {
      }
    }
    if (endDate != null) {
      try {
        Date date = dateFormat.parse(endDate);
        config.endDate = Calendar.getInstance();
        config.endDate.setTime(date);
      } catch (ParseException e) {
      }
    }
    if (defaultDate != null) {
      try {
        Date date = dateFormat.parse(defaultDate);
        config.defaultDate = Calendar.getInstance();
        config.defaultDate.setTime(date);
      } catch (ParseException e) {
      }
    }

    DatePickerView view = new DatePickerView(config);
    return view;
  }

  public DatePickerBuilder setSeparator(String separator) {
    // A null separator maps to "-", the same value build falls back to.
    if (separator == null) {
      separator = "-";
    }
    this.separator = separator;
    return this;
  }

  public DatePickerBuilder setDefaultDate(String defaultDate) {
    this.defaultDate = defaultDate;
    return this;
  }
}
