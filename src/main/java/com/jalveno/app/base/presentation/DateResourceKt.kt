package com.jalveno.app.base.presentation

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * resolves the [DateResource] as a String.
 *
 *
 * @return the formatted date, or "null" if no date is set
 */
@ReadOnlyComposable
@Composable
fun DateResource.asString(): String {
    // Reads LocalContext, so this only works inside a composition.
    return resolve(LocalContext.current)
}

/**
 * formats the [Date] as a String.
 *
 * @param skeleton skeleton of formatter default is [DEFAULT_DATE_TIME_FORMAT]
 * @return the date formatted with the best pattern for [skeleton] in the default locale and time zone
 */
fun Date.formatDate(skeleton: String = DEFAULT_DATE_TIME_FORMAT): String? {
    // Uses the device's current default time zone.
    val tz = Calendar.getInstance().timeZone.id
    // Orders and punctuates the skeleton's fields for the locale; jj picks a 12- or 24-hour clock.
    val dateFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)
    return SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(tz)
        applyLocalizedPattern(dateFormat)
    }.format(this)
}

/**
 * creates [DateResource] from this UTC timestamp in milliseconds
 */
fun Long.fromTimestamp(): DateResource {
    return DateResource.fromTimestamp(this)
}

const val DEFAULT_DATE_TIME_FORMAT = "d MMM yyyy jj:mm"
