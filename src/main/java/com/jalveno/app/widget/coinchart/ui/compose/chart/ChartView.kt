/*
 * Draws a normalized price line chart on a Canvas and lets the user pick one point with one finger
 * or a price range with two. Setting state maps the selection type to paint colors, records the
 * time span of the points and rescales their prices to 0..1 in prices. onDraw then derives
 * stepWidth from the view width and paints grid, curve, baseline, guides, time labels and markers
 * in that order. Touch handling snaps each pointer to the nearest point index, caches its screen
 * position for onDraw and reports the matching Point through the callbacks. The selection indexes,
 * cached coordinates and paint colors are mutable state shared by the touch path and the draw
 * path.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat.getColor
import com.jalveno.app.base.resources.extensions.doubleDpToPx
import com.jalveno.app.base.resources.extensions.intDpToPx
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.widget.coinchart.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.ranges.coerceIn
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal class ChartView @JvmOverloads constructor(
  context: Context,
  attrSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrSet, defStyleAttr) {

  private val lineStrokeWidth = intDpToPx(2)
  private val hairlineWidth = doubleDpToPx(0.5)

  /**
   * The last state given to the state setter; its points list stays index-aligned with prices, so
   * a snapped index picks the matching Point.
   */
  private var chartState = ChartViewState(null, SelectionType.Neutral, persistentListOf())
  /**
   * Epoch-millisecond span from the first point's timestamp to the last one's, used only to place
   * time labels.
   */
  private var timeRange: LongRange = 0L..0L

  /**
   * Prices rescaled to 0..1 by setPrices, where 0 is the lowest and 1 the highest price.
   */
  private val prices = mutableListOf<BigDecimal>()

  private val linePaint: Paint
  private val defaultLineColor: Int = getColor(context, R.color.g)
  private val selectedLineColor: Int = getColor(context, R.color.e)

  private val selectionLinePaint: Paint
  private val neutralColor: Int = getColor(context, R.color.g)
  private val positiveColor: Int = getColor(context, R.color.l)
  private val negativeColor: Int = getColor(context, R.color.o)

  private val selectionFillPaint: Paint
  private val neutralFillColor: Int = getColor(context, R.color.b)
  private val positiveFillColor: Int = getColor(context, R.color.i)
  private val negativeFillColor: Int = getColor(context, R.color.n)

  private val pointPaint: Paint
  private val neutralPointColor: Int = getColor(context, R.color.m)
  private val positivePointColor: Int = getColor(context, R.color.l)
  private val negativePointColor: Int = getColor(context, R.color.o)

  private val haloPaint: Paint
  private val haloWidth: Float = intDpToPx(10)

  private val bottomPadding = intDpToPx(26)

  private val labelBackgroundPaint: Paint
  private val labelTextPaint: Paint

  private val gridDashedPaint: Paint
  private val verticalGridPaint: Paint
  private val interactiveGuidePaint: Paint

  private val axisPaint: Paint

  /**
   * True only while two pointers hold a range; it turns on the highlighted segment in
   * drawPriceCurve.
   */
  private var rangeSelected = false

  /**
   * Horizontal distance between neighbouring points, recomputed at the start of every onDraw.
   */
  private var stepWidth = 0F

  private val linePath = Path()
  private val gridPath = Path()
  private val axisPath = Path()
  private val selectionLinePath = Path()
  private val selectionFillPath = Path()
  private val textBounds = Rect()

  /**
   * Selection callbacks receive the snapped index and the Point at that index in state.points.
   */
  var onFirstPointSelected: ((Int, Point) -> Unit)? = null
  var onFirstPointUnselected: (() -> Unit)? = null
  var onSecondPointSelected: ((Int, Point) -> Unit)? = null
  var onSecondPointUnselected: (() -> Unit)? = null

  /**
   * -1 means no point is selected; any other value is an index into prices.
   */
  private var firstPointIndex = -1
  private var secondPointIndex = -1

  /**
   * Screen coordinates cached by updateFirstPoint and updateSecondPoint, so drawing doesn't
   * recompute them.
   */
  private var firstPointX = 0F
  private var firstPointY = 0F
  private var secondPointX = 0F
  private var secondPointY = 0F
  private var firstGuideX = 0F
  private var secondGuideX = 0F

  // region // DATE FORMATERS
  private val timeFormat: SimpleDateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
  /**
   * The label formats follow the default locale and are given epoch milliseconds derived from
   * timeRange.
   */
  private val weekdayFormat: SimpleDateFormat = SimpleDateFormat("EEE", Locale.getDefault())
  private val dayFormat: SimpleDateFormat = SimpleDateFormat("dd", Locale.getDefault())
  private val monthFormat: SimpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
  private val yearFormat: SimpleDateFormat = SimpleDateFormat("yy", Locale.getDefault())
  // endregion

  init {
    linePaint = Paint()
    linePaint.strokeWidth = lineStrokeWidth
    linePaint.color = defaultLineColor
    linePaint.isAntiAlias = true
    linePaint.style = Paint.Style.STROKE

    selectionLinePaint = Paint()
    selectionLinePaint.strokeWidth = lineStrokeWidth
    selectionLinePaint.color = neutralColor
    selectionLinePaint.isAntiAlias = true
    selectionLinePaint.style = Paint.Style.STROKE

    selectionFillPaint = Paint()
    selectionFillPaint.color = neutralFillColor
    selectionFillPaint.style = Paint.Style.FILL

    pointPaint = Paint()
    pointPaint.color = neutralPointColor
    pointPaint.isAntiAlias = true
    pointPaint.style = Paint.Style.FILL
    pointPaint.strokeWidth = intDpToPx(4)

    haloPaint = Paint()
    haloPaint.color = neutralPointColor
    haloPaint.isAntiAlias = true
    // Alpha 80 out of 255 keeps the halo translucent behind the solid point.
    haloPaint.alpha = 80
    haloPaint.style = Paint.Style.FILL
    haloPaint.strokeWidth = haloWidth

    labelBackgroundPaint = Paint()
    labelBackgroundPaint.color = getColor(context, R.color.a)
    labelBackgroundPaint.isAntiAlias = true
    labelBackgroundPaint.style = Paint.Style.FILL

    labelTextPaint = Paint()
    labelTextPaint.color = getColor(context, R.color.d)
    labelTextPaint.textSize = intDpToPx(11)
    labelTextPaint.isAntiAlias = true

    gridDashedPaint = Paint()
    gridDashedPaint.color = getColor(context, R.color.h)
    gridDashedPaint.strokeWidth = hairlineWidth
    gridDashedPaint.isAntiAlias = true
    gridDashedPaint.style = Paint.Style.STROKE
    // Dash pattern of 6 px drawn followed by a 10 px gap.
    gridDashedPaint.pathEffect = DashPathEffect(floatArrayOf(6f, 10f), 0f)

    verticalGridPaint = Paint()
    verticalGridPaint.color = getColor(context, R.color.h)
    verticalGridPaint.strokeWidth = hairlineWidth
    verticalGridPaint.isAntiAlias = true
    verticalGridPaint.style = Paint.Style.STROKE
    verticalGridPaint.pathEffect = DashPathEffect(floatArrayOf(6f, 10f), 0f)

    interactiveGuidePaint = Paint()
    interactiveGuidePaint.color = getColor(context, R.color.g)
    interactiveGuidePaint.strokeWidth = intDpToPx(1)
    interactiveGuidePaint.isAntiAlias = true
    interactiveGuidePaint.style = Paint.Style.STROKE
    interactiveGuidePaint.pathEffect = DashPathEffect(floatArrayOf(6f, 10f), 0f)

    axisPaint = Paint()
    axisPaint.color = getColor(context, R.color.h)
    axisPaint.strokeWidth = doubleDpToPx(0.5)

    // In the layout editor preview, fills the chart with 24 random prices in [0, 1) and zero
    // timestamps, so the view has something to show.
    if (isInEditMode) {
      val points = mutableListOf<Point>()
      repeat(24) { points.add(Point(0L, BigDecimal(Math.random()))) }
      // Set once the view is built (the state setter is declared further down).
      post {
        state = ChartViewState(
          period = Period.Day,
          selectionType = SelectionType.Neutral,
          points = points.toImmutableList()
        )
      }
    }
  }

  // region // SELECTION RELATED FUNCTIONS

  private fun resetFirstPoint() {
    firstPointIndex = -1
    invalidate()
  }

  private fun resetSecondPoint() {
    secondPointIndex = -1
    invalidate()
  }

  // endregion

  // region // ONDRAW FUNCTIONS

  private fun drawBaseline(canvas: Canvas?) {
    axisPath.rewind()

    // Draws horizontal lines along the top and bottom edges of the view, from index 0 to index
    // prices.size, which lies one step past the last point.
    canvas?.drawLine(indexToX(0), 0F, indexToX(prices.size), 0F, axisPaint)
    canvas?.drawLine(
      indexToX(0),
      ratioToHeight(1F),
      indexToX(prices.size),
      ratioToHeight(1F),
      axisPaint
    )
    canvas?.drawPath(axisPath, axisPaint)
  }

  private fun drawPriceCurve(canvas: Canvas?) {
    linePath.rewind()
    // prices[0] can be read here because onDraw returns before drawing when prices is empty.
    linePath.moveTo(indexToX(0), priceToY(prices[0].toFloat()))
    val n = prices.size
    for (i in 1 until n) {
      linePath.lineTo(indexToX(i), priceToY(prices[i].toFloat()))
    }
    canvas?.drawPath(linePath, linePaint)

    if (rangeSelected && isValidIndex(firstPointIndex) && isValidIndex(secondPointIndex)) {
      var start = firstPointIndex
      var end = secondPointIndex
      // Swapping makes the segment run left to right whichever finger is on the left; for example,
      // first 7 and second 3 become start 3 and end 7.
      if (start >= end) {
        start = end.also { end = start }
      }

      selectionLinePath.rewind()
      selectionLinePath.moveTo(indexToX(start), priceToY(prices[start].toFloat()))
      if (start <= end) {
        for (i in start..end) {
          selectionLinePath.lineTo(indexToX(i), priceToY(prices[i].toFloat()))
        }
      }

      // собираем path для fill
      selectionFillPath.rewind()
      selectionFillPath.moveTo(indexToX(start), priceToY(prices[start].toFloat()))
      if (start <= end) {
        for (i in start..end) {
          selectionFillPath.lineTo(indexToX(i), priceToY(prices[i].toFloat()))
        }
      }
      // Закрываем область до нижней границы графика
      selectionFillPath.lineTo(indexToX(end), height.toFloat())
      selectionFillPath.lineTo(indexToX(start), height.toFloat())
      selectionFillPath.close()

      // рисуем заливку ПЕРЕД обводкой
      canvas?.drawPath(selectionFillPath, selectionFillPaint)
      canvas?.drawPath(selectionLinePath, selectionLinePaint)
    } else {
      selectionFillPath.rewind() // очищаем если нет выделения
    }
  }

  private fun drawGrid(canvas: Canvas?) {
    gridPath.rewind()
    // Nine dashed horizontal lines sit at ratios 0.1 through 0.9 of the grid height and span from
    // the first point to the last.
    var value = 0.1f
    for (i in 1 until 10) {
      gridPath.moveTo(indexToX(0), ratioToY(value))
      gridPath.lineTo(indexToX(prices.lastIndex), ratioToY(value))
      canvas?.drawPath(gridPath, gridDashedPaint)
      value += 0.1f
    }

    // Column count per period; drawTimeLabels uses the same counts, so each vertical line sits
    // under a label.
    val columnsCount = when (chartState.period) {
      Period.Hour, Period.Day -> 4
      Period.Week -> 7
      Period.Month, Period.Year -> 6
      null -> 0
    }
    val columnWidth = width.toFloat() / columnsCount
    val cellWidth = columnWidth / 2F
    // Each line sits at the centre of its column: width 400 with 4 columns gives columnWidth 100
    // and lines at x 50, 150, 250 and 350. A null period gives zero columns, so nothing is drawn.
    repeat(columnsCount) { i ->
      val index = cellWidth + i * cellWidth * 2F
      gridPath.moveTo(index, ratioToY(1F))
      gridPath.lineTo(index, ratioToY(0F))
      canvas?.drawPath(gridPath, verticalGridPaint)
    }

  }

  private fun drawSelectionGuides(canvas: Canvas?) {
    if (firstPointIndex != -1) {
      // Guides run the full view height at the snapped point's x.
      canvas?.drawLine(
        firstGuideX,
        ratioToHeight(0F),
        firstGuideX,
        ratioToHeight(1F),
        interactiveGuidePaint
      )
    }
    if (secondPointIndex != -1) {
      canvas?.drawLine(
        secondGuideX,
        ratioToHeight(0F),
        secondGuideX,
        ratioToHeight(1F),
        interactiveGuidePaint
      )
    }
  }

  private fun drawPointMarkers(canvas: Canvas?) {
    if (firstPointIndex != -1) {
      // The halo has radius haloWidth and the point a radius of 4 dp, both read from the paints'
      // strokeWidth.
      canvas?.drawCircle(firstPointX, firstPointY, haloPaint.strokeWidth, haloPaint)
      canvas?.drawCircle(firstPointX, firstPointY, pointPaint.strokeWidth, pointPaint)
    }
    if (secondPointIndex != -1) {
      canvas?.drawCircle(secondPointX, secondPointY, haloPaint.strokeWidth, haloPaint)
      canvas?.drawCircle(secondPointX, secondPointY, pointPaint.strokeWidth, pointPaint)
    }
  }

  private fun drawTimeLabels(canvas: Canvas?) {
    // Labels sit in the band of height bottomPadding at the top of the view, which priceToY and
    // ratioToY keep clear; the text baseline lands at two thirds of that band.
    val offset = bottomPadding / 3
    val yCoordinate = offset * 2

    val columnsCount = when (chartState.period) {
      Period.Hour, Period.Day -> 4
      Period.Week -> 7
      Period.Month, Period.Year -> 6
      null -> 0
    }
    val columnWidth = width.toFloat() / columnsCount
    val labelWidth = columnWidth / 2F
    // Each label shows the time at the middle of its column's share of timeRange. A Day span of
    // 86,400,000 ms over 4 columns gives labelDuration 21,600,000 and labels at 3, 9, 15 and 21
    // hours after the first timestamp.
    val labelDuration = if (columnsCount == 0) 0L else (timeRange.last - timeRange.first) / columnsCount
    val labelAmplitude = labelDuration / 2

    repeat(columnsCount) { i ->
      val x = labelWidth + i * labelWidth * 2F
      val timestamp = timeRange.first + labelAmplitude + i * labelAmplitude * 2
      val value = when (chartState.period) {
        Period.Hour, Period.Day -> timeFormat.format(timestamp)
        Period.Week -> weekdayFormat.format(timestamp).uppercase()
        Period.Month -> "${monthFormat.format(timestamp)}'${dayFormat.format(timestamp)}".uppercase()
        Period.Year -> "${monthFormat.format(timestamp)}'${yearFormat.format(timestamp)}".uppercase()
        null -> ""
      }
      // The text height from getTextBounds and the width from measureText size a rounded
      // background that reaches 10 px beyond the text on each side.
      labelTextPaint.getTextBounds(value, 0, value.length, textBounds)
      val textHeight = textBounds.height()

      canvas?.drawRoundRect(
        x - labelTextPaint.measureText(value) / 2F - 10,
        yCoordinate - textHeight - 10,
        x + labelTextPaint.measureText(value) / 2F + 10,
        yCoordinate + 10,
        10F, // corner radius
        10F,
        labelBackgroundPaint // Paint object for the background color
      )

      canvas?.drawText(
        value,
        x - labelTextPaint.measureText(value) / 2F,
        yCoordinate.toFloat(),
        labelTextPaint
      )
    }
  }

  // endregion

  // region // CONVERSION FUNCTIONS

  private fun priceToY(dot: Float): Float {
    // Maps a 0..1 price to y, leaving bottomPadding plus 1.5 haloWidth above and 1.5 haloWidth
    // below so halos aren't clipped. With height 400, bottomPadding 26 and haloWidth 10, area is
    // 344, so price 1 maps to y 41 and price 0 to y 385.
    val area = height - bottomPadding.toFloat() - haloWidth * 3
    return area - dot * area + bottomPadding + haloWidth * 1.5F

  }

  /** Ratio - is a dot value on scale from 0 to 1 where 0 is the bottom and 1 is the top */
  private fun ratioToY(dot: Float) = (height - bottomPadding.toFloat()).let { it - it * dot + bottomPadding }

  /** Returns an x-coordinate of the point by its index */
  private fun indexToX(index: Int): Float = index.toFloat() * stepWidth

  /** Returns an on-screen coordinate of the point given its ratio to the grid height. */
  private fun ratioToHeight(ratio: Float): Float = height.toFloat() * ratio

  /**
   * With an empty prices list, lastIndex is -1, so the range is empty and every index is invalid.
   */
  private fun isValidIndex(index: Int): Boolean = index in 0..prices.lastIndex

  // endregion

  // region // MOTION EVENTS RELATED FUNCTIONS

  private fun updateFirstPoint(event: MotionEvent?) {
    // At least one price is needed; chartState.points shares its indexes with prices, so the
    // callback lookup stays in bounds.
    if (event == null || prices.size == 0) return
    // Snaps the touch to the nearest point: with stepWidth 20, x 47 gives index 2 (remainder 7 is
    // not over 10) and x 55 gives index 3 (remainder 15). Clamping then keeps touches past either
    // edge on the first or last point.
    firstPointIndex = (event.getX(0) / stepWidth).toInt()
    if (event.getX(0) % stepWidth > stepWidth / 2) {
      firstPointIndex++
    }
    firstPointIndex = firstPointIndex.coerceIn(0..prices.lastIndex)
    firstGuideX = indexToX(firstPointIndex)
    firstPointX = indexToX(firstPointIndex)
    firstPointY = priceToY(prices[firstPointIndex].toFloat())
    onFirstPointSelected?.invoke(firstPointIndex, chartState.points[firstPointIndex])
  }

  private fun updateSecondPoint(event: MotionEvent?) {
    if (event == null || prices.size == 0) return
    // Reads the second pointer, so callers use this only when pointerCount is above 1.
    secondPointIndex = (event.getX(1) / stepWidth).toInt()
    if (event.getX(1) % stepWidth > stepWidth / 2) {
      secondPointIndex++
    }
    secondPointIndex = secondPointIndex.coerceIn(0..prices.lastIndex)
    secondGuideX = indexToX(secondPointIndex)
    secondPointX = indexToX(secondPointIndex)
    secondPointY = priceToY(prices[secondPointIndex].toFloat())
    onSecondPointSelected?.invoke(secondPointIndex, chartState.points[secondPointIndex])
    // Switches the full curve to the selected color and enables the range highlight drawn between
    // the two indexes.
    linePaint.color = selectedLineColor
    rangeSelected = true
  }

  // endregion

  var state: ChartViewState
    get() = chartState
    set(value) {
      // The selection type picks matching colors for the range stroke, range fill, point and halo.
      // Alpha is reapplied after each color because setting a color also replaces its alpha.
      when (value.selectionType) {
        SelectionType.Positive -> {
          selectionLinePaint.color = positiveColor
          // установка цвета заливки
          selectionFillPaint.color = positiveFillColor
          pointPaint.color = positivePointColor
          haloPaint.color = positivePointColor
          haloPaint.alpha = 80
        }

        SelectionType.Neutral -> {
          selectionLinePaint.color = neutralColor
          selectionFillPaint.color = neutralFillColor
          pointPaint.color = neutralPointColor
          haloPaint.color = neutralPointColor
          haloPaint.alpha = 80
        }

        SelectionType.Negative -> {
          selectionLinePaint.color = negativeColor
          selectionFillPaint.color = negativeFillColor
          pointPaint.color = negativePointColor
          haloPaint.color = negativePointColor
          haloPaint.alpha = 80
        }
      }
      // With no points the previous timeRange is kept, while prices is cleared and onDraw draws
      // nothing.
      if (value.points.isNotEmpty()) {
        timeRange = value.points.first().timestamp..value.points.last().timestamp
      }
      // Prices are rebuilt before chartState is replaced, so both describe the same points by the
      // next draw.
      setPrices(value.points.map { it.price })
      chartState = value
      invalidate()
    }

  private fun setPrices(prices: List<BigDecimal>) {
    if (prices.isEmpty()) {
      this.prices.clear()
      return
    }

    // One pass finds the minimum and maximum using BigDecimal comparison.
    var min = prices[0]
    var max = prices[0]
    for (price in prices) {
      if (price < min) {
        min = price
      }
      if (price > max) {
        max = price
      }
    }

    val diff = max.subtract(min)
    this.prices.clear()
    // When all prices are equal, diff is zero, so each point is set to 0.5 and the chart draws a
    // flat line at mid-height instead of dividing by zero.
    if (diff.toDouble() == 0.0) {
      for (i in prices.indices) {
        this.prices.add(BigDecimal(0.5))
      }
    } else {
      for (price in prices) {
        // Scales each price to (price - min) / diff at 8 decimal places; for example, prices 100,
        // 150 and 200 become 0, 0.5 and 1.
        this.prices.add(price.subtract(min).divide(diff, 8, RoundingMode.HALF_UP))
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Spreading lastIndex steps across the width puts the last point on the right edge. Coercing
    // to at least 1 keeps the divisor nonzero for zero or one price.
    stepWidth = width.toFloat() / prices.lastIndex.coerceAtLeast(1)
    if (prices.isEmpty()) return
    // The drawing order sets the layering: grid under the curve, then baseline, guides and labels,
    // with the point markers on top.
    drawGrid(canvas)
    drawPriceCurve(canvas)
    drawBaseline(canvas)
    drawSelectionGuides(canvas)
    drawTimeLabels(canvas)
    drawPointMarkers(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Uses the spec sizes as given whatever the mode, so the view takes all the space offered.
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    setMeasuredDimension(width, height)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // Keeps parents such as scroll containers from intercepting the drag while the user scrubs the
    // chart.
    parent.requestDisallowInterceptTouchEvent(true)
    when (event?.action?.and(MotionEvent.ACTION_MASK)) {

      null -> Unit

      // A second finger lifting ends the range: the curve returns to the default color, the point
      // and halo go back to neutral and the highlight turns off, while the first point stays
      // selected.
      MotionEvent.ACTION_POINTER_UP -> {
        onSecondPointUnselected?.invoke()
        resetSecondPoint()
        linePaint.color = defaultLineColor
        pointPaint.color = neutralPointColor
        haloPaint.color = neutralPointColor
        haloPaint.alpha = 80
        rangeSelected = false
      }

      // A second finger going down selects both pointers at once; a single touch selects only the
      // first point.
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
        if (event.pointerCount > 1) {
          updateFirstPoint(event)
          updateSecondPoint(event)
        } else {
          updateFirstPoint(event)
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount > 1) {
          updateFirstPoint(event)
          updateSecondPoint(event)
        } else {
          updateFirstPoint(event)
        }
      }

      // ACTION_UP, ACTION_CANCEL and any other action release the first point
      else -> {
        onFirstPointUnselected?.invoke()
        resetFirstPoint()
      }

    }

    invalidate()

    // Returning true consumes the gesture, so later move and up events keep arriving.
    return true
  }

  companion object
}
