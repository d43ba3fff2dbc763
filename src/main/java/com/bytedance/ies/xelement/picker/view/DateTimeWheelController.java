/*
 * Keeps three wheels for hour, minute and second inside a time-of-day range and tracks the chosen
 * time. Calendars are moved onto one base date, 1 January 2000, and a range whose end lies before
 * its start has its end put on the next day so that it spans midnight. setSelectedTime and the
 * wheel listeners installed by setTimeRange both go through updateWheels. updateWheels clamps the
 * time into the range, rebuilds each wheel's values, moves the wheels and stores the result in
 * selectedTime. Scrolling changes the time only once setTimeRange has run, and each such change
 * then notifies the change listener.
 */
package com.bytedance.ies.xelement.picker.view;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ies.xelement.localize.LocalizeAdapter;
import com.bytedance.ies.xelement.picker.R;
import com.bytedance.ies.xelement.picker.data.CircularRangeSource;
import com.bytedance.ies.xelement.picker.data.IntRangeSource;

import java.util.Calendar;

public class DateTimeWheelController {

    private WheelView hourWheel;

    private WheelView minuteWheel;

    private WheelView secondWheel;

    /**
     * The default bounds, 00:00:00 and 23:59:59 on the base date, cover one whole day until
     * setTimeRange replaces them.
     */
    private Calendar minTime = createTime(0, 0, 0);

    private Calendar maxTime = createTime(23, 59, 59);

    /**
     * Starts as the current time of day on the base date; updateWheels replaces it and the
     * listeners edit it in place.
     */
    private Calendar selectedTime = resetToBaseDate(Calendar.getInstance());

    private com.bytedance.ies.xelement.picker.listener.OnDateTimeChangeListener changeListener;

    private View rootView;

    /**
     * Flags in hour, minute, second order, as passed to the constructor.
     */
    private boolean[] enabledTypes;

    private int textSize;

    /**
     * Finds the three wheels inside view by id and gives each the localize adapter and gravity.
     * type must hold exactly three flags, for hour, minute and second; a false flag hides that
     * wheel with GONE, so it takes no space.
     */
    public DateTimeWheelController(View view, boolean[] type, int gravity, int textSize, LocalizeAdapter localizeAdapter) {
        MethodCollector.i(31022);
        rootView = view;
        this.textSize = textSize;

        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);
        secondWheel = (WheelView) rootView.findViewById(R.id.second);

        hourWheel.setLocalizeAdapter(localizeAdapter);
        minuteWheel.setLocalizeAdapter(localizeAdapter);
        secondWheel.setLocalizeAdapter(localizeAdapter);

        hourWheel.setGravity(gravity);
        minuteWheel.setGravity(gravity);
        secondWheel.setGravity(gravity);

        // The check runs after the wheels have been set up, so they are already changed when the
        // exception is thrown.
        if (type.length != 3) {
            IllegalArgumentException exception = new IllegalArgumentException("type[] length is not 3");
            // The numbered call made on entry is matched on every exit path, including this throw.
            MethodCollector.o(31022);
            throw exception;
        }

        enabledTypes = type;
        hourWheel.setVisibility(type[0] ? View.VISIBLE : View.GONE);
        minuteWheel.setVisibility(type[1] ? View.VISIBLE : View.GONE);
        secondWheel.setVisibility(type[2] ? View.VISIBLE : View.GONE);
        applyTextSize();
        MethodCollector.o(31022);
    }

    /**
     * Builds a time on the same base date that resetToBaseDate uses, so its timestamp compares
     * directly with any reset calendar.
     */
    private static Calendar createTime(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, Calendar.JANUARY, 1, hour, minute, second);
        return calendar;
    }

    /**
     * Uses the size stored by the constructor for every wheel.
     */
    private void applyTextSize() {
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
    }

    /**
     * 核心方法：根据目标时间更新三个滚轮的 adapter 和索引
     */
    private void updateWheels(Calendar target) {
        MethodCollector.i(31234);
        // An out-of-range time becomes a copy of the bound, not the bound itself, because
        // selectedTime is later edited in place by the listeners and would otherwise move the
        // range. An in-range target is kept as the same object.
        Calendar validCalendar;
        if (target.getTimeInMillis() < minTime.getTimeInMillis()) {
            validCalendar = copyCalendar(minTime);
        } else if (target.getTimeInMillis() > maxTime.getTimeInMillis()) {
            validCalendar = copyCalendar(maxTime);
        } else {
            validCalendar = target;
        }

        int hour = validCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = validCalendar.get(Calendar.MINUTE);
        int second = validCalendar.get(Calendar.SECOND);

        int minHour = minTime.get(Calendar.HOUR_OF_DAY);
        int minMinute = minTime.get(Calendar.MINUTE);
        int minSecond = minTime.get(Calendar.SECOND);

        int maxHour = maxTime.get(Calendar.HOUR_OF_DAY);
        int maxMinute = maxTime.get(Calendar.MINUTE);
        int maxSecond = maxTime.get(Calendar.SECOND);

        // Each index is the value minus the first value of its wheel's source. For the range
        // 08:30:15–10:00:00 and the time 08:45:20, hours 8..10 give index 0. Being the first hour
        // on the first day, minutes 30..59 give 15. Minute 45 is not the first, so seconds 0..59
        // give 20.
        int hourIndex;
        int minuteIndex;
        int secondIndex;
        // ===== 小时列分静态窗口 / 动态窗口 =====
        // A range across midnight may start and end in the same hour; it takes the crossing branch.
        boolean firstDay = isOnFirstDay(validCalendar);
        // A range within one hour of one day narrows all three wheels; 14:05:10–14:05:50 gives
        // hours 14..14, minutes 5..5 and seconds 10..50.
        if (minHour == maxHour && isOnFirstDay(maxTime)) {
            hourWheel.setAdapter(new IntRangeSource(minHour, maxHour));
            hourIndex = (hour - minHour);

            minuteWheel.setAdapter(new IntRangeSource(minMinute, maxMinute));
            minuteIndex = (minute - minMinute);

            // With only one minute allowed, seconds run just between the two bounds.
            if (minMinute == maxMinute) {
                secondWheel.setAdapter(new IntRangeSource(minSecond, maxSecond));
                secondIndex = (second - minSecond);
            } else {
                // 秒的范围取决于当前分钟
                if (minute == minMinute) {
                    secondWheel.setAdapter(new IntRangeSource(minSecond, 59));
                    secondIndex = (second - minSecond);
                } else if (minute == maxMinute) {
                    secondWheel.setAdapter(new IntRangeSource(0, maxSecond));
                    secondIndex = (second);
                } else {
                    secondWheel.setAdapter(new IntRangeSource(0, 59));
                    secondIndex = (second);
                }
            }
        } else {
            // minHour below maxHour means a range inside one day, so hours ascend plainly.
            // Otherwise the range spans midnight, which includes equal hours on different days.
            if (minHour < maxHour) {
                hourWheel.setAdapter(new IntRangeSource(minHour, maxHour));
                hourIndex = (hour - minHour);
            } else {
                // 跨天，使用圆形 adapter
                hourWheel.setAdapter(new CircularRangeSource(minHour, maxHour, 24));
                // Hours after midnight come after the earlier ones: for 22:00–02:00, 01:00 on the
                // second day gives 1 − 22 + 24 = 3.
                hourIndex = (hour - minHour);
                if (!firstDay) hourIndex += 24;
            }

            // The day check matters because in a range spanning midnight the start hour can recur
            // on the second day. In 14:30–14:10, the time 14:05 on the second day must fall to the
            // maxHour branch and must not start its minutes at 30.
            if (hour == minHour && firstDay) {
                minuteWheel.setAdapter(new IntRangeSource(minMinute, 59));
                minuteIndex = (minute - minMinute);

                if (minute == minMinute) {
                    secondWheel.setAdapter(new IntRangeSource(minSecond, 59));
                    secondIndex = (second - minSecond);
                } else {
                    secondWheel.setAdapter(new IntRangeSource(0, 59));
                    secondIndex = (second);
                }
            } else if (hour == maxHour) {
                minuteWheel.setAdapter(new IntRangeSource(0, maxMinute));
                minuteIndex = (minute);

                if (minute == maxMinute) {
                    secondWheel.setAdapter(new IntRangeSource(0, maxSecond));
                    secondIndex = (second);
                } else {
                    secondWheel.setAdapter(new IntRangeSource(0, 59));
                    secondIndex = (second);
                }
            } else {
                minuteWheel.setAdapter(new IntRangeSource(0, 59));
                minuteIndex = (minute);

                secondWheel.setAdapter(new IntRangeSource(0, 59));
                secondIndex = (second);
            }
        }

        // The selection is stored before the wheels move; when the target was in range it is the
        // caller's own calendar object, not a copy.
        selectedTime = validCalendar;
        hourWheel.setCurrentIndex(hourIndex);
        minuteWheel.setCurrentIndex(minuteIndex);
        secondWheel.setCurrentIndex(secondIndex);
        MethodCollector.o(31234);
    }

    /**
     * True when the time is on the range's first day, where the wheels start at minTime's minute
     * and second.
     */
    private boolean isOnFirstDay(Calendar time) {
        // Only day of month is compared; times here sit on the base date or the day after, and
        // this tells those two apart.
        return time.get(Calendar.DAY_OF_MONTH) == minTime.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 将日期归一为统一基准日期，相同时分秒的时间戳相等，方便跨天计算。
     */
    private static Calendar resetToBaseDate(Calendar cal) {
        // Only year, month and day change; hour, minute, second and milliseconds stay, and the
        // given calendar itself is changed and returned.
        cal.set(2000, Calendar.JANUARY, 1);
        return cal;
    }

    private static Calendar copyCalendar(Calendar source) {
        // A separate instance with the same instant, so edits to it leave source as it was.
        Calendar copy = Calendar.getInstance();
        copy.setTimeInMillis(source.getTimeInMillis());
        return copy;
    }

    public Calendar getSelectedTime() {
        // The live object is returned: later scrolling may edit it in place or replace it, so a
        // caller needing a fixed value should copy it.
        return selectedTime;
    }

    /**
     * 设置选项之间的间距倍数
     */
    public void setLineSpacing(float lineSpacingMultiplier) {
        this.hourWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.minuteWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * 设置分割线的颜色
     */
    public void setDividerColor(int dividerColor) {
        this.hourWheel.setDividerColor(dividerColor);
        this.minuteWheel.setDividerColor(dividerColor);
        this.secondWheel.setDividerColor(dividerColor);
    }

    /**
     * 设置各滚轮文字的x偏移量
     */
    public void setTextXOffsets(int hourOffset, int minuteOffset, int secondOffset) {
        this.hourWheel.setTextXOffset(hourOffset);
        this.minuteWheel.setTextXOffset(minuteOffset);
        this.secondWheel.setTextXOffset(secondOffset);
    }

    /**
     * 时间数值变更监听器
     */
    public void setChangeListener(com.bytedance.ies.xelement.picker.listener.OnDateTimeChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    /**
     * 设置分割线的样式
     */
    public void setDividerType(WheelView.DividerType dividerType) {
        this.hourWheel.setDividerType(dividerType);
        this.minuteWheel.setDividerType(dividerType);
        this.secondWheel.setDividerType(dividerType);
    }

    /**
     * 设置单位标签文本
     *
     */
    public void setLabels(String hourLabel, String minuteLabel, String secondLabel) {
        // A null label leaves that wheel's existing label as it is.
        if (hourLabel != null) {
            this.hourWheel.setLabel(hourLabel);
        }
        if (minuteLabel != null) {
            this.minuteWheel.setLabel(minuteLabel);
        }
        if (secondLabel != null) {
            this.secondWheel.setLabel(secondLabel);
        }
    }

    /**
     * 设置选中时间
     */
    public void setSelectedTime(Calendar date) {
        // Does nothing while either bound is null. A null date means now. The caller's calendar is
        // moved onto the base date, or the following day when the range holds it there, in place.
        MethodCollector.i(31145);
        if (minTime == null || maxTime == null) {
            MethodCollector.o(31145);
            return;
        }
        if (date == null) {
            date = Calendar.getInstance();
        }
        resetToBaseDate(date);
        // A time before minTime may belong to the following day in a range spanning midnight. For
        // 22:00–02:00, 01:00 moves to the next day, because 01:00 there is not past 02:00. 12:00
        // stays, because the next day's 12:00 is past the end, and updateWheels then clamps it to
        // 22:00.
        if (date.getTimeInMillis() < minTime.getTimeInMillis()) {
            Calendar nextDay = copyCalendar(date);
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            if (nextDay.getTimeInMillis() <= maxTime.getTimeInMillis()) {
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        updateWheels(date);
        MethodCollector.o(31145);
    }

    /**
     * 设置可选范围。
     * 自动识别是否跨天。
     */
    public void setTimeRange(Calendar startTime, Calendar endTime) {
        MethodCollector.i(31077);
        // A null bound means now. Both bounds are moved onto the base date in place, so the
        // caller's calendars become the range itself.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        if (endTime == null) {
            endTime = Calendar.getInstance();
        }
        startTime = resetToBaseDate(startTime);
        endTime = resetToBaseDate(endTime);

        // A start later than the end marks a range across midnight: 22:00 to 02:00 puts the end on
        // 2 January. Equal times stay as a one-instant range.
        if (startTime.getTimeInMillis() > endTime.getTimeInMillis()) {
            endTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        // setTimeRange does not call updateWheels, so these sources stay until setSelectedTime or
        // a wheel selection rebuilds them.
        hourWheel.setAdapter(new CircularRangeSource(startTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.HOUR_OF_DAY), 24));
        minuteWheel.setAdapter(new IntRangeSource(0, 59));
        secondWheel.setAdapter(new IntRangeSource(0, 59));

        // The listeners read minTime when they fire, and each call replaces them, so a later
        // setTimeRange takes effect for scrolling.
        minTime = startTime;
        maxTime = endTime;

        hourWheel.setOnItemSelectedListener(new com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // selectedTime is moved back onto the base date in place before the new hour is
                // set, so a time on the second day starts again from day one. The item index
                // counts up from minHour and wraps past 23: in a 22:00–02:00 range, item 3 gives
                // 25, which becomes hour 1 on the next day.
                Calendar calendar = resetToBaseDate(selectedTime);
                int minH = minTime.get(Calendar.HOUR_OF_DAY);
                int climb = hourWheel.getCurrentItem() + minH;

                if (climb >= 24) {
                    climb -= 24;
                    calendar.set(Calendar.HOUR_OF_DAY, climb);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, climb);
                }
                updateWheels(calendar);
                if (changeListener != null) {
                    changeListener.onTimeChanged();
                }
            }
        });

        minuteWheel.setOnItemSelectedListener(new com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Calendar calendar = selectedTime;
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minHour = minTime.get(Calendar.HOUR_OF_DAY);
                int minMinute = minTime.get(Calendar.MINUTE);
                // Only the first hour on the first day has a minute source starting at minMinute,
                // so only there is the item an offset: with a start of 08:30, item 5 means minute
                // 35. updateWheels then clamps, so seconds left below minSecond on the first
                // minute snap the time to minTime.
                if (minHour == hour && isOnFirstDay(calendar)) {
                    calendar.set(Calendar.MINUTE, minMinute + minuteWheel.getCurrentItem());
                } else {
                    calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
                }

                updateWheels(calendar);
                if (changeListener != null) {
                    changeListener.onTimeChanged();
                }
            }
        });

        secondWheel.setOnItemSelectedListener(new com.bytedance.ies.xelement.picker.listener.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Calendar calendar = selectedTime;
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int minHour = minTime.get(Calendar.HOUR_OF_DAY);
                int minMinute = minTime.get(Calendar.MINUTE);
                int minSecond = minTime.get(Calendar.SECOND);
                // Seconds are offset by minSecond only at the very first minute on the first day,
                // matching the source updateWheels built there; elsewhere the item is the second
                // itself.
                if (minHour == hour && minute == minMinute && isOnFirstDay(calendar)) {
                    calendar.set(Calendar.SECOND, minSecond + secondWheel.getCurrentItem());
                } else {
                    calendar.set(Calendar.SECOND, secondWheel.getCurrentItem());
                }

                updateWheels(calendar);
                if (changeListener != null) {
                    changeListener.onTimeChanged();
                }
            }
        });
        MethodCollector.o(31077);
    }

    /**
     * 设置是否循环滚动
     *
     */
    public void setCyclic(boolean cyclic) {
        // Like the other style setters, this passes one value to every wheel, hidden or not.
        this.hourWheel.setCyclic(cyclic);
        this.minuteWheel.setCyclic(cyclic);
        this.secondWheel.setCyclic(cyclic);
    }

    /**
     * 设置分割线之间的文字的颜色
     */
    public void setTextColorCenter(int textColorCenter) {
        this.hourWheel.setTextColorCenter(textColorCenter);
        this.minuteWheel.setTextColorCenter(textColorCenter);
        this.secondWheel.setTextColorCenter(textColorCenter);
    }

    public void setCurved(boolean Curved) {
        this.hourWheel.setCurved(Curved);
        this.minuteWheel.setCurved(Curved);
        this.secondWheel.setCurved(Curved);
    }

    /**
     * 设置分割线以外文字的颜色
     */
    public void setTextColorOut(int textColorOut) {
        this.hourWheel.setTextColorOut(textColorOut);
        this.minuteWheel.setTextColorOut(textColorOut);
        this.secondWheel.setTextColorOut(textColorOut);
    }

    /**
     * 设置滚轮是否进行透明度渐变
     */
    public void setAlphaGradient(boolean isAlphaGradient) {
        this.hourWheel.setAlphaGradient(isAlphaGradient);
        this.minuteWheel.setAlphaGradient(isAlphaGradient);
        this.secondWheel.setAlphaGradient(isAlphaGradient);
    }

    /**
     * 设置滚轮可见的选项数
     */
    public void setItemsVisibleCount(int itemsVisibleCount) {
        this.hourWheel.setItemsVisibleCount(itemsVisibleCount);
        this.minuteWheel.setItemsVisibleCount(itemsVisibleCount);
        this.secondWheel.setItemsVisibleCount(itemsVisibleCount);
    }


}
