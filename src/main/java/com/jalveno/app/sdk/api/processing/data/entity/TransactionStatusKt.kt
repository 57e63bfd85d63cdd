@file:JvmName("TransactionStatusKt")

package com.jalveno.app.sdk.api.processing.data.entity

/**
 * Called by fromName, so a status parsed there is never OVERDUE.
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
