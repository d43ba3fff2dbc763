/*
 * Collects time picker settings and turns them into a TimePickerView, reusing DatePickerConfig for
 * the config. Setters write listeners and time field flags into the config and keep the range and
 * default times as strings. build derives a SimpleDateFormat pattern from the flags and separator,
 * parses the strings into Calendar values, fills any value still missing with a fixed default, and
 * passes the config to the view. All setters must run before build.
 */
package com.bytedance.ies.xelement.picker.builder;

import android.content.Context;

import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.config.DatePickerConfig;
import com.bytedance.ies.xelement.picker.config.PickerConfig;
import com.bytedance.ies.xelement.picker.listener.DateChangeListener;
import com.bytedance.ies.xelement.picker.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerBuilder extends PickerBuilder<TimePickerBuilder> {
  private DatePickerConfig config;
  private String startTime;
  private String endTime;
  private String defaultTime;
  private String separator = ":";

  public TimePickerBuilder(Context context) {
    config = new DatePickerConfig();
    config.context = context;
  }

  private String buildPattern() {
    // Without three flags the pattern is hours and minutes, such as "HH.mm" for separator ".".
    if (config.timeFields == null || config.timeFields.length != 3) {
      return "HH" + separator + "mm";
    }
    boolean drawHour = config.timeFields[0];
    boolean drawMinute = config.timeFields[1];
    boolean drawSecond = config.timeFields[2];
    // Separators go only between shown parts: flags {true, true, true} with ":" give "HH:mm:ss",
    // and flags {true, false, false} give "HH".
    StringBuilder patternBuilder = new StringBuilder();
    if (drawHour) {
      patternBuilder.append("HH");
      if (drawMinute || drawSecond) {
        patternBuilder.append(separator);
      }
    }
    if (drawMinute) {
      patternBuilder.append("mm");
      if (drawSecond) {
        patternBuilder.append(separator);
      }
    }
    if (drawSecond) {
      patternBuilder.append("ss");
    }
    return patternBuilder.toString();
  }

  public TimePickerBuilder setLocalizeAdapter(LocalizeAdapter localizeAdapter) {
    config.localizeAdapter = localizeAdapter;
    return this;
  }

  public TimePickerBuilder setChangeListener(DateChangeListener changeListener) {
    config.changeListener = changeListener;
    return this;
  }

  public TimePickerBuilder setTimeRange(String start, String end) {
    startTime = start;
    endTime = end;
    return this;
  }

  @Override
  PickerConfig getConfig() {
    return config;
  }

  public TimePickerBuilder setFields(String type) {
    if ("hour".equals(type)) {
      config.timeFields = new boolean[3];
      config.timeFields[0] = true;
    } else if ("minute".equals(type)) {
      config.timeFields = new boolean[3];
      config.timeFields[0] = true;
      config.timeFields[1] = true;
    } else if ("second".equals(type)) {
      config.timeFields = new boolean[3];
      config.timeFields[0] = true;
      config.timeFields[1] = true;
      config.timeFields[2] = true;
    } else {
      config.timeFields = new boolean[3];
      config.timeFields[0] = true;
      config.timeFields[1] = true;
    }
    return this;
  }

  public TimePickerView build() {
    config.separator = separator;
    String pattern = buildPattern();
    SimpleDateFormat dateFormat;
    try {
      dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    } catch (Exception e) {
      if (startTime != null) {
        startTime = startTime.replace(separator, ":");
      }
      if (endTime != null) {
        endTime = endTime.replace(separator, ":");
      }
      if (defaultTime != null) {
        defaultTime = defaultTime.replace(separator, ":");
      }
      separator = ":";
      String newPattern = buildPattern();
      dateFormat = new SimpleDateFormat(newPattern, Locale.getDefault());
    }
    if (startTime != null) {
      try {
        // The pattern has no date part, so the parsed Date falls on 1 January 1970 in the default
        // zone. An unparsable string is ignored.
        Date time = dateFormat.parse(startTime);
        config.startDate = Calendar.getInstance();
        config.startDate.setTime(time);
      } catch (ParseException e) {
      }
    }

    // With no parsed start the range begins at 00:00:00 on 1 January 2000. Calendar months count
    // from 0, and the millisecond field keeps its value from getInstance.
    if (config.startDate == null) {
      config.startDate = Calendar.getInstance();
      config.startDate.set(2000, 0, 1, 0, 0, 0);
    }

    if (endTime != null) {
      try {
        Date time = dateFormat.parse(endTime);
        config.endDate = Calendar.getInstance();
        long timeInMillis = time.getTime();
        config.endDate.setTimeInMillis(timeInMillis);
      } catch (ParseException e) {
      }
    }

    // Likewise a missing end becomes 23:59:59 on 1 January 2000, so the default range spans one
    // whole day.
    if (config.endDate == null) {
      config.endDate = Calendar.getInstance();
      config.endDate.set(2000, 0, 1, 23, 59, 59);
    }

    if (defaultTime != null) {
      try {
        Date time = dateFormat.parse(defaultTime);
        config.defaultDate = Calendar.getInstance();
        config.defaultDate.setTime(time);
      } catch (ParseException e) {
      }
    }

    // A missing or unparsable default selects the current date and time.
    if (config.defaultDate == null) {
      config.defaultDate = Calendar.getInstance();
    }

    TimePickerView view = new TimePickerView(config);
    return view;
  }

  public TimePickerBuilder setSeparator(String separator) {
    // A null separator maps to ":", the value build falls back to.
    if (separator == null) {
      separator = ":";
    }
    this.separator = separator;
    return this;
  }

  public TimePickerBuilder setDefaultTime(String defaultTime) {
    this.defaultTime = defaultTime;
    return this;
  }
}
