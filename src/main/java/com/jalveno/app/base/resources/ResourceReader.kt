/*
 * Declares lookups that turn a TextResource, a colour id or a string id, with optional format
 * arguments, into plain values.
 */
package com.jalveno.app.base.resources

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

interface ResourceReader {

  fun resolveText(textResource: TextResource): String
  fun getColor(@ColorRes id: Int): Int
  fun getString(@StringRes stringRes: Int): String
  fun getFormattedString(@StringRes stringRes: Int, vararg format: Any): String
}
