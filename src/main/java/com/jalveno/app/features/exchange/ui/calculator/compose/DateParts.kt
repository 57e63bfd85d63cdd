/*
 * Holds a countdown split into whole days and three text-formatted time parts.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

internal data class DateParts(val days: Long, val hours: String, val minutes: String, val seconds: String)
