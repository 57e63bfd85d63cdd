package com.jalveno.app.base.presentation.lcen

/**
 * Loading, Content, Error, Empty
 */
sealed interface LcenViewState<out T : Any> {

  /**
   * The data is being loaded and there is no content yet.
   */
  object EmptyLoading : LcenViewState<Nothing>

  /**
   * The data is being loaded while the current [value] is still available.
   */
  data class ContentLoading<CU : Any>(val value: CU) : LcenViewState<CU>

  /**
   * We have some data to display.
   */
  data class Content<C : Any>(val value: C) : LcenViewState<C>

  /**
   * We have empty data to display and should show [Empty] state
   */
  object Empty : LcenViewState<Nothing>

  /**
   * An error occurred, optionally described by [value].
   */
  data class Error(val value: Any? = null) : LcenViewState<Nothing>

  /**
   * Returns [Content.value] or [ContentLoading.value] argument
   */
  fun resolveValue(): Any? = ((this as? Content<*>)?.value ?: (this as? ContentLoading<*>)?.value)

}
