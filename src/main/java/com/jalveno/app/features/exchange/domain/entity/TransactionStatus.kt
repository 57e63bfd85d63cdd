/*
 * Lists the lifecycle states a transaction can report, each paired with a lowercase label.
 */
package com.jalveno.app.features.exchange.domain.entity

import java.util.Locale

enum class TransactionStatus(private val label: String) {
    NEW("new"),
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
        /**
         * Matches by constant name, not label. For example, "hold" becomes "HOLD" and then HOLD.
         * Locale.ENGLISH keeps locale-specific case rules out, and unknown names make valueOf
         * throw IllegalArgumentException.
         */
        fun fromName(name: String): TransactionStatus {
            return TransactionStatus.valueOf(name.uppercase(Locale.ENGLISH))
        }
    }
}
