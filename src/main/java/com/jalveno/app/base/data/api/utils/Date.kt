/*
 * Converts between Date and ISO-8601 instant strings in UTC.
 */
package com.jalveno.app.base.data.api.utils

import java.time.Instant
import java.util.Date

fun Date.toIsoString(): String {
    return toInstant().toString()
}

/**
 * Any parse failure yields null, never an exception.
 */
fun String.parseIsoDate(): Date? {
    return try {
        Date.from(Instant.parse(this))
    } catch (e: Exception) {
        null
    }
}
