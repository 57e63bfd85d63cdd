package com.jalveno.app.base.presentation

import android.content.Context
import java.util.Date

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
