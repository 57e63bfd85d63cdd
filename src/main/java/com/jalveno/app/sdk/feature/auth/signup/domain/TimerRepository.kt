/*
 * Stores and returns the last code-sent timestamp in milliseconds, with zero written on stop.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain

interface TimerRepository {
  fun setLastSentTime(timestamp: Long)
  fun getLastSentTime(): Long
}
