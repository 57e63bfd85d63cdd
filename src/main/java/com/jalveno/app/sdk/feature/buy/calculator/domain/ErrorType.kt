/*
 * Failure reasons for an offer item; only the two limit kinds carry a value, held as decimal text.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

interface ErrorType {
  object Currency : ErrorType
  object Timeout : ErrorType
  object Unavailable : ErrorType
  data class MinLimit(val minValue: String) : ErrorType
  data class MaxLimit(val maxValue: String) : ErrorType
  object Other : ErrorType
}
