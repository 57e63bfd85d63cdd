/*
 * Builds click listeners that run a callback only for one compound drawable of a TextView, chosen
 * by its index in the compound drawables array, where 0 is left and 2 is right.
 */
package com.jalveno.app.base.presentation.fragment.snackbars.compounddrawable

import android.view.View

internal fun leftDrawableClickListener(onClick: () -> Unit): CompoundDrawableClickListener {
  return createIndexClickListener(0, onClick)
}

internal fun rightDrawableClickListener(onClick: () -> Unit): CompoundDrawableClickListener {
  return createIndexClickListener(2, onClick)
}

private fun createIndexClickListener(index: Int, onClick: () -> Unit): CompoundDrawableClickListener {
  return object : CompoundDrawableClickListener() {

    override fun onDrawableClick(v: View, drawableIndex: Int) {
      // Touches on any other drawable are consumed but ignored.
      if (drawableIndex == index) {
        onClick()
      }
    }
  }
}
