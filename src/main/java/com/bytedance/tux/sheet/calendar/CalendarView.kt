/*
 * Draws one month as a title over a seven-column day grid, marking today, a selected day or range
 * and disallowed days, and reports taps on allowed days. setMonth must run first: it fixes the
 * displayed month and layout, and setRange, setSelection and setToday keep only day numbers for
 * dates in that month. onMeasure sizes the height from the week count, onDraw walks the days, and
 * onTouchEvent maps a tap back through the same cell arithmetic.
 */
package com.bytedance.tux.sheet.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.tux.Tux
import com.bytedance.tux.util.TuxTextPaint
import com.bytedance.tux.util.TuxViewSpacing
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.drawCenteredText
import java.util.Calendar
import kotlin.math.roundToInt

class CalendarView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = Tux.AttrRes.calendarViewStyle
) : View(context, attrs, defStyleAttr) {

  private var displayYear = 0
  private var displayMonth = 0

  private val sidePadding = 16.dpToPx().roundToInt()
  private val headerHeight = 16.dpToPx().roundToInt()
  private val gap = 8.dpToPx().roundToInt()
  private val rowHeight = 50.dpToPx().roundToInt()
  private val todayRadius = 20.5.dpToPx()
  private val strokeWidth = 2.dpToPx()
  private val dayCircleRadius = 20.dpToPx()
  private val selectedRingRadius = 22.dpToPx()

  private val headerPaint = TuxTextPaint()
  private val dayPaint = TuxTextPaint()

  private var monthTitle: String = ""
  private var daysInMonth = 0
  private var firstDayOffset = 0
  private var weekCount = 0

  /**
   * Day-number window; -1 and 99 lie outside any month's days, so a bound falling in another month
   * leaves that side open.
   */
  private var rangeStartDay = -1
  private var rangeEndDay = 99

  /**
   * Selection ends as day numbers; -1 means none or before this month, 99 means after it. Example:
   * start on the 20th of last month and end on the 10th here gives -1 and 10, so days 1 to 9 get
   * the band.
   */
  private var selectedStartDay = -1
  private var selectedEndDay = -1
  private var today: CalendarDate? = null

  private val textBounds = Rect()
  private val isRtl: Boolean

  @ColorInt
  private val enabledTextColor: Int

  @ColorInt
  private val disabledTextColor: Int

  @ColorInt
  private val todayStrokeColor: Int

  @ColorInt
  private val selectedBgColor: Int

  @ColorInt
  private val rangeColor: Int

  @ColorInt
  private val selectedTextColor: Int

  init {
    isRtl = TuxViewSpacing.isRtl(context)

    val array = context.obtainStyledAttributes(null, Tux.Styleable.calendarView, Tux.AttrRes.calendarViewStyle, 0)
    val headerTextStyle = array.getInt(Tux.Styleable.calendarViewHeaderTextStyle, 0)
    @ColorInt val headerColor = array.getColor(Tux.Styleable.calendarViewHeaderColor, 0)
    val dayTextStyle = array.getInt(Tux.Styleable.calendarViewDayTextStyle, 0)
    enabledTextColor = array.getColor(Tux.Styleable.calendarViewEnabledTextColor, 0)
    disabledTextColor = array.getColor(Tux.Styleable.calendarViewDisabledTextColor, 0)
    selectedBgColor = array.getColor(Tux.Styleable.calendarViewSelectedBgColor, 0)
    selectedTextColor = array.getColor(Tux.Styleable.calendarViewSelectedTextColor, 0)
    rangeColor = array.getColor(Tux.Styleable.calendarViewRangeColor, 0)
    todayStrokeColor = array.getColor(Tux.Styleable.calendarViewTodayStrokeColor, 0)

    headerPaint.applyTextStyle(headerTextStyle)
    headerPaint.color = headerColor
    headerPaint.isAntiAlias = true
    dayPaint.applyTextStyle(dayTextStyle)
    dayPaint.isAntiAlias = true
    dayPaint.textAlign = Paint.Align.LEFT
    array.recycle()
  }

  /**
   * A day is enabled when it is inside the window and, if the callback is set, the callback
   * returns true for the displayed year, month and day.
   */
  private fun isDayEnabled(day: Int): Boolean {
    return day <= rangeEndDay && rangeStartDay <= day &&
        (customDisableDate == null || customDisableDate?.invoke(displayYear, displayMonth, day) != false)
  }

  /**
   * A start outside the displayed month becomes -1 and an end outside it becomes 99, whether that
   * date is earlier or later.
   */
  fun setRange(startDay: CalendarDate, endDay: CalendarDate) {
    rangeStartDay = if (startDay.year == displayYear && startDay.month == displayMonth) {
      startDay.day
    } else {
      -1
    }

    rangeEndDay = if (endDay.year == displayYear && endDay.month == displayMonth) {
      endDay.day
    } else {
      99
    }
  }

  fun setMonth(calendar: Calendar, year: Int, month: Int, firstDayOfWeek: Int, fmt: BDDateFormat) {
    displayYear = year
    displayMonth = month

    calendar.set(year, month, 1)
    monthTitle = fmt.a(calendar.timeInMillis)

    // First day of month
    firstDayOffset = calendar[Calendar.DAY_OF_WEEK] - firstDayOfWeek
    // Wraps DAY_OF_WEEK minus firstDayOfWeek into 0..6: a Monday-first week (2) and a month
    // starting Sunday (1) give -1 + 7 = 6. Then 31 days yield (31 + 6 + 6) / 7 = 6 rows.
    if (firstDayOffset < 0) {
      firstDayOffset += 7
    }

    // Total number of days
    daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Total number of weeks
    weekCount = (daysInMonth + firstDayOffset + 6) / 7
  }

  /**
   * Months compare as year * 12 + month. A missing start, or one after the displayed month, clears
   * both ends, and so does an end before it; with no end, only the start circle is drawn.
   */
  fun setSelection(startDay: CalendarDate?, endDay: CalendarDate?) {
    if (startDay == null || (startDay.year * 12 + startDay.month > displayYear * 12 + displayMonth)) {
      // Start is missing or after the displayed month
      selectedStartDay = -1
      selectedEndDay = -1
      return
    }

    selectedStartDay =
      if (startDay.year * 12 + startDay.month == displayYear * 12 + displayMonth) {
        startDay.day
      } else {
        -1
      }

    if (endDay == null) {
      selectedEndDay = -1
      return
    }

    if (endDay.year * 12 + endDay.month < displayYear * 12 + displayMonth) {
      // End is before the displayed month
      selectedStartDay = -1
      selectedEndDay = -1
      return
    }

    selectedEndDay =
      if (endDay.year * 12 + endDay.month == displayYear * 12 + displayMonth) {
        endDay.day
      } else {
        99
      }
  }

  fun setToday(date: CalendarDate) {
    today = if (date.year != displayYear || date.month != displayMonth) {
      null
    } else {
      date
    }
  }

  /**
   * Each cell draws its background (circle, band or none), then its number, then today's ring.
   * dayPaint is shared, so each branch resets color and style before the number is drawn.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Draw header
    canvas.drawCenteredText(
      monthTitle,
      measuredWidth / 2f,
      sidePadding + headerHeight / 2f,
      headerPaint,
      textBounds
    )

    // projectedDx is half a column, reaching from a cell's center to its edge, so neighboring
    // bands join into one strip.
    val dx = (measuredWidth - 2 * sidePadding) / 7f
    val projectedDx = dx / 2
    val rowY = sidePadding + headerHeight + gap
    var rowIndex = 0
    var columnIndex = firstDayOffset

    for (day in 1..daysInMonth) {
      var dayX = (sidePadding + (columnIndex + 0.5) * dx).toFloat()
      if (isRtl) {
        dayX = width - dayX
      }
      val dayCenterY = (rowY + (rowIndex + 0.5) * rowHeight).toFloat()

      if (day == selectedStartDay && day == selectedEndDay) {
        // Only for one day
        dayPaint.color = selectedBgColor
        dayPaint.style = Paint.Style.FILL
        canvas.drawCircle(dayX, dayCenterY, dayCircleRadius, dayPaint)
        // Draw outer ring
        dayPaint.strokeWidth = strokeWidth
        dayPaint.style = Paint.Style.STROKE
        dayPaint.color = selectedBgColor
        canvas.drawCircle(dayX, dayCenterY, selectedRingRadius, dayPaint)
        dayPaint.color = selectedTextColor
        dayPaint.style = Paint.Style.FILL
      } else if (day == selectedStartDay) {
        // Start date
        if (selectedEndDay != -1) {
          dayPaint.color = rangeColor
          dayPaint.style = Paint.Style.FILL
          val from = if (isRtl) dayX - projectedDx else dayX
          val to = if (isRtl) dayX else dayX + projectedDx
          canvas.drawRect(
            from,
            dayCenterY - dayCircleRadius,
            to,
            dayCenterY + dayCircleRadius,
            dayPaint
          )
        }
        dayPaint.color = selectedBgColor
        dayPaint.style = Paint.Style.FILL
        canvas.drawCircle(dayX, dayCenterY, dayCircleRadius, dayPaint)
        dayPaint.color = selectedTextColor
        dayPaint.style = Paint.Style.FILL
      } else if (day == selectedEndDay) {
        // End date
        dayPaint.color = rangeColor
        dayPaint.style = Paint.Style.FILL
        val from = if (isRtl) dayX else dayX - projectedDx
        val to = if (isRtl) dayX + projectedDx else dayX
        canvas.drawRect(
          from,
          dayCenterY - dayCircleRadius,
          to,
          dayCenterY + dayCircleRadius,
          dayPaint
        )
        dayPaint.color = selectedBgColor
        dayPaint.style = Paint.Style.FILL
        canvas.drawCircle(dayX, dayCenterY, dayCircleRadius, dayPaint)
        dayPaint.color = selectedTextColor
        dayPaint.style = Paint.Style.FILL
      } else if (day < selectedEndDay &&
        day >= selectedStartDay + 1
      ) {
        // Middle in the range
        dayPaint.color = rangeColor
        dayPaint.style = Paint.Style.FILL
        // Days strictly between the ends get a full-width band; with -1 and 99 as the ends, the
        // whole month does.
        canvas.drawRect(
          dayX - projectedDx,
          dayCenterY - dayCircleRadius,
          dayX + projectedDx,
          dayCenterY + dayCircleRadius,
          dayPaint
        )
        dayPaint.color = if (isDayEnabled(day)) enabledTextColor else disabledTextColor
        dayPaint.style = Paint.Style.FILL
      } else {
        dayPaint.color = if (isDayEnabled(day)) enabledTextColor else disabledTextColor
        dayPaint.style = Paint.Style.FILL
      }
      canvas.drawCenteredText(
        day.toString(),
        dayX,
        dayCenterY,
        dayPaint,
        textBounds
      )
      // Draw today's circle
      if (today?.day == day && day != selectedStartDay && day != selectedEndDay) {
        // Today's ring is skipped on endpoints; strokeWidth is set again because the fill branches
        // leave it as it was.
        dayPaint.strokeWidth = strokeWidth
        dayPaint.color = todayStrokeColor
        dayPaint.style = Paint.Style.STROKE
        canvas.drawCircle(
          dayX,
          dayCenterY,
          todayRadius,
          dayPaint
        )
      }

      columnIndex++
      if (columnIndex > 6) {
        rowIndex++
        columnIndex = 0
      }
    }
  }

  /**
   * Height is the header plus weekCount rows, so it depends on setMonth having run.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val totalHeight = sidePadding + headerHeight + gap + rowHeight * weekCount
    setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY))
  }

  /**
   * Returns true for every event so the view keeps the gesture and receives ACTION_UP.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event?.action == MotionEvent.ACTION_UP) {
      val x = if (isRtl) measuredWidth - event.x else event.x
      // Example: measuredWidth 360 with sidePadding 16 leaves 328 for seven columns; x = 180 gives
      // 164 * 7 / 328 = 3.5, truncated to column 3.
      val columnIndex = ((x - sidePadding) * 7 / (measuredWidth - 2 * sidePadding)).toInt()
      // Taps inside the left padding are rejected separately, because truncation toward zero would
      // map them to column 0.
      if (columnIndex !in 0..6 || x <= sidePadding) {
        return true
      }
      val y = event.y - (sidePadding + headerHeight + gap)
      if (y <= 0) {
        return true
      }
      val rowIndex = (y / rowHeight).toInt()
      // Inverts the grid placement: with firstDayOffset 3, row 0 column 3 is day 1 and row 1
      // column 0 is day 5; blank cells fall outside 1..daysInMonth.
      val day = columnIndex - firstDayOffset + rowIndex * 7 + 1
      if (day in 1..daysInMonth && isDayEnabled(day)) {
        onDaySelected?.invoke(CalendarDate(displayYear, displayMonth, day))
      }
      return true
    }

    return true
  }

  /**
   * Receives the displayed year and month with the tapped day, for enabled days only; tapping does
   * not change the selection.
   */
  var onDaySelected: ((CalendarDate) -> Unit)? = null

  /**
   * Per-day filter applied after the window: true keeps a day enabled, false disables it for both
   * drawing and tapping.
   */
  var customDisableDate: ((year: Int, month: Int, day: Int) -> Boolean)? = null
}
