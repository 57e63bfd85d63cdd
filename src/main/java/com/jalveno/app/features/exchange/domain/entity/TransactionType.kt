/*
 * Pairs each of the two transaction types with its lowercase string value.
 */
package com.jalveno.app.features.exchange.domain.entity

public enum class TransactionType(public val value: String) {
  Fixed("fixed"),
  Float("float");
}
