package com.jalveno.app.ui.api.auth.checkinbox.entity

/**
 * The moment, in epoch milliseconds, until which resending is not offered.
 */
data class Timeout(
    val endTimeMillis: Long,
)
