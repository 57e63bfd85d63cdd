package com.jalveno.app.base.presentation.fragment.snackbars.compounddrawable

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Detects touches for compound drawables of [TextView] attached to view.
 *
 * The drawables detected by this class are only the drawables defined as start, end, top and bottom of a text,
 * drawables defined as background of view will be ignored.
 *
 * Limitations: [CompoundDrawablePadding] attribute is not taken into account for calculating drawable bounds
 */
abstract class CompoundDrawableTouchListener : View.OnTouchListener {

  companion object {

    const val touchPadding = 8

    /**
     * Checked in this order; the first drawable whose expanded area contains the touch handles it.
     */
    private val drawableIndices = intArrayOf(
      Drawables.left,
      Drawables.top,
      Drawables.right,
      Drawables.bottom
    )
  }

  private val tag = "CmpDrawableTouch"
  /**
   * Reassigned for each drawable before expandRect reads it, so it always matches the drawable
   * being tested.
   */
  private var drawableSize: Int = 0

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    // Any other view type leaves the event unhandled.
    if (view !is TextView) {
      Log.e(tag, "attached view is not instance of TextView")
      return false
    }

    val compoundDrawables = view.compoundDrawables
    // Truncated to whole pixels because Rect.contains takes integer coordinates.
    val eventX = event.x.toInt()
    val eventY = event.y.toInt()

    drawableIndices.forEach { drawableIndex ->
      compoundDrawables[drawableIndex]?.let { drawable ->

        // set drawableSize of the drawable being checked in order to extend drawable clickable area
        // in [expandRect] function.
        drawableSize = minOf(drawable.bounds.width(), drawable.bounds.height())

        val drawableBounds = calculateDrawableBounds(
          index = drawableIndex,
          drawable = drawable,
          host = view
        )

        // The hit area grows by drawableSize on every side, e.g. a 24x16 drawable gives
        // drawableSize 16, so the area extends 16px past each edge.
        if (expandRect(drawableBounds).contains(eventX, eventY)) {
          val screenBounds = drawableBounds

          // Returns at the first hit, so later drawables are not checked. The new event's
          // coordinates are shifted to be relative to the bounds' top-left corner.
          return onDrawableTouch(
            v = view,
            drawableIndex = drawableIndex,
            drawableBounds = drawableBounds,
            event = MotionEvent.obtain(
              event.downTime,
              event.eventTime,
              event.action,
              event.x - screenBounds.left,
              event.y - screenBounds.top,
              event.metaState
            )
          )
        }
      }
    }

    // No drawable was hit, so the event is not consumed.
    return false
  }

  /**
   * Calculate the drawable bounds for the specified compound drawable relative to the host view.
   */
  private fun calculateDrawableBounds(index: Int, drawable: Drawable, host: View): Rect {
    val drawableBounds = drawable.bounds
    val bounds = Rect(drawableBounds)
    val hostWidth = host.width
    val hostHeight = host.height

    // Left and right are placed inside the horizontal padding and centred vertically. Top and
    // bottom sit inside the vertical padding and are centred horizontally.
    when (index) {
      Drawables.left -> {
        bounds.offsetTo(
          host.paddingLeft,
          hostHeight / 2 - bounds.height() / 2
        )
      }
      Drawables.right -> {
        bounds.offsetTo(
          hostWidth - host.paddingRight - bounds.width(),
          hostHeight / 2 - bounds.height() / 2
        )
      }
      Drawables.top -> {
        bounds.offsetTo(
          hostWidth / 2 - bounds.width() / 2,
          host.paddingTop
        )
      }
      Drawables.bottom -> {
        bounds.offsetTo(
          hostWidth / 2 - bounds.width() / 2,
          hostHeight - host.paddingBottom - bounds.height()
        )
      }
    }

    return bounds
  }

  /**
   * Grows each side by drawableSize, e.g. source left 10, right 34 with drawableSize 24 gives -14
   * to 58. Negative values are valid for Rect.contains.
   */
  private fun expandRect(source: Rect): Rect {

    val rect = Rect()
    rect.left = source.left - drawableSize
    rect.right = source.right + drawableSize
    rect.top = source.top - drawableSize
    rect.bottom = source.bottom + drawableSize

    return rect
  }

  /**
   * drawableBounds is in host view coordinates, while the event's x and y are relative to that
   * rect's left and top.
   */
  protected abstract fun onDrawableTouch(
    v: View,
    drawableIndex: Int,
    drawableBounds: Rect,
    event: MotionEvent?
  ): Boolean

  /**
   * Class holding constants for TextView drawables array indices.
   */
  private object Drawables {

    /**
     * Index of left drawable in [TextView.getCompoundDrawables]
     */
    const val left = 0

    /**
     * Index of top drawable in [TextView.getCompoundDrawables]
     */
    const val top = 1

    /**
     * Index of right drawable in [TextView.getCompoundDrawables]
     */
    const val right = 2

    /**
     * Index of bottom drawable in [TextView.getCompoundDrawables]
     */
    const val bottom = 3
  }
}
