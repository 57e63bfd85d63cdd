/*
 * Turns status names into TransactionStatus values without regard to case, then normalizes them so
 * that OVERDUE comes back as EXPIRED.
 */
package com.jalveno.app.sdk.api.processing.data.entity

import java.util.Locale

enum class TransactionStatus(val label: String) {
    CREATED("created"),
    WAITING("waiting"),
    CONFIRMING("confirming"),
    EXCHANGING("exchanging"),
    SENDING("sending"),
    FINISHED("finished"),
    FAILED("failed"),
    EXPIRED("expired"),
    OVERDUE("overdue"),
    REFUNDED("refunded"),
    HOLD("hold");

    companion object {
        fun fromName(name: String): TransactionStatus {
            // Locale.ENGLISH keeps "waiting" from upper-casing to a dotted-İ form under Turkish
            // locale; unknown names make valueOf throw IllegalArgumentException.
            return TransactionStatus.valueOf(name.uppercase(Locale.ENGLISH))
                .normalize()
        }
    }
}

/**
 * All other statuses pass through unchanged.
 */
fun TransactionStatus.normalize(): TransactionStatus {
    return this.replaceOverdue()
}

// An overdue transaction is reported as expired.
private fun TransactionStatus.replaceOverdue(): TransactionStatus {
    return when (this) {
        TransactionStatus.OVERDUE -> TransactionStatus.EXPIRED
        else -> this
    }
}
