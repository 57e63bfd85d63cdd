/*
 * Turns drawable touches into clicks: the click fires once, when a touch that lands on a compound
 * drawable is released.
 */
package com.jalveno.app.base.presentation.fragment.snackbars.compounddrawable

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

abstract class CompoundDrawableClickListener : CompoundDrawableTouchListener() {

  override fun onDrawableTouch(v: View, drawableIndex: Int, drawableBounds: Rect, event: MotionEvent?): Boolean {
    if (event?.action == MotionEvent.ACTION_UP) {
      onDrawableClick(v, drawableIndex)
    }
    // Every event that hits a drawable is consumed, the down event included, and a null event
    // never causes a click.
    return true
  }

  protected abstract fun onDrawableClick(v: View, drawableIndex: Int)
}
