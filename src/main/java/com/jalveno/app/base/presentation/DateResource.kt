package com.jalveno.app.base.presentation

import android.content.Context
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
 * Holds [Date] source and resolves it to String using [formatDate] method when [resolve] is called.
 */
sealed class DateResource {

    companion object {

        /**
         * One shared instance stands for a missing date; resolve gives "null" for it.
         */
        @JvmField
        val EMPTY: DateSource = DateSource(null)

        /**
         * creates [DateResource] from [timestamp]
         * @param timestamp UTC timestamp in milliseconds
         */
        fun fromTimestamp(timestamp: Long): DateResource {
            // The timestamp is milliseconds since the epoch.
            return fromDate(Date(timestamp))
        }

        fun fromDate(date: Date?): DateResource {
            // A null date maps to EMPTY rather than to a new DateSource.
            return date?.let { DateSource(date) } ?: EMPTY
        }
    }

    /**
     * Resolves the date as a String.
     *
     * @param context The context the resource is resolved in
     * @return the formatted date, or "null" if no date is set
     */
    abstract fun resolve(context: Context): String

    /**
     * Abstract, so every subclass must define its own hashCode.
     */
    abstract override fun hashCode(): Int

    class DateSource(private val date: Date?) : DateResource() {
        override fun resolve(context: Context): String {
            // With no date, the safe call gives null and toString turns it into "null".
            return date?.formatDate().toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateSource) return false

            // Date equality compares the millisecond instant.
            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            return date?.hashCode() ?: 0
        }

        override fun toString(): String = "StringSource(date=\"$date\")"
    }
}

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
