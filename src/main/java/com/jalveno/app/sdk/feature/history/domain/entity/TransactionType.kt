/*
 * Enumerates the two transaction types with their string values.
 */
package com.jalveno.app.sdk.feature.history.domain.entity

internal enum class TransactionType(val value: String) {
    Fixed("fixed"),
    Float("float")
}
